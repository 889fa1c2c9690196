/*
 * Mutable holder pairing a delivery date and from/to time strings with the ProductCart lines they
 * apply to.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class UpdateDeliveryDateTimeReq(
    var deliveryDate: String = "",
    var deliveryFromTime: String = "",
    var deliveryToTime: String = "",
    var productCarts: List<ProductCart> = listOf()
)
