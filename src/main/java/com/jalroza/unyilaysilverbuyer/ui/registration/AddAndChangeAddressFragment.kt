/*
 * Collects a delivery address, a city and a township, and submits them for the stored user.
 * onCreateView reads the user id and, when online, requests the city list. A successful city
 * result picks a default or kept city and then requests that city's township list. City and
 * township choices live in activity-scoped view models, so they survive leaving this screen and
 * are read back when the view is rebuilt. The OK button checks the city and the address, posts
 * ChangeAddressData, and on success either opens MainActivity or moves on to the phone-number
 * screen, depending on viewModel.isFbLogin.
 */
package com.jalroza.unyilaysilverbuyer.ui.registration

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentDeliveryAddressBinding
import com.jalroza.unyilaysilverbuyer.model.response.ChangeAddressData
import com.jalroza.unyilaysilverbuyer.model.response.CityListResponse
import com.jalroza.unyilaysilverbuyer.model.response.MessageResponse
import com.jalroza.unyilaysilverbuyer.model.response.TownData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.ChangeAddressViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MiscellaneousViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.setSafeOnClickListener
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

class AddAndChangeAddressFragment : Fragment() {

    private lateinit var binding: FragmentDeliveryAddressBinding
    /**
     * Read from AppSharedPreference in onCreateView; it stays 0 until then.
     */
    private var userId = 0

    private lateinit var cityListResponse: CityListResponse
    private lateinit var townListResponse: TownData

    private var townId = 0
    /**
     * Copied from the selected city's id just before each township request.
     */
    private var cityId = 0

    /**
     * Scoped to the activity rather than this fragment, so the selected city and town, their
     * new-selection flags and the lists outlive this fragment's view across navigation.
     */
    private val miscViewModel: MiscellaneousViewModel by activityViewModels()
    private val viewModel: ChangeAddressViewModel by activityViewModels()

    /**
     * Assigned by the text watcher after every edit and again at submit, so changeAddress never
     * reads it before it is set.
     */
    private lateinit var address: String

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var langSharedPref: LanguageSharedPreference

    private var isEnglish = false
    private var isUnicode = false
    private var isZawgyi = false
    /**
     * True when the last township response had a null or empty list; while set, the township label
     * opens no chooser.
     */
    private var isNoTownship = false

    private lateinit var sharedPreference: AppSharedPreference

