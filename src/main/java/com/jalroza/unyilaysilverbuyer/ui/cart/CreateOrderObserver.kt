package com.jalroza.unyilaysilverbuyer.ui.cart

import androidx.lifecycle.Observer

import com.jalroza.unyilaysilverbuyer.model.response.PostOrderResponse
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Handles the answer to the cash-on-delivery order of CartFragment. An answer that lists product
 * issues means no order was made, so the cart is loaded again to show the unavailable items.
 */
class CreateOrderObserver(private val fragment: CartFragment) : Observer<Resource<PostOrderResponse>> {

    /**
     * A product-issues answer reloads the cart in place, where OrderPlacedObserver navigates back
     * to it instead.
     */
    override fun onChanged(value: Resource<PostOrderResponse>) {
        when (value.status) {
            Resource.Status.LOADING -> fragment.loadingDialog.showDialog()
            Resource.Status.SUCCESS -> {
                fragment.loadingDialog.hideDialog()
                val data = value.data!!
                // Null and an empty list both mean the order was placed.
                if (!data.productIssues.isNullOrEmpty()) {
                    fragment.cartDetailAPICall()
                } else {
                    // processPOSTOrderAPI runs before the dialog, whose buttons finish the hosting
                    // activity.
                    fragment.processPOSTOrderAPI(data.orderId)
                    showOrderCompleteDialog(fragment)
                }
            }
            Resource.Status.ERROR -> {
                fragment.loadingDialog.hideDialog()
                showToast(fragment.requireContext(), value.errorMsg.toString())
            }
        }
    }
}
