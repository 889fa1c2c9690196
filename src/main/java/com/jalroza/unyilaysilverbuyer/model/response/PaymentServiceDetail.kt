/*
 * Holds one payment service entry: account and holder details, display URLs, and active and
 * gateway flags.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PaymentServiceDetail(
    val accountNo: String,
    val backgroundUrl: String,
    val holderName: String,
    val isActive: Boolean,
    val isPaymentGateWay: Boolean,
    val name: String,
    val paymentServiceId: Int,
    val paymentType: String,
    val url: String
)