    companion object {
        const val TAG = "AddAndChangeAddressFragment"
        fun newInstance() = AddAndChangeAddressFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeliveryAddressBinding.inflate(inflater, container, false)
        loadingDialog = LoadingDialog(requireActivity())
        langSharedPref = LanguageSharedPreference(requireContext())
        sharedPreference = AppSharedPreference(requireContext())
        userId = sharedPreference.getValueInt(getString(R.string.key_user_id))

        // Starts the city → township chain; the city label keeps its layout text until the city
        // request succeeds.
        getData()

        // When a city was already chosen, it is shown at once instead of waiting for the city
        // request to finish.
        if (miscViewModel.isNewSelectedCity) {
            binding.tvChooseCity.text = miscViewModel.userSelectedCity.name
        }
        return binding.root
    }
    /**
     * Set on each successful city load, either to the default first city or to the kept selection.
     */
    var cityName: String = ""
    var townName: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishes the whole activity rather than popping this destination.
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            requireActivity().finish()
        }
        // All three flags default to false, so if none is stored as true an empty address shows no
        // error.
        isEnglish = langSharedPref.getValueBoolean("english", false)
        isUnicode = langSharedPref.getValueBoolean("unicode", false)
        isZawgyi = langSharedPref.getValueBoolean("zawgyi", false)
        binding.etNote.visibility = View.GONE
        binding.etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Example: a 1001-character address sets the address_check error; an empty field sets
            // the empty-address message for the first true language flag, checked in the order
            // English, Unicode, Zawgyi.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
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
            override fun afterTextChanged(s: Editable) {
                address = binding.etAddress.text.toString()
            }
        })
        // One bundle serves both chooser destinations and tags this screen as the caller with
        // "registration".
        val args = bundleOf("callFrom" to "registration")
        binding.tvChooseCity.setOnClickListener {
            findNavController().navigate(
                R.id.action_addAndChangeAddressFragment_to_chooseCityFragment,
                args
            )
        }
        binding.tvChooseTownship.setOnClickListener {
            if (!isNoTownship) {
                findNavController().navigate(
                    R.id.action_addAndChangeAddressFragment_to_chooseTownshipFragment,
                    args
                )
            }
        }
        binding.btnOk.setSafeOnClickListener {
            loadData()
        }
    }

    private fun getData() {
        when {
            // Offline, only a toast is shown and no city or township data is requested.
            requireContext().isNetworkConnected() -> {
                observeCityList()
            }
            else -> requireContext().showToast()
        }
    }


    private fun observeCityList() {
        // Each call returns a LiveData that is observed for this view's lifetime; LOADING shows
        // the dialog, and ERROR and SUCCESS hide it.
        miscViewModel.getCityData().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {

                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }

                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    Snackbar.make(binding.root, resource.errorMsg.toString(), Snackbar.LENGTH_SHORT)
                        .show()
                }

                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // Assumes a SUCCESS resource always carries data; the city list is also stored
                    // in the shared view model.
                    cityListResponse = resource.data!!
                    miscViewModel.cityList = resource.data.cityList
                    // With no earlier choice, the first city becomes the selection, which assumes
                    // the list is non-empty; otherwise the kept city is used.
                    if (!miscViewModel.isNewSelectedCity) {
                        miscViewModel.userSelectedCity = cityListResponse.cityList[0]
                        binding.tvChooseCity.text = cityListResponse.cityList[0].name
                        // Townships are requested only once a city is selected, because the
                        // request is keyed by userSelectedCity.id.
                        observeTownList()
                        cityName = cityListResponse.cityList[0].name
                    } else {
                        cityName = miscViewModel.userSelectedCity.name
                        observeTownList()
                    }
                }

                else -> {}
            }
        }
    }

    private fun observeTownList() {
        cityId = miscViewModel.userSelectedCity.id
        miscViewModel.getTownData(cityId).observe(viewLifecycleOwner) { resource ->
            when (resource.status) {

                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }

                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    Snackbar.make(binding.root, resource.errorMsg.toString(), Snackbar.LENGTH_SHORT)
                        .show()
                }

                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    townListResponse = resource.data!!
                    // A null or empty list puts fixed text on the township label and blocks the
                    // chooser; userSelectedTown is left unchanged.
                    if (townListResponse.townList.isNullOrEmpty()) {
                        binding.tvChooseTownship.text = "မြို့နယ်မရှိပါ"
                        isNoTownship = true
                    } else {
                        isNoTownship = false
                        // The first township becomes the default only when the user hasn't picked
                        // one; the township list is stored in the view model only on this path.
                        if (!miscViewModel.isNewSelectedTown) {
                            miscViewModel.userSelectedTown = townListResponse.townList[0]
                            miscViewModel.townList = townListResponse.townList
                            binding.tvChooseTownship.text = townListResponse.townList[0].name

                        } else {
                            binding.tvChooseTownship.text = miscViewModel.userSelectedTown.name
                        }
                    }
                }

                else -> {}
            }
        }
    }


    private fun loadData() {
        // Submission needs both a city label that differs from the fixed text compared here and a
        // selected city id that is not 0.
        if (binding.tvChooseCity.text != "မြို့" && miscViewModel.userSelectedCity.id != 0) {
            when {
                requireContext().isNetworkConnected() -> changeAddress()
                else -> requireContext().showToast()
            }
        } else {
            // This message is fixed English text, whatever language flags are set.
            Toast.makeText(requireContext(), "Please select City", Toast.LENGTH_LONG).show()
        }
    }


    private fun changeAddress() {
        // Reads the field directly rather than relying on the watcher's last value.
        address = binding.etAddress.text.toString()
        if (address.isNotEmpty()) {
            binding.apply {
                // Built from the address, the selected city and town ids, the stored user id and
                // the constant 17, in that order.
                val changeAddressData = ChangeAddressData(
                        address,
                        miscViewModel.userSelectedCity.id,
                        miscViewModel.userSelectedTown.id,
                        userId,
                        17
                )
                // Each OK tap with a non-empty address starts a new request and adds another
                // observer bound to the view lifecycle.
                viewModel.changeAddress(changeAddressData)
                        .observe(viewLifecycleOwner) { resource ->
                            when (resource.status) {

                                Resource.Status.LOADING -> {
                                    loadingDialog.showDialog()
                                }

                                Resource.Status.ERROR -> {
                                    loadingDialog.hideDialog()
                                    showSnackBar(root, resource.errorMsg.toString())
                                }

                                Resource.Status.SUCCESS -> {
                                    loadingDialog.hideDialog()
                                    onAddressSaved(resource.data!!)
                                }

                                else -> {
                                }
                            }
                        }
            }
        }
        else if (isEnglish) {
            binding.etAddress.error = getString(R.string.empty_address_eng)
        } else if (isUnicode) {
            binding.etAddress.error = getString(R.string.empty_address_uni)
        } else if (isZawgyi) {
            binding.etAddress.error = getString(R.string.empty_address_zg)
        }
    }

    private fun onAddressSaved(data: MessageResponse) {
        // When isFbLogin is false, the login flag is saved as true, MainActivity is started and
        // the current activity is finished. When it is true, navigation goes to the phone-number
        // destination and the flag is not saved.
        if (!viewModel.isFbLogin) {
            sharedPreference.save(getString(R.string.key_is_login), true)
            requireContext().showToast("လိပ်စာ ထည့်သွင်းပြီးပါပြီ။")
            requireActivity().startActivity(Intent(requireContext(), MainActivity::class.java))
            activity?.finish()
        } else {
            findNavController().navigate(R.id.addPhoneNumberFragment)
        }

    }

}
