/*
 * Every field has a default, so an instance can be built without arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PaymentServiceX(
    var id: Int = 0,
    var imgUrl: String = "",
    var name: String = "",
)
