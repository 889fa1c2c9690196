/*
 * Holds a cart response as mutable data classes: top-level amounts beside a delivery record, two
 * payment lists, a product list and an issues list, with NewPaymentService nesting its own gateway
 * list. Every property has a default, so each class can be built with no arguments and unset
 * fields read as zero, empty or false, never null.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * Only productInfo is a mutable ArrayList, so items can be added or removed in place; the other
 * lists are read-only List types and must be replaced to change.
 */
data class CartResponseData(

    var deliveryFee: Double = 0.0,

    var deliveryInfo: DeliveryInfoCart = DeliveryInfoCart(),

    var netAmt: Double = 0.0,

    var newPaymentService: List<NewPaymentService> = emptyList(),

    var paymentService: List<PaymentServiceCart> = emptyList(),

    var productInfo: ArrayList<ProductInfo> =  ArrayList(),

    var productIssues: List<ProductIssue> = emptyList(),

    var totalAmt: Double = 0.0
){
    data class DeliveryInfoCart(

        var address: String = "",

        var areaInfo: String = "",

        var cityId: Int = 0,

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

    data class NewPaymentService(

        var id: Int = 0,

        var name: String = "",

        var paymentServiceGateWay: List<PaymentServiceGateWay> = emptyList(),

        var paymentType: String = "",

        var serNo: Int = 0,

        var url: String = ""
    )

    data class PaymentServiceCart(

        var id: Int = 0,

        var imgUrl: String = "",

        var name: String = ""
    )

    /**
     * price and promotePrice both default to 0.0, so a zero cannot tell an unset price from a real
     * one.
     */
    data class ProductInfo(

        var availableQty: Int = 0,

        var name: String = "",

        var price: Double = 0.0,

        var productId: Int = 0,

        var productUrl: String = "",

        var promotePrice: Double = 0.0,

        var qty: Int = 0,

        var skuId: Int = 0,

        var variation: String = "",

        var action: String = "",

        var reason: String = ""
    )

    data class PaymentServiceGateWay(

        var id: Int = 0,

        var isPaymentGateWay: Boolean = false,

        var name: String = "",

        var url: String = ""
    )
}
