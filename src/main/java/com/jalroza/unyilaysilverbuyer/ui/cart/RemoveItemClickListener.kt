package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.DialogInterface

import androidx.lifecycle.Observer

import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * OK button of the remove-item dialog: removes the product and SKU from the cart on the server,
 * then drops the row from the list it was shown in and saves the remaining lines' quantities
 * before loading the cart again.
 * position is the tapped row; the row is matched by its ids, since the lists may have been rebuilt
 * while the dialog was open.
 */
class RemoveItemClickListener(
    private val fragment: CartFragment,
    private val isIssueItemRemove: Boolean,
    private val position: Int,
    private val productId: Int,
    private val skuId: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The server delete comes first; the local lists change only on SUCCESS, so a failed
        // delete leaves every row shown.
        fragment.viewModel.deleteCartItem(productId, skuId)
            .observe(fragment.viewLifecycleOwner, Observer {
                when (it.status) {
                    Resource.Status.LOADING -> {
                        fragment.loadingDialog.showDialog()
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.loadingDialog.hideDialog()
                        val rows = if (isIssueItemRemove) fragment.viewModel.cartIssueItemList
                        else fragment.viewModel.cartItemList
                        // Every row with this product and SKU goes; if the list was rebuilt
                        // without it, nothing is removed.
                        rows.removeAll { row -> row.productId == productId && row.skuId == skuId }
                        // Pruning productInfo keeps the removed line out of the remaining lines
                        // whose quantities are saved next.
                        fragment.viewModel.cartData.productInfo.removeAll { row ->
                            row.productId == productId && row.skuId == skuId
                        }
                        fragment.callUpdateProductCartAPI(false)
                    }
                    Resource.Status.ERROR -> {
                        // On ERROR both lists stay as they were.
                        fragment.loadingDialog.hideDialog()
                        showToast(fragment.requireContext(), it.errorMsg.toString())
                    }
                }
            })
    }
}
