/*
 * Holds a town entry's delivery fields; every field is mutable and defaults to zero or empty,
 * allowing argument-free construction.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class TownListResponse(
    var cityId: Int = 0,
    var deliveryServiceId: Int = 0,
    var deliveryServiceTimeId: Int = 0,
    var deliveryTimeGap: String = "",
    var description: String = "",
    var fromEstDeliveryDay: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var serviceAmount: Int = 0,
    var toEstDeliveryDay: Int = 0
)
