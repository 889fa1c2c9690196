/*
 * Lists the shop's policy rows and handles the back arrow for both places the screen is opened
 * from. The layout manager is set up at once, but the adapter is attached only after a successful
 * load, so an error or being offline leaves the list empty. The back arrow's behaviour depends on
 * a flag in the activity's RegistrationViewModel, not on anything this fragment sets.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.viewmodels.MyAccountViewModel
import com.jalroza.unyilaysilverbuyer.model.viewmodels.RegistrationViewModel
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.isNetworkConnected
import com.jalroza.unyilaysilverbuyer.util.showSnackBar
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Terms and policy: the shop's policies, one row each. Opened from the profile (back closes the
 * activity) or from the change password screen (back returns there).
 */
class RuleFragment : Fragment() {

    private val viewModel: MyAccountViewModel by viewModels()
    /**
     * Activity-scoped, so a flag set by another fragment in the same activity is visible here.
     */
    private val regViewModel: RegistrationViewModel by activityViewModels()
    private lateinit var loadingDialog: LoadingDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingDialog = LoadingDialog(requireActivity())
        view.findViewById<ImageView>(R.id.imgArrowBack).setOnClickListener {
            // The flag is reset before going back, so a later open of this screen from the profile
            // finishes the activity instead.
            if (regViewModel.isRuleFromRegister) {
                regViewModel.isRuleFromRegister = false
                findNavController().navigateUp()
            } else {
                activity?.finish()
            }
        }
        // Set before loading so that the adapter can be attached later without further setup.
        view.findViewById<RecyclerView>(R.id.rvRules).layoutManager = LinearLayoutManager(requireContext())
        if (isNetworkConnected(requireContext())) loadPolicy() else showToast(requireContext())
    }

    private fun loadPolicy() {
        viewModel.getPolicy().observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> loadingDialog.showDialog()
                Resource.Status.ERROR -> {
                    loadingDialog.hideDialog()
                    requireView().showSnackBar(it.errorMsg.toString())
                }
                Resource.Status.SUCCESS -> {
                    loadingDialog.hideDialog()
                    // A new adapter is built on each success. Null data gives an empty list
                    // instead of a crash.
                    requireView().findViewById<RecyclerView>(R.id.rvRules).adapter =
                        RulesListAdapter(it.data ?: listOf())
                }
            }
        }
    }
}
