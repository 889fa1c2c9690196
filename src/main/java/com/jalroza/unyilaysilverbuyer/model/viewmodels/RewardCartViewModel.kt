/*
 * Builds a reward redemption order from a RewardCartDetail and the payment choices stored on the
 * view model, then submits it through the repository. Callers first load the detail with
 * getRewardCartDetail, assign it to rewardCartDetail and fill in the payment fields, because both
 * redeem methods read only this stored state. Both methods write into the same redeemOrderReq, so
 * values from an earlier call remain unless they are overwritten. The two methods differ only in
 * bank handling, phone formatting and which repository call submits the order.
 */
package com.jalroza.unyilaysilverbuyer.model.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.model.request.RedeemOrderReq
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData
import com.jalroza.unyilaysilverbuyer.model.response.PostOrderResponse
import com.jalroza.unyilaysilverbuyer.model.response.RewardCartDetail
import com.jalroza.unyilaysilverbuyer.network.Resource

class RewardCartViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = BaseRepository(application)

    var productID: Int = 0
    var skuID: Int = 0
    /**
     * This is the source of every amount, point total, product line and delivery field copied into
     * the order.
     */
    var rewardCartDetail = RewardCartDetail()

    /**
     * Reused across calls: each redeem method overwrites fields on this same object instead of
     * building a new one.
     */
    var redeemOrderReq = RedeemOrderReq()
    /**
     * Copied into bankId only when redeemOrder is called with isFromBank set to true.
     */
    var selectedBankID: Int = 0

    var paymentService = CartResponseData.NewPaymentService()
    var paymentServiceGateWay = CartResponseData.PaymentServiceGateWay()

    /**
     * paymentPhone, paymentRemark and encodedImage are used only for orders that are not cash on
     * delivery; transactionID is not read here.
     */
    var paymentPhone: String = ""
    var paymentRemark: String = ""
    var encodedImage: String = ""
    var transactionID: String = ""

    /**
     * Only fetches the detail; the result is not stored into rewardCartDetail here.
     */
    fun getRewardCartDetail(
        productID:Int, skuID:Int
    ): MutableLiveData<Resource<RewardCartDetail>> {
        return repository.getRewardCartDetail(productID, skuID)
    }

    fun redeemOrder(isNoPaymentRequired: Boolean, isCashOnDelivery: Boolean, isFromBank: Boolean): LiveData<Resource<PostOrderResponse>> {


        redeemOrderReq.totalAmt = rewardCartDetail.totalAmt
        // The net amount adds the delivery fee to the cart total; for example, a total of 5000
        // plus a delivery fee of 1500 gives a netAmt of 6500.
        redeemOrderReq.netAmt = rewardCartDetail.totalAmt + rewardCartDetail.deliveryInfo.deliveryAmt
        redeemOrderReq.deliveryFee = rewardCartDetail.deliveryInfo.deliveryAmt
        redeemOrderReq.totalPoint = rewardCartDetail.totalPoint
        redeemOrderReq.myOwnPoint = rewardCartDetail.myOwnPoint
        redeemOrderReq.platForm = 1
        // Each cart line is copied field by field into the request's own ProductInfo type, keeping
        // the cart's order.
        redeemOrderReq.productInfo = rewardCartDetail.productInfo.map { item -> RedeemOrderReq.ProductInfo(item.point, item.productId, item.qty, item.rewardAmount, item.rewardPercent, item.skuId) }

        redeemOrderReq.deliveryInfo.address = rewardCartDetail.deliveryInfo.address
        redeemOrderReq.deliveryInfo.cityId = rewardCartDetail.deliveryInfo.cityId
        redeemOrderReq.deliveryInfo.deliverServiceId = rewardCartDetail.deliveryInfo.deliveryServiceId
        redeemOrderReq.deliveryInfo.name = rewardCartDetail.deliveryInfo.name
        redeemOrderReq.deliveryInfo.phoNo = rewardCartDetail.deliveryInfo.phoNo
        redeemOrderReq.deliveryInfo.remark = rewardCartDetail.deliveryInfo.remark
        redeemOrderReq.deliveryInfo.townshipId = rewardCartDetail.deliveryInfo.townshipId

        // Delivery date has the form "date(from-to)"
        if (rewardCartDetail.deliveryInfo.deliveryDate.isNullOrEmpty()) {
            // A null or empty date sends empty strings for the date and both times, not null.
            redeemOrderReq.deliveryInfo.deliveryDate = ""
            redeemOrderReq.deliveryInfo.fromTime = ""
            redeemOrderReq.deliveryInfo.toTime = ""
        } else {
            // For example, "A(9-12)" splits on "(" into "A" and "9-12)"; the second part splits on
            // "-" into "9" and "12)", and dropping the last character gives the toTime "12". A
            // non-empty value without both "(" and "-" makes the indexing throw.
            val date = rewardCartDetail.deliveryInfo.deliveryDate!!.split("(").toTypedArray()
            val formatedtime = date[1].split("-").toTypedArray()
            redeemOrderReq.deliveryInfo.deliveryDate = date[0]

            redeemOrderReq.deliveryInfo.fromTime = formatedtime[0]
            redeemOrderReq.deliveryInfo.toTime = formatedtime[1].substring(0, formatedtime[1].length - 1)
        }

        // Any bank selection is replaced by 0 unless isFromBank is true.
        when(isFromBank){
            true -> { redeemOrderReq.paymentInfo.bankId = selectedBankID }
            false -> { redeemOrderReq.paymentInfo.bankId = 0 }
        }

        when(isCashOnDelivery) {
            true -> {
                redeemOrderReq.paymentInfo.approvalImage.approvalImage = ""
                redeemOrderReq.paymentInfo.approvalImage.approvalImageExtension = "jpg"
                // Cash on delivery sends an empty image, the fixed service id 7, the delivery
                // phone as the payment phone, and a null remark.
                redeemOrderReq.paymentInfo.paymentServiceId = 7
                redeemOrderReq.paymentInfo.phoNo = rewardCartDetail.deliveryInfo.phoNo
                redeemOrderReq.paymentInfo.remark = null
            }

            false -> {
                redeemOrderReq.paymentInfo.approvalImage.approvalImage = encodedImage
                redeemOrderReq.paymentInfo.approvalImage.approvalImageExtension = "jpg"
                redeemOrderReq.paymentInfo.paymentServiceId = paymentServiceGateWay.id
                // The stored phone gets a leading "0", so "9123" becomes "09123". When
                // paymentPhone is empty, phoNo keeps whatever an earlier call set.
                if (!paymentPhone.isNullOrEmpty()) {
                    redeemOrderReq.paymentInfo.phoNo = "0" + paymentPhone
                }
                redeemOrderReq.paymentInfo.remark = paymentRemark
            }
        }

        
        return  repository.redeemOrder(redeemOrderReq)
    }

    /**
     * Builds the order the same way as redeemOrder, except that it never uses a bank, sends
     * paymentPhone without a leading "0", and submits through redeemOrderByKBZPay.
     */
    fun redeemOrderByKPay(isNoPaymentRequired: Boolean,isCashOnDelivery: Boolean): LiveData<Resource<PostOrderResponse>> {


        redeemOrderReq.totalAmt = rewardCartDetail.totalAmt
        redeemOrderReq.netAmt = rewardCartDetail.totalAmt + rewardCartDetail.deliveryInfo.deliveryAmt
        redeemOrderReq.deliveryFee = rewardCartDetail.deliveryInfo.deliveryAmt
        redeemOrderReq.totalPoint = rewardCartDetail.totalPoint
        redeemOrderReq.myOwnPoint = rewardCartDetail.myOwnPoint
        redeemOrderReq.platForm = 1
        redeemOrderReq.productInfo = rewardCartDetail.productInfo.map { item -> RedeemOrderReq.ProductInfo(item.point, item.productId, item.qty, item.rewardAmount, item.rewardPercent, item.skuId) }

        redeemOrderReq.deliveryInfo.address = rewardCartDetail.deliveryInfo.address
        redeemOrderReq.deliveryInfo.cityId = rewardCartDetail.deliveryInfo.cityId
        redeemOrderReq.deliveryInfo.deliverServiceId = rewardCartDetail.deliveryInfo.deliveryServiceId
        redeemOrderReq.deliveryInfo.name = rewardCartDetail.deliveryInfo.name
        redeemOrderReq.deliveryInfo.phoNo = rewardCartDetail.deliveryInfo.phoNo
        redeemOrderReq.deliveryInfo.remark = rewardCartDetail.deliveryInfo.remark
        redeemOrderReq.deliveryInfo.townshipId = rewardCartDetail.deliveryInfo.townshipId

        // Parses the date the same way as redeemOrder, and a non-empty value likewise needs both
        // "(" and "-".
        if (rewardCartDetail.deliveryInfo.deliveryDate.isNullOrEmpty()) {
            redeemOrderReq.deliveryInfo.deliveryDate = ""
            redeemOrderReq.deliveryInfo.fromTime = ""
            redeemOrderReq.deliveryInfo.toTime = ""
        } else {
            val date = rewardCartDetail.deliveryInfo.deliveryDate!!.split("(").toTypedArray()
            val formatedtime = date[1].split("-").toTypedArray()
            redeemOrderReq.deliveryInfo.deliveryDate = date[0]

            redeemOrderReq.deliveryInfo.fromTime = formatedtime[0]
            redeemOrderReq.deliveryInfo.toTime = formatedtime[1].substring(0, formatedtime[1].length - 1)
        }

        redeemOrderReq.paymentInfo.bankId = 0

        when(isCashOnDelivery) {
            true -> {
                redeemOrderReq.paymentInfo.approvalImage.approvalImage = ""
                redeemOrderReq.paymentInfo.approvalImage.approvalImageExtension = "jpg"
                redeemOrderReq.paymentInfo.paymentServiceId = 7
                redeemOrderReq.paymentInfo.phoNo = rewardCartDetail.deliveryInfo.phoNo
                redeemOrderReq.paymentInfo.remark = null
            }

            false -> {
                redeemOrderReq.paymentInfo.approvalImage.approvalImage = encodedImage
                redeemOrderReq.paymentInfo.approvalImage.approvalImageExtension = "jpg"
                redeemOrderReq.paymentInfo.paymentServiceId = paymentServiceGateWay.id
                // Sent without a "0" prefix, unlike in redeemOrder; an empty value overwrites any
                // earlier phone.
                redeemOrderReq.paymentInfo.phoNo = paymentPhone
                redeemOrderReq.paymentInfo.remark = paymentRemark
            }
        }

        return  repository.redeemOrderByKBZPay(redeemOrderReq)
    }

}
