package com.jalroza.unyilaysilverbuyer.ui.cart

import androidx.lifecycle.Observer

import com.google.gson.JsonObject
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Handles the answer to one of the delete requests sent by ClearAllClickListener. Once every item
 * of productList has answered, the loading dialog is hidden and the cart is loaded again.
 */
class ClearAllObserver(
    private val listener: ClearAllClickListener,
    private val index: Int,
    private val productList: ArrayList<CartResponseData.ProductInfo>
) : Observer<Resource<JsonObject>> {

    override fun onChanged(value: Resource<JsonObject>) {
        val fragment = listener.fragment
        when (value.status) {
            Resource.Status.LOADING -> {}
            Resource.Status.SUCCESS, Resource.Status.ERROR -> {
                if (value.status == Resource.Status.ERROR) {
                    // A failed delete is reported one toast per item.
                    showToast(fragment.requireContext(), value.errorMsg.toString())
                }
                // Success and error both count as an answer, so one failed delete does not hold
                // back the reload.
                listener.answered.add(index)
                // The reload runs once, when the count of answers reaches the number of items,
                // whatever order the answers arrive in.
                if (listener.answered.size == productList.size) {
                    fragment.loadingDialog.hideDialog()
                    // The rows shown come from these lists when the cart had issues.
                    fragment.viewModel.cartItemList.clear()
                    fragment.viewModel.cartIssueItemList.clear()
                    fragment.cartDetailAPICall()
                }
            }
        }
    }
}
