/*
 * Properties are all mutable with defaults, so an instance can be built without arguments and
 * filled later.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class DeliverySlotResponseData(
    var deliverySerivceTimeList: List<DeliverySerivceTime> = listOf(),
    var occupiedList: List<Occupied> = listOf(),
    var selectedDate: String = "",
    var userSelectedDeliveryDate: String = "",
    var weekOne: WeekOne = WeekOne(),
    var weekTwo: WeekTwo = WeekTwo()
)
