/*
 * Lets the user edit a delivery address made of a city, a township and free text. It starts from
 * the values stored in AppSharedPreference and submits the result through ChangeAddressViewModel.
 * onCreateView reads the stored values and language flags, then fetches the city list; a
 * successful fetch matches the stored city, which starts the township fetch for that city. The
 * activity-scoped MiscellaneousViewModel holds the chosen city and township, and its
 * isNewSelectedCity and isNewSelectedTown flags decide whether stored or newly picked values fill
 * the labels. Pressing OK runs loadData, which rejects a missing city or an unchanged address
 * before changeAddress posts the request.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentDeliveryAddressBinding
import com.jalroza.unyilaysilverbuyer.model.response.ChangeAddressData
import com.jalroza.unyilaysilverbuyer.model.response.CityListResponse
import com.jalroza.unyilaysilverbuyer.model.response.TownData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ChangeAddressViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MiscellaneousViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.refreshData
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

class ChangeAddressFragment : Fragment() {
    private lateinit var binding: FragmentDeliveryAddressBinding
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Both view models are scoped to the host activity, so the selected city, township and lists
     * survive this fragment's view being destroyed and recreated when navigating to a picker and
     * back.
     */
    private val miscViewModel: MiscellaneousViewModel by activityViewModels()
    private val viewModel: ChangeAddressViewModel by activityViewModels()
    private lateinit var sharedPreference: AppSharedPreference
    private lateinit var langSharedPref: LanguageSharedPreference
    /**
     * Message language is picked by the first true flag, checked in the order English, Unicode,
     * Zawgyi; if none is true, the empty-address error and the success toast are not shown.
     */
    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false
    private var userId = 0
    private lateinit var userAddress: String
    /**
     * Snapshot of the stored city and township, taken once per view creation; observeTownList and
     * loadData compare against them to tell whether the user changed the location.
     */
    lateinit var oldCityName: String
    lateinit var oldTownName: String
    /**
     * Set to true when the current city's township list is null or empty, which stops the township
     * label from opening the township picker.
     */
    private var isNoTownship = false
    private lateinit var cityName: String
    private lateinit var townName: String
    private lateinit var address: String
    private lateinit var cityListResponse: CityListResponse
    private lateinit var townListResponse: TownData

    companion object {
        const val CHANGE_ADDRESS = 2222

        fun newInstance() = ChangeAddressFragment()
        const val TAG = "ChangeAddressFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentDeliveryAddressBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())
        langSharedPref = LanguageSharedPreference(requireContext())
        sharedPreference = AppSharedPreference(requireContext())
        isEnglish = langSharedPref.getValueBoolean("english", false)
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)

        binding.etNote.visibility = View.GONE
        if (viewModel.isProfile) {
            binding.tvDeliveryCode.text = getString(R.string.add_address)
        }

        // The user id read here is sent with every address change request built in changeAddress.
        userId = sharedPreference.getValueInt(getString(R.string.key_user_id))
        cityName = sharedPreference.getValueString(getString(R.string.key_city_name)) ?: ""
        townName = sharedPreference.getValueString(getString(R.string.key_town_name)) ?: ""
        userAddress =
            sharedPreference.getValueString(getString(R.string.key_user_address)) ?: ""

        // The snapshot is taken before getData, so later label updates from the observers cannot
        // alter what counts as the original location.
        oldTownName = townName
        oldCityName = cityName
        // LiveData callbacks run only once the view lifecycle is started, so the labels set below
        // are in place before loadTownData can overwrite the city label.
        getData()

        // When returning with a newly picked city, the stored values are skipped and the observers
        // fill the labels from the view model instead.
        if (!miscViewModel.isNewSelectedCity) {
            if (cityName.isNotEmpty()) {
                binding.tvChooseCity.text = cityName
            } else {
                // loadData treats this exact label text as "no city chosen", so the two literals
                // must stay identical.
                binding.tvChooseCity.text = "မြို့"
            }
            if (townName.isNotEmpty()) {
                binding.tvChooseTownship.text = townName
            } else {
                binding.tvChooseTownship.text = "မြို့နယ်"
            }
            binding.etAddress.setText(
                userAddress, TextView.BufferType.EDITABLE
            )
        }

        // The same arguments go to both pickers, telling them the caller is the account screen.
        val args = bundleOf("callFrom" to "myAccount")

        binding.tvChooseCity.setOnClickListener {
            findNavController().navigate(
                R.id.action_changeAddressFragment_to_chooseCityFragment,
                args
            )
        }
        binding.tvChooseTownship.setOnClickListener {
            // A city with no townships leaves the label as a non-clickable placeholder.
            if (!isNoTownship) {
                findNavController().navigate(
                    R.id.action_changeAddressFragment_to_chooseTownshipFragment,
                    args
                )
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            // The back arrow finishes the whole host activity instead of popping the navigation
            // back stack.
            activity?.finish()
        }

        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text longer than 1000 characters gets an error, for example 1001 characters,
                // while empty text gets the empty-address error in the chosen language; the text
                // is not blocked in either case.
                if (s.isNotEmpty()) {
                    if (s.length > 1000) {
                        binding.etAddress.error = getString(R.string.address_check)
                    }
                } else if (isEnglish) {
                    binding.etAddress.error = getString(R.string.empty_address_eng)
                } else if (isUnicode) {
                    binding.etAddress.error = getString(R.string.empty_address_uni)
                } else if (isZawgyi) {
                    binding.etAddress.error = getString(R.string.empty_address_zg)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Keeps address in sync while typing, although loadData and changeAddress re-read
                // and trim the field before using it.
                address = binding.etAddress.text.toString()
            }
        })

        //update address
        binding.btnOk.setOnClickListener {
            loadData()
        }
    }

    /**
     * Without a network nothing is fetched, so the labels keep the stored values and
     * userSelectedCity is not matched from this fetch.
     */
    private fun getData() {
        if (isNetworkConnected(requireContext())) {
            observeCityList()
        } else {
            showToast(requireContext())
        }
    }

    private fun observeCityList() {
        miscViewModel.getCityData().observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }

                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    Snackbar.make(
                        binding.root,
                        resource.errorMsg.toString(),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // The list is also stored in the shared view model, so it remains available
                    // after this view is gone.
                    cityListResponse = resource.data!!
                    miscViewModel.cityList = resource.data!!.cityList!!

                    if (!miscViewModel.isNewSelectedCity) {
                        // With no stored city name, no match is attempted and no township fetch
                        // starts.
                        if (cityName.isNotEmpty()) {
                            // Iterate through the city list and find a matching value
                            for (i in resource.data!!.cityList!!.indices) {
                                if (resource.data!!.cityList!![i].name == cityName) {
                                    miscViewModel.userSelectedCity = resource.data!!.cityList!![i]
                                }
                            }
                            loadTownData()
                        }
                    } else {
                        // A newly picked city is already in userSelectedCity, so the township
                        // fetch can start directly.
                        loadTownData()
                    }
                }
            }
        })
    }

    private fun loadTownData() {
        // An id of 0 means no city is selected, so neither the city label nor the township list is
        // touched.
        if (miscViewModel.userSelectedCity.id != 0) {
            binding.tvChooseCity.text = miscViewModel.userSelectedCity.name
            observeTownList(miscViewModel.userSelectedCity.id)
        }
    }

    private fun observeTownList(cityId: Int) {
        // LOADING falls into the empty else branch, so no dialog is shown while townships load.
        miscViewModel.getTownData(cityId).observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    Snackbar.make(
                        binding.root,
                        resource.errorMsg.toString(),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    townListResponse = resource.data!!
                    if (townListResponse.townList.isNullOrEmpty()) {
                        // The placeholder text replaces the township label, and the flag disables
                        // the township picker until a city with townships is loaded.
                        binding.tvChooseTownship.text = "မြို့နယ်မရှိပါ"
                        isNoTownship = true
                    } else {
                        isNoTownship = false
                        // Without a newly picked township, the default township is worked out here
                        // from the stored name or the list.
                        if (!miscViewModel.isNewSelectedTown) {
                            miscViewModel.townList = townListResponse.townList!!
                            // If the city is unchanged the label keeps the stored town name, and
                            // userSelectedTown below is the town the label shows.
                            if (oldCityName == miscViewModel.userSelectedCity.name) {
                                binding.tvChooseTownship.text = oldTownName
                            } else {
                                binding.tvChooseTownship.text = townListResponse.townList!![0].name
                            }
                            // Looks the township up by the label text; if the stored name is
                            // missing from the list, the first township is used, so
                            // userSelectedTown always matches a list entry.
                            miscViewModel.userSelectedTown = townListResponse.townList!!
                                .find { it.name == binding.tvChooseTownship.text } ?: townListResponse.townList!![0]
                        } else {
                            // A township picked on the picker screen is shown as is, without
                            // checking it against the fetched list.
                            binding.tvChooseTownship.text =
                                miscViewModel.userSelectedTown.name
                        }
                    }
                }
                else -> {}
            }
        })
    }

    private fun loadData() {
        // A city counts as missing if the label still shows the placeholder or the selected id is
        // 0, e.g. a stored city name that never matched the fetched list.
        if (binding.tvChooseCity.text == "မြို့"
            || miscViewModel.userSelectedCity.id == 0
        ) {
            Toast.makeText(requireContext(), "Please select City", Toast.LENGTH_LONG).show()
        } else {
            if (isNetworkConnected(requireContext())) {
                address = binding.etAddress.text.toString().trim()
                // With the same city and township, only a changed address text is submitted;
                // otherwise any location change is submitted even if the text is the same.
                if (oldCityName == miscViewModel.userSelectedCity.name
                    && oldTownName == miscViewModel.userSelectedTown.name
                ) {
                    // The field is compared after trimming, but the stored address is not trimmed,
                    // so stored text with outer spaces always counts as changed.
                    if (address == userAddress) {
                        Toast.makeText(
                            requireContext(),
                            "Please make some changes",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    changeAddress()
                } else {
                    changeAddress()
                }
            } else {
                showToast(requireContext())
            }
        }
    }

    private fun changeAddress() {
        // A trimmed empty address sends no request and shows the empty-address error in the chosen
        // language instead.
        address = binding.etAddress.text.toString().trim()
        if (address.isNotEmpty()) {
            val cityId = miscViewModel.userSelectedCity.id
            val townId = miscViewModel.userSelectedTown.id
            // The request carries the trimmed text, the selected city and township ids, the user
            // id and a fixed value of 17.
            val data = ChangeAddressData(
                address, cityId,
                townId, userId, 17
            )
            // Each OK press observes a new LiveData from changeAddress, so repeated presses can
            // send several requests.
            viewModel.changeAddress(data).observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Resource.Status.LOADING -> {
                        loadingDialog.showDialog()
                    }

                    Resource.Status.ERROR -> {
                        loadingDialog.hideDialog()
                        binding.parentLayout.showSnackBar(resource.errorMsg.toString())
                    }

                    Resource.Status.SUCCESS -> {
                        loadingDialog.hideDialog()
                        if (isEnglish) {
                            requireContext().showToast("Successfully changed new address.")
                        } else if (isUnicode) {
                            requireContext().showToast("\u101c\u102d\u1015\u103a\u1005\u102c \u1021\u101e\u1005\u103a \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e\u104b")
                        } else if (isZawgyi) {
                            requireContext().showToast("\u101c\u102d\u1015\u1039\u1005\u102c \u1021\u101e\u1005\u1039 \u1031\u1021\u102c\u1004\u1039\u103b\u1019\u1004\u1039\u1005\u103c\u102c \u1031\u103b\u1015\u102c\u1004\u1039\u1038\u107f\u1015\u102e\u1038\u1015\u102b\u107f\u1015\u102e\u104b")
                        }
                        // The display string joins address, township name and city name with the
                        // separator shown, e.g. address "No 5", township "T" and city "C" give the
                        // three parts in that order.
                        requireActivity().refreshData(
                            getString(R.string.user_address),
                            "$address၊ ${miscViewModel.userSelectedTown.name}၊ ${miscViewModel.userSelectedCity.name}"
                        )
                    }
                }
            })
        } else {
            if (isEnglish) {
                binding.etAddress.error = getString(R.string.empty_address_eng)
            } else if (isUnicode) {
                binding.etAddress.error = getString(R.string.empty_address_uni)
            } else if (isZawgyi) {
                binding.etAddress.error = getString(R.string.empty_address_zg)
            }
        }
    }

}
