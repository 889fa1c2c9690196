/*
 * Holds one delivery date with a from and to time, all strings.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Occupied(
    val deliveryDate: String,
    val fromTime: String,
    val toTime: String
)
