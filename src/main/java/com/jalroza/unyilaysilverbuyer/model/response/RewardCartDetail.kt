/*
 * Holds a reward cart as plain data: amounts and points on the outer class, one DeliInfo for
 * delivery and a list of ProductInfo rows. Every field has a default, so an instance can be built
 * with no arguments and unset fields read as zero, empty string or empty list.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class RewardCartDetail(
    val deliveryFee: Double = 0.0,
    val deliveryInfo: DeliInfo= DeliInfo(),
    val myOwnPoint: Int= 0,
    val netAmt:Double= 0.0,
    val newPaymentService: List<CartResponseData.NewPaymentService> = listOf(),
    val paymentService: List<CartResponseData.PaymentServiceCart> = listOf(),
    val productInfo: ArrayList<ProductInfo> = arrayListOf(),
    val totalAmt: Double = 0.0,
    val totalPoint: Int= 0,
){
    /**
     * One product row; its fields are var, unlike the outer val fields, so a row can be edited in
     * place.
     */
    data class ProductInfo(
        var availableQty: Int= 0,
        var fixedPrice: Double= 0.0,
        var name: String= "",
        var originalPrice: Double= 0.0,
        var point: Int = 0,
        var productId: Int = 0,
        var productUrl: String = "",
        var qty: Int = 0,
        var rewardAmount:Double = 0.0,
        var rewardPercent: Int = 0,
        var skuId: Int = 0,
        var variation: String = ""
    )
    /**
     * Delivery details; every field is var and defaults to zero or an empty string.
     */
    data class DeliInfo(
        var address: String = "",
        var areaInfo: String = "",
        var cityId: Int =  0,
        var cityName: String = "",
        var deliveryAmt: Double = 0.0,
        var deliveryDate: String = "",
        var deliveryFromTime: String = "",
        var deliveryServiceId: Int = 0,
        var deliveryToTime: String = "",
        var fromEstDeliveryDay: Int = 0,
        var name: String = "",
        var phoNo: String = "",
        var remark: String = "",
        var toEstDeliveryDay: Int = 0,
        var townshipId: Int = 0,
        var townshipName: String = "",
        var userId: Int = 0
    )
}
