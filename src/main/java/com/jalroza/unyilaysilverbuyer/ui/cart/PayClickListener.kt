/*
 * Validates PaymentFragment's phone number and receipt image, then places the order through the
 * view model of the flow named by callFrom. The image is read from the view model that matches
 * callFrom. The checks run in a fixed order, and the first failing check shows its toast. Valid
 * input copies the phone number and remark into that view model before createOrder or redeemOrder
 * is called. The answer is handled by OrderPlacedObserver with the fragment's loading dialog and
 * processPOSTOrderAPI.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.view.View
import androidx.lifecycle.LiveData

import com.jalroza.unyilaysilverbuyer.model.response.PostOrderResponse
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.showToast

/**
 * Pay button of PaymentFragment: checks the phone number and the receipt image in the same order
 * as the pay-again screen, then places the order of the flow named by callFrom with them.
 */
class PayClickListener(private val fragment: PaymentFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The loading dialog is shown before validation, so every early exit hides it again.
        fragment.loadingDialog.showDialog()
        val phone = fragment.phoneNum
        // An unknown flow yields an empty image, so validation stops it with a toast before any
        // order call.
        val encodedImage = when (fragment.callFrom) {
            "cart" -> fragment.cartViewModel.encodedImage
            "rewardCart" -> fragment.rewardCartViewModel.encodedImage
            else -> ""
        }
        if (phone.isEmpty() && encodedImage.isEmpty()) {
            fragment.loadingDialog.hideDialog()
            showToast(fragment.requireContext(), "အချက်အလက်များ ဖြည့်သွင်းပါ။")
        } else if (phone.isEmpty()) {
            fragment.loadingDialog.hideDialog()
            showToast(fragment.requireContext(), "ငွေလွှဲထားသော ဖုန်းနံပါတ်ထဲ့သွင်းပါ။")
        } else if (phone.length < 8 || !phone.startsWith("9")) {
            fragment.loadingDialog.hideDialog()
            showToast(fragment.requireContext(), "မှန်ကန်သော ဖုန်းနံပါတ်ကို ထည့်သွင်းပါ")
        } else if (encodedImage.isEmpty()) {
            fragment.loadingDialog.hideDialog()
            showToast(fragment.requireContext(), "ကျေးဇူးပြု၍ ပြေစာ ထည့်သွင်းပါ။")
        } else {
            val remark = fragment.binding.etPaymentRemark.text.toString()
            val result: LiveData<Resource<PostOrderResponse>> = when (fragment.callFrom) {
                "cart" -> {
                    // The phone number and remark go onto the view model rather than into
                    // createOrder's arguments, so they must be set before the call.
                    fragment.cartViewModel.paymentPhone = phone
                    fragment.cartViewModel.paymentRemark = remark
                    fragment.cartViewModel.createOrder(false, false)
                }
                "rewardCart" -> {
                    fragment.rewardCartViewModel.paymentPhone = phone
                    fragment.rewardCartViewModel.paymentRemark = remark
                    fragment.rewardCartViewModel.redeemOrder(false, false, false)
                }
                else -> {
                    fragment.loadingDialog.hideDialog()
                    return
                }
            }
            result.observe(
                fragment.viewLifecycleOwner,
                OrderPlacedObserver(fragment, fragment.loadingDialog, fragment::processPOSTOrderAPI)
            )
        }
    }
}
