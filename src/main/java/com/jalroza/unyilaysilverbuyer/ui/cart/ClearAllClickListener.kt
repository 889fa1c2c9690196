package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.DialogInterface

// Sends one delete request per cart item; each result is handled by ClearAllObserver.
class ClearAllClickListener(val fragment: CartFragment) :
    DialogInterface.OnClickListener {
    // Indexes of the items whose delete request has answered.
    val answered = mutableSetOf<Int>()

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val productList = fragment.viewModel.cartData.productInfo
        fragment.loadingDialog.showDialog()
        // Requests go out together, not one after another, and their results may come back in any
        // order. The observer gets the index so it can tell which item answered. An empty cart
        // sends nothing.
        for (x in 0 until productList.size) {
            val productId = fragment.viewModel.cartData.productInfo[x].productId
            val skuId = fragment.viewModel.cartData.productInfo[x].skuId

            fragment.viewModel.deleteCartItem(productId, skuId)
                .observe(fragment.viewLifecycleOwner, ClearAllObserver(this, x, productList))
        }
    }
}
