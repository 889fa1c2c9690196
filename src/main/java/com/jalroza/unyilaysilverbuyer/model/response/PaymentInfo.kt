/*
 * Holds one payment record: bank details, approval flag and nested PaymentService and
 * PaymentStatus values, all required and read-only.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PaymentInfo(
    val approveImg: String,
    val bankId: Int,
    val bankName: String,
    val bankLogo: String,
    val id: Int,
    val isApproved: Boolean,
    val paymentService: PaymentService,
    val paymentStatus: PaymentStatus,
    val phoneNo: String,
    val remark: String,
    val transactionDate: String
)
