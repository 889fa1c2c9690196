/*
 * Mutable holder whose fields all have defaults, so it can be built empty and filled in one field
 * at a time.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class PayAgainRequestData(
    var approvalImage: ApprovalImage = ApprovalImage(),
    var bankId: Int = 0,
    var orderId: Int = 0,
    var paymentServiceId: Int = 0,
    var phoNo: String = "",
    var remark: String = ""
)
