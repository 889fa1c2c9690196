/*
 * Holds a from-time and to-time pair as read-only strings, both empty by default.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class DeliverySerivceTime(
    val fromTime: String = "",
    val toTime: String = ""
)
