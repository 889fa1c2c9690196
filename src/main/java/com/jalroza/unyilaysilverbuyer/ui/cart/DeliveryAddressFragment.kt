/*
 * Lets the buyer pick a delivery city and township, type an address and a note, and save them to
 * the cart shared with the activity through CartViewModel. On creation it fills the text fields
 * from the saved delivery info and requests the city list. When the cities arrive, it resolves the
 * selected city and then requests that city's townships, which decide the township label and the
 * isNoTownship flag. The OK button copies the selection into the cart's delivery info and sends
 * it. The toolbar back arrow sends the product cart and clears the selection flags.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.databinding.FragmentDeliveryAddressBinding
import com.jalroza.unyilaysilverbuyer.model.response.City
import com.jalroza.unyilaysilverbuyer.model.response.CityListResponse
import com.jalroza.unyilaysilverbuyer.model.response.TownData
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.showSnackBar

class DeliveryAddressFragment : Fragment() {
    private lateinit var binding: FragmentDeliveryAddressBinding
    /**
     * Set from the last township response. While true, the township picker does not open and OK
     * leaves the delivery amount and day range unchanged.
     */
    private var isNoTownship: Boolean = false

    private lateinit var loadingDialog: LoadingDialog

    private val viewModel: CartViewModel by activityViewModels()
    private var cityList = CityListResponse()
    private var townList = TownData()
    /**
     * Saved city name, matched by name against the fetched cities to recover the full City object.
     */
    private var selectedCityName: String? = ""

    companion object {
        fun newInstance() = DeliveryAddressFragment()
        const val TAG = "DeliveryAddressFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentDeliveryAddressBinding.inflate(inflater,container,false)

        loadingDialog = LoadingDialog(requireActivity())

        selectedCityName = viewModel.cartData.deliveryInfo.cityName
        val townshipName = viewModel.cartData.deliveryInfo.townshipName

        // Runs before the label code below. The labels are filled at once from saved names, while
        // the network results arrive later and may overwrite them.
        loadData()
        // The system back button only navigates up. It does not send the product cart the way the
        // toolbar arrow does.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }

        // When a city was just picked in the chooser, the saved names are skipped so that loadData
        // can show the new choice.
        if (!viewModel.isNewSelectedCity) {
            if (!selectedCityName.isNullOrEmpty())
                binding.tvChooseCity.text = selectedCityName
            else
                binding.tvChooseCity.text = "မြို့"

            if(!townshipName.isNullOrEmpty())
                binding.tvChooseTownship.text = townshipName
            else
                binding.tvChooseTownship.text = "မြို့နယ်"
        }

        binding.btnOk.setOnClickListener {
            // Both checks are needed. The label must differ from the fixed text set when no city
            // name is saved, and the selected city must have a non-zero id.
            if (binding.tvChooseCity.text != "မြို့" && viewModel.userSelectedCity.id != 0) {

                viewModel.cartData.deliveryInfo.townshipId = viewModel.userSelectedTown.id
                viewModel.cartData.deliveryInfo.cityId = viewModel.userSelectedCity.id
                viewModel.cartData.deliveryInfo.address = binding.etAddress.text.toString()
                // Display text joining the city and township names with a separator, for example
                // "A ၊ B".
                viewModel.selectedCity = viewModel.userSelectedCity.name + " ၊ " + viewModel.userSelectedTown.name
                viewModel.cartData.deliveryInfo.remark = binding.etNote.text.toString()
                if(!isNoTownship) {
                    viewModel.cartData.deliveryInfo.deliveryAmt =
                        viewModel.userSelectedTown.serviceAmount
                    viewModel.cartData.deliveryInfo.fromEstDeliveryDay =
                        viewModel.userSelectedTown.fromEstDeliveryDay
                    viewModel.cartData.deliveryInfo.toEstDeliveryDay =
                        viewModel.userSelectedTown.toEstDeliveryDay
                }
                // The delivery info is sent only after every field has been copied. On success,
                // the screen navigates up.
                callUpdateDeliveryInfoAPI()
            }else {
                Toast.makeText(context, "Please select City", Toast.LENGTH_LONG).show()
            }

        }

        // Both chooser screens receive "callFrom" = "cart".
        val bundle = bundleOf("callFrom" to "cart")

        binding.tvChooseCity.setOnClickListener {
            findNavController().navigate(
                R.id.action_deliveryAddressFragment_to_chooseCityFragment,bundle
            )
        }

        binding.tvChooseTownship.setOnClickListener {
            if (!isNoTownship) {
                findNavController().navigate(
                    R.id.action_deliveryAddressFragment_to_chooseTownshipFragment,bundle
                )
            }
        }
        return binding.root
    }

    private fun loadTownData(){
        // An id of 0 means no city is resolved, so no label change or township request happens.
        if (viewModel.userSelectedCity.id != 0) {
            binding.tvChooseCity.text = viewModel.userSelectedCity.name
            getTownData(viewModel.userSelectedCity.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            // Starts the request before the reset below. Navigation happens only if the request
            // succeeds.
            callUpdateProductCartAPI()
            // Reset after starting the request so the next visit does not treat the old city and
            // township as the user's choice.
            viewModel.userSelectedCity = City()
            viewModel.isNewSelectedCity = false
            viewModel.isNewSelectedTown = false
        }
    }

    private fun callUpdateDeliveryInfoAPI() {
        viewModel.updateDeliveryInfo().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // Has no LOADING branch of its own. An ERROR result only hides the dialog, and
                    // the user stays on this screen.
                    loadingDialog.showDialog()
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    findNavController().navigateUp()
                }else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getTownData(cityID: Int){
        viewModel.getTownData(cityID).observe(viewLifecycleOwner) {

            when (it.status) {
                Resource.Status.ERROR -> {
                    Snackbar.make(binding.root,it.errorMsg.toString(), Snackbar.LENGTH_SHORT).show()
                }
                Resource.Status.SUCCESS -> {
                    // Assumes SUCCESS always carries data. The `!!` throws if it is null.
                    townList = it.data!!
                    if (townList.townList.isNullOrEmpty()) {
                        // Signals that the city has no townships. The same text would show for a
                        // null list as for an empty one.
                        binding.tvChooseTownship.text = "မြို့နယ်မရှိပါ"
                        isNoTownship = true
                    }else {
                        isNoTownship = false
                        if (!viewModel.isNewSelectedTown) {
                            // The saved township, else the city's first.
                            val savedTown = townList.townList.find { town -> town.name == viewModel.cartData.deliveryInfo.townshipName }
                            viewModel.userSelectedTown = savedTown ?: townList.townList[0]
                            // The township list is stored only on this path. After a chooser pick,
                            // the view model keeps the list it already had.
                            viewModel.townList = townList.townList
                            binding.tvChooseTownship.text = viewModel.userSelectedTown.name
                        }else {
                            // Keeps the township chosen in the township screen instead of
                            // recomputing it.
                            binding.tvChooseTownship.text = viewModel.userSelectedTown.name
                        }
                    }
                }else -> {}
            }
        }
    }

    private fun loadData() {
        // Fields are filled first, so the address and note appear before the city request
        // finishes.
        fillData()
        viewModel.getCity().observe(viewLifecycleOwner) {

            when (it.status) {
                Resource.Status.LOADING -> {
                    loadingDialog.showDialog()
                }
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    Snackbar.make(binding.root,it.errorMsg.toString(), Snackbar.LENGTH_SHORT).show()
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    cityList = it.data!!
                    // The cast assumes the response list is a MutableList and throws otherwise.
                    viewModel.cityList = it.data.cityList as MutableList<City>
                    if (!viewModel.isNewSelectedCity) {
                        if (!selectedCityName.isNullOrEmpty()) {
                            // The loop does not stop at the first match, so when names repeat, the
                            // last matching city wins. If nothing matches, userSelectedCity keeps
                            // its earlier value.
                            for (index in it.data.cityList.indices) {
                                val item = it.data.cityList[index]
                                if (item.name == selectedCityName) {
                                    viewModel.userSelectedCity = item
                                }
                            }
                            loadTownData()
                        }
                    }else {
                        // A new city invalidates any stored townships before the new ones are
                        // fetched.
                        viewModel.townList.clear()
                        loadTownData()
                    }
                }else -> {}
            }
        }
    }

    private fun fillData() {
        binding.etAddress.setText(viewModel.cartData.deliveryInfo.address)
        binding.etNote.setText(viewModel.cartData.deliveryInfo.remark)
    }

    private fun callUpdateProductCartAPI() {
        // No LOADING branch exists, so the dialog is never shown here. hideDialog on success is
        // harmless either way. Only SUCCESS navigates back, and ERROR shows a snackbar in
        // parentLayout.
        viewModel.updateProductCart().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.ERROR -> {
                    showSnackBar(requireView().findViewById<LinearLayout>(R.id.parentLayout), it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    findNavController().navigateUp()
                }else -> {}
            }
        }
    }
}
