/*
 * Holds one order's details as mutable fields: amounts, items, status, delivery and payment data.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * Every field has a default, so a no-argument constructor exists and unset fields start at zero,
 * empty, false or fresh default objects.
 */
data class OrderDetailResponse(
    var deliveryFee: Double = 0.0,
    var deliveryInfo: DeliveryInfo = DeliveryInfo(),
    var isDeleted: Boolean = false,
    var netAmt: Double = 0.0,
    var newPaymentService: List<CartResponseData.NewPaymentService> = listOf(),
    var orderDate: String = "",
    var orderId: Int = 0,
    var orderItem: List<OrderItem> = listOf(),
    var orderStatus: OrderStatus = OrderStatus(),
    var paymentInfo: List<PaymentInfo> = listOf(),
    var paymentService: List<PaymentServiceX> = listOf(),
    var totalAmt: Double = 0.0,
    var userId: Int = 0,
    var userUrl: String = "",
    var voucherNo: String = ""
)
