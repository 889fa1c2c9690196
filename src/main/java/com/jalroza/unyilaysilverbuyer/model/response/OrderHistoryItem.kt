/*
 * Immutable value type for one order history entry, with dates held as plain strings and price as
 * a Double; equality compares every field.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class OrderHistoryItem(
    val createdDate: String,
    val orderDate: String,
    val orderId: Int,
    val orderStatus: String,
    val orderStatusId: Int,
    val paymentDate: String,
    val paymentServiceImgPath: String,
    val paymentStatusId: Int,
    val paymentStatusName: String,
    val price: Double,
    val productUrl: String,
    val qty: Int,
    val voucherNo: String
)
