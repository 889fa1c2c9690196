/*
 * Holds a redeem-order request as mutable data classes: the order's amounts and points, plus
 * nested delivery, payment and per-item product details. Every field has a default, so each class
 * can be built empty and filled in afterwards.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class RedeemOrderReq(
    var deliveryFee: Double = 0.0,
    var deliveryInfo: DeliveryInfo = DeliveryInfo(),
    var myOwnPoint: Int = 0,
    var netAmt: Double = 0.0,
    var paymentInfo: PaymentInfo = PaymentInfo(),
    var platForm: Int = 0,
    var productInfo: List<ProductInfo> = listOf(),
    var totalAmt: Double = 0.0,
    var totalPoint: Int = 0
) {
    /**
     * Dates and times are plain strings, so their format is not checked here.
     */
    data class DeliveryInfo(
        var address: String = "",
        var cityId: Int = 0,
        var deliverServiceId: Int = 0,
        var deliveryDate: String = "",
        var fromTime: String = "",
        var name: String = "",
        var phoNo: String = "",
        var remark: String = "",
        var toTime: String = "",
        var townshipId: Int = 0
    )

    /**
     * remark is the only nullable field here; the rest default to zero, empty text or a new
     * default object.
     */
    data class PaymentInfo(
        var approvalImage: ApprovalImage = ApprovalImage(),
        var bankId: Int = 0,
        var paymentServiceId: Int = 0,
        var phoNo: String = "",
        var remark: String? = ""
    )

    /**
     * One entry per item in productInfo, which defaults to an empty list.
     */
    data class ProductInfo(
        var point: Int = 0,
        var productId: Int = 0,
        var qty: Int = 0,
        var rewardAmount: Double = 0.0,
        var rewardPercent: Int = 0,
        var skuId: Int = 0
    )
}
