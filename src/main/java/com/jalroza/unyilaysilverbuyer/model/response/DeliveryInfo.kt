/*
 * Holds one delivery's recipient name, phone, address, city, township, date and remark, plus the
 * chosen DeliveryService; every field is mutable and defaults to zero, an empty string or a new
 * DeliveryService.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class DeliveryInfo(
    var address: String = "",
    var cityId: Int = 0,
    var cityName: String = "",
    var deliveryDate: String = "",
    var deliveryService: DeliveryService = DeliveryService(),
    var name: String = "",
    var phNo: String = "",
    var remark: String = "",
    var townshipId: Int = 0,
    var townshipName: String = ""
)
