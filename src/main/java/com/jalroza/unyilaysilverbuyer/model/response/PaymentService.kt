/*
 * Holds mutable payment-service details; the empty-string defaults let it be built with no
 * arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PaymentService(
    var imgPath: String = "",
    var bankName: String = "",
    var name: String = ""
)
