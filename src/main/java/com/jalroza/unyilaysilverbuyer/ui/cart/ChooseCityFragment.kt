/*
 * Shows a searchable list of cities and asks the user to confirm a pick in a dialog, then stores
 * the chosen city in a shared view model. onViewCreated reads the "callFrom" argument to decide
 * which view model supplies the list. It builds the RecyclerView and connects the search box to
 * the adapter's filter. Tapping a row reaches cityClick, which opens the dialog. Confirming writes
 * the city to the view model picked by callFrom and navigates back, so callFrom must be set before
 * any dialog appears.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.City
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MiscellaneousViewModel
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.CityListAdapter
import com.jalroza.unyilaysilverbuyer.util.hideKeyboard
import kotlinx.android.synthetic.main.dialog_for_confirm_address.*
import kotlinx.android.synthetic.main.fragment_choose_city.view.*

class ChooseCityFragment : Fragment(), CityListAdapter.ClickListener {

    // Both view models are scoped to the activity, so the selection written here is still there
    // when the previous screen resumes.
    private val viewModel :CartViewModel by activityViewModels()
    private val mViewModel :MiscellaneousViewModel by activityViewModels()
    private lateinit var callFrom: String
    private lateinit var firstLetters: ArrayList<String>
    private lateinit var cityAdapter: CityListAdapter
    // Starts empty, so if callFrom matches none of the known values the list shows no cities.
    var cityList: List<City> = ArrayList()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_city,container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().iconBackSearchCity.setOnClickListener {
            findNavController().navigateUp()
            hideKeyboard()
        }

        // The !! throws if the argument is missing. Values other than "cart", "myAccount" or
        // "registration" leave cityList unchanged.
        callFrom = arguments?.getString("callFrom")!!
        if(callFrom == "cart"){
            cityList = viewModel.cityList
        }else if(callFrom == "myAccount"){
            cityList = mViewModel.cityList
        }else if(callFrom == "registration"){
            cityList = mViewModel.cityList
        }

        // first letter of each city name
        firstLetters = java.util.ArrayList()
        for(city in cityList){
            // substring(0,1) takes the first character, so a name "Abc" adds "A". It needs every
            // name to have at least one character.
            firstLetters.add(city.name.substring(0,1))
        }

        // The cast only succeeds if the list is mutable at runtime. The adapter receives the same
        // list instance the fragment holds.
        cityAdapter = CityListAdapter(cityList as MutableList<City>,this)
        val cityManager = LinearLayoutManager(requireContext())
        requireView().rvCityListParent.layoutManager = cityManager
        requireView().rvCityListParent.adapter = cityAdapter
        val decoration = DividerItemDecoration(requireView().rvCityListParent.context,
                cityManager.orientation)
        requireView().rvCityListParent.addItemDecoration(decoration)



        requireView().etCityInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                cityAdapter.filter(editable.toString())
                // A new adapter over cityList replaces the one just filtered. cityAdapter still
                // points to the first adapter, so later keystrokes filter that one and then swap
                // in another new adapter.
                requireView().rvCityListParent.adapter =  CityListAdapter(cityList as MutableList<City>,this@ChooseCityFragment)
                // The clear icon shows only while there is text to clear.
                if(editable.toString().isNotEmpty()){
                    requireView().iconClearCity.visibility = View.VISIBLE
                }else{
                    requireView().iconClearCity.visibility = View.GONE
                }
            }
        })


        requireView().iconClearCity.setOnClickListener {
            // Clearing the text also fires afterTextChanged with an empty string, which filters
            // with "" and hides this icon again.
            requireView().etCityInput.text.clear()
        }
    }

    // Called by CityListAdapter when a row is tapped.
    override fun cityClick(city: City) {


        showDialog(city)


    }

    private fun showDialog(city: City) {
        val mDialogView =
                LayoutInflater.from(context).inflate(R.layout.dialog_for_confirm_address, null)
        // Appends a fixed confirmation phrase to the city name.
        mDialogView.findViewById<TextView>(R.id.tvCityName).text = city.name +  " ကို ရွေးချယ်မည်"

        val mBuilder =
                androidx.appcompat.app.AlertDialog.Builder(requireContext()).setView(mDialogView)

        val mAlertDialog = mBuilder.create()
        val lp = WindowManager.LayoutParams()
        // Copies the dialog window's current attributes first, so only width and height change
        // (fixed 600 by 400 pixels). The result is applied before show().
        lp.copyFrom(mAlertDialog.window?.attributes)
        lp.width = 600
        lp.height = 400
        mAlertDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)
        mAlertDialog.window?.attributes = lp
        mAlertDialog.show()


        // These views are found in the dialog's content, which exists only after show(), so the
        // listeners are attached after it.
        mAlertDialog.tvChooseAddress
                .setOnClickListener {
                    // Writes to the same view model that supplied the list. Each branch marks the
                    // city as newly selected and the town as not.
                    if (callFrom == "cart") {
                        viewModel.userSelectedCity = city
                        viewModel.isNewSelectedCity = true
                        viewModel.isNewSelectedTown = false
                    } else if (callFrom == "myAccount") {
                        mViewModel.userSelectedCity = city
                        mViewModel.isNewSelectedCity = true
                        mViewModel.isNewSelectedTown = false
                    } else if (callFrom == "registration") {
                        mViewModel.userSelectedCity = city
                        mViewModel.isNewSelectedCity = true
                        mViewModel.isNewSelectedTown = false
                    }
                    mAlertDialog.dismiss()
                    // Closes the dialog, then returns to the screen that opened this fragment.
                    findNavController().navigateUp()
                }

        // Cancel and the close icon only dismiss the dialog, leaving the view models unchanged and
        // the list still open.
        mAlertDialog.tvCancelAddress
                .setOnClickListener {
                    mAlertDialog.dismiss()
                }

        mAlertDialog.dialogCloseConfirmAddress
                .setOnClickListener {
                    mAlertDialog.dismiss()
                }
    }
}
