/*
 * Lets the user pick a township from a searchable list and stores the choice in an activity-scoped
 * view model before returning to the previous screen. The "callFrom" argument selects which view
 * model supplies the towns and later receives the pick: CartViewModel for "cart",
 * MiscellaneousViewModel for "myAccount" and "registration". Typing in the search box sends the
 * text to TownshipListAdapter.filter, and tapping a row calls back townClick, which opens a
 * confirmation dialog. Confirming sets isNewSelectedTown and userSelectedTown and navigates up,
 * while cancelling or closing only dismisses the dialog.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.Town
import com.jalroza.unyilaysilverbuyer.model.viewmodels.CartViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MiscellaneousViewModel
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.TownshipListAdapter
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.hideKeyboard

class ChooseTownshipFragment : Fragment(), TownshipListAdapter.ClickListener{

    /**
     * Scoped to the hosting activity through activityViewModels, so other fragments of that
     * activity share this instance; used only when callFrom is "cart".
     */
    private val viewModel: CartViewModel by activityViewModels()
    /**
     * Same activity scope; serves both "myAccount" and "registration".
     */
    private val mViewModel: MiscellaneousViewModel by activityViewModels()
    /**
     * Stays empty if callFrom matches none of the three known values, so the list then shows no
     * rows.
     */
    private var townshipList:ArrayList<Town> = ArrayList()
    private lateinit var townshipAdapter: TownshipListAdapter
    /**
     * Set once in onViewCreated and read again when the dialog is confirmed, so loading and saving
     * go through the same view model.
     */
    private lateinit var callFrom:String
    private lateinit var firstLetters:ArrayList<String>
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_choose_township, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iconBackSearchTownship).setOnClickListener {
            findNavController().navigateUp()
            hideKeyboard()
        }

        loadingDialog = LoadingDialog(requireActivity())
        // A missing "callFrom" argument ends view creation with a NullPointerException.
        callFrom = arguments?.getString("callFrom")?: throw NullPointerException()
        if(callFrom=="cart")
            townshipList = viewModel.townList
        else if(callFrom=="myAccount")
            townshipList = mViewModel.townList
        else if(callFrom=="registration")
            townshipList = mViewModel.townList

        firstLetters = ArrayList()
        // substring(0,1) throws on a town with an empty name; firstLetters ends up with one entry per
        // town, in list order.
        for(town in townshipList){
            firstLetters.add(town.name.substring(0,1))
        }
        // The adapter gets this fragment as its ClickListener, which is how row taps reach
        // townClick.
        townshipAdapter = TownshipListAdapter(townshipList,this)

        val llm = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvTownShipListParent).layoutManager = llm
        requireView().findViewById<RecyclerView>(R.id.rvTownShipListParent).adapter = townshipAdapter

        //set divider for recyclerView
        val divider = DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.rvTownShipListParent).context,llm.orientation)
        requireView().findViewById<RecyclerView>(R.id.rvTownShipListParent).addItemDecoration(divider)

        val editTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                // Runs on every keystroke with the full current text, so deleting back to nothing
                // passes an empty string to the filter.
                townshipAdapter.filter(charSequence.toString())
                // Setting the same adapter again makes the RecyclerView drop and rebind all its
                // rows after filtering.
                requireView().findViewById<RecyclerView>(R.id.rvTownShipListParent).adapter = townshipAdapter

                if(charSequence.toString().isNotEmpty())requireView().findViewById<ImageView>(R.id.iconClearTownship).visibility = View.VISIBLE
            }
            override fun afterTextChanged(editable: Editable?) {}
        }
        requireView().findViewById<EditText>(R.id.etTownshipInput).addTextChangedListener(editTextWatcher)

        requireView().findViewById<ImageView>(R.id.iconClearTownship).setOnClickListener {
            // Clearing the text fires onTextChanged with an empty sequence, so the filter runs
            // again.
            requireView().findViewById<EditText>(R.id.etTownshipInput).text.clear()
        }
    }

    override fun townClick(town: Town) {
        showDialog(town)
    }

    private fun showDialog(town: Town) {
        //Inflate the dialog view
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_for_confirm_address, null)
        dialogView.findViewById<TextView>(R.id.tvCityName).text = "${town.name} ကို ရွေးချယ်မည်"
        //AlertDialogBuilder
        val builder = AlertDialog.Builder(requireContext())
            .setView(dialogView)

        //create dialog
        val mAlertDialog = builder.create()
        // Copies the window's current attributes first, so writing them back changes only width
        // and height.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(mAlertDialog.window?.attributes)
        // These are raw pixel sizes, so the dialog's physical size varies with screen density.
        lp.width = 600
        lp.height = 400

        mAlertDialog.window?.setBackgroundDrawableResource(R.drawable.dialog_margin)

        // Applied before show() so the dialog opens at this size.
        mAlertDialog.window?.attributes = lp
        //show
        mAlertDialog.show()
        // An AlertDialog builds its content during show(), so these lookups must come after it;
        // before that they would return null and the !! would throw.
        mAlertDialog.findViewById<TextView>(R.id.tvChooseAddress)!!.setOnClickListener{

            if (callFrom == "cart") {
                viewModel.isNewSelectedTown = true
                viewModel.userSelectedTown = town
            }else if(callFrom == "myAccount"){
                mViewModel.isNewSelectedTown = true
                mViewModel.userSelectedTown = town
            }else if(callFrom == "registration"){
                mViewModel.isNewSelectedTown = true
                mViewModel.userSelectedTown = town
            }
            mAlertDialog.dismiss()
            // The dialog is dismissed first, then this fragment is popped, returning to the screen
            // that opened it.
            findNavController().navigateUp()
        }
        //cancel button click of custom layout
        mAlertDialog.findViewById<TextView>(R.id.tvCancelAddress)!!.setOnClickListener {
            //dismiss dialog
            mAlertDialog.dismiss()
        }
        //close imageView of custom layout
        mAlertDialog.findViewById<ImageView>(R.id.dialogCloseConfirmAddress)!!.setOnClickListener {
            mAlertDialog.dismiss()
        }
    }
}
