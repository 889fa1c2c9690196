package com.jalroza.unyilaysilverbuyer.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.jalroza.unyilaysilverbuyer.model.response.PostOrderResponse
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.LoadingDialog
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Handles the answer to an order placed from a payment screen of the cart flow (receipt or bank
 * transfer). A placed order is passed to processPOSTOrderAPI and the order-complete dialog shown;
 * an answer listing product issues means no order was made, so the user goes back to the cart,
 * which reloads and shows the unavailable items.
 */
class OrderPlacedObserver(
    private val fragment: Fragment,
    private val loadingDialog: LoadingDialog,
    private val processPOSTOrderAPI: (Int) -> Unit
) : Observer<Resource<PostOrderResponse>> {

    /**
     * Used by the receipt and bank-transfer screens, which sit above the cart, so product issues
     * send the user back rather than reloading in place.
     */
    override fun onChanged(value: Resource<PostOrderResponse>) {
        when (value.status) {
            Resource.Status.LOADING -> loadingDialog.showDialog()
            Resource.Status.SUCCESS -> {
                loadingDialog.hideDialog()
                // A SUCCESS answer is expected to carry data.
                val data = value.data!!
                // Null and an empty productIssues both mean the order was placed.
                if (!data.productIssues.isNullOrEmpty()) {
                    fragment.findNavController().navigateUp()
                } else {
                    // Each payment screen passes its own processPOSTOrderAPI; it runs before the
                    // dialog finishes the activity.
                    processPOSTOrderAPI(data.orderId)
                    showOrderCompleteDialog(fragment)
                }
            }
            Resource.Status.ERROR -> {
                loadingDialog.hideDialog()
                showToast(fragment.requireContext(), value.errorMsg.toString())
            }
        }
    }
}
