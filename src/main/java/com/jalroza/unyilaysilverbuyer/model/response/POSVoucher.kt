/*
 * Holds one point-of-sale voucher as an immutable value: shop and cashier details, payment data,
 * amounts and its POSItem lines, all non-null and required.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class POSVoucher(
    val address: String,
    val bankName: String,
    val cashier: String,
    val changed: Int,
    val commercialTax: Double,
    val deliveryAmount: Double,
    val discount: Int,
    val itemList: List<POSItem>,
    val netAmount: Double,
    val orderDate: String,
    val orderId: Int,
    val paymentType: String,
    val phoneNo: String,
    val qrCode: String,
    val shopName: String,
    val taxplayerId: Int,
    val totalAmount: Double,
    val voucherNo: String
)
