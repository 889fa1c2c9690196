/*
 * Describes a delivery service with its amount, image path and an estimated delivery range in days
 * given by from and to counts; every field defaults to zero or empty.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class DeliveryService(
    var fromEstDeliveryDay: Int = 0,
    var id: Int = 0,
    var imgPath: String = "",
    var name: String = "",
    var serviceAmount: Int = 0,
    var toEstDeliveryDay: Int = 0
)
