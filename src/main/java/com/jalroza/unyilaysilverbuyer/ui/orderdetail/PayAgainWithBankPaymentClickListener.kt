/*
 * Handles a tap that retries payment by bank transfer: it checks the account number field and the
 * encoded receipt image held by the fragment's view model, and shows a toast when either is
 * missing or invalid. Once both pass, it builds a request from the fragment's inputs and view
 * model state, submits it through the view model, and reacts to the result on the fragment's view
 * lifecycle.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.view.View
import androidx.lifecycle.Observer
import com.jalroza.unyilaysilverbuyer.model.request.ApprovalImage
import com.jalroza.unyilaysilverbuyer.model.request.PayAgainRequestData
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.showToast

internal class PayAgainWithBankPaymentClickListener(private val fragment: PayAgainWithBankPaymentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The loading dialog opens before validation, so each failing branch below must close it
        // again.
        fragment.loadingDialog.showDialog()
        // When both inputs are empty, one combined message is shown; the later branches each
        // report a single problem.
        if(fragment.viewModel.encodedImage.isNullOrEmpty() && fragment.binding.etPaymentPhone.text.toString().isNullOrEmpty()){
            fragment.loadingDialog.hideDialog()
            fragment.requireContext().showToast("အချက်အလက်များ ဖြည့်သွင်းပါ။")
        }else if(fragment.binding.etPaymentPhone.text.toString().isNullOrEmpty()){
            fragment.loadingDialog.hideDialog()
            fragment.requireContext().showToast("ဘဏ်အကောင့်နံပါတ် ထဲ့သွင်းပါ")
        }else if(fragment.binding.etPaymentPhone.text!!.length < 16){
            fragment.loadingDialog.hideDialog()
            fragment.requireContext().showToast("မှန်ကန်သော ဘဏ်အကောင့်နံပါတ်ကို ထဲ့သွင်းပါ")
        }else if(fragment.viewModel.encodedImage.isNullOrEmpty()){
            fragment.loadingDialog.hideDialog()
            fragment.requireContext().showToast("ကျေးဇူးပြု၍ ပြေစာ ထည့်သွင်းပါ။")
        }else{
            val approvalImage = ApprovalImage(
                approvalImage = fragment.viewModel.encodedImage,
                approvalImageExtension = "png" )
            val data = PayAgainRequestData(
                approvalImage = approvalImage,
                phoNo = fragment.binding.etPaymentPhone.text.toString(),
                remark = fragment.binding.etPaymentRemark.text.toString(),
                bankId = fragment.selectedBankID,
                orderId = fragment.viewModel.orderID,
                paymentServiceId = fragment.viewModel.payAgainServiceGateWay.id
            )
            fragment.viewModel.paymentAgain(data).observe(fragment.viewLifecycleOwner, Observer { result ->
                when (result.status) {
                    // On error the dialog closes with no message shown; any other status, such as
                    // loading, leaves it open.
                    Resource.Status.ERROR -> {
                        fragment.loadingDialog.hideDialog()
                    }
                    Resource.Status.SUCCESS -> {
                        fragment.loadingDialog.hideDialog()
                        fragment.showDialog()

                    }
                    else -> {}
                }
            })
        }
    }
}
