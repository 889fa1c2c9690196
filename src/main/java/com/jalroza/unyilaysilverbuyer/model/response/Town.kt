/*
 * Holds a town's ids, delivery service details, estimated delivery day range and serviceAmount in
 * mutable fields; every field has a default, so Town() needs no arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Town(
    var cityId: Int = 0,
    var deliveryServiceId: Int = 0,
    var deliveryServiceTimeId: Int = 0,
    var description: String = "",
    var fromEstDeliveryDay: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var serviceAmount: Double = 0.0,
    var toEstDeliveryDay: Int = 0
)
