/*
 * Every field has a default, so an instance can be built with no arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class OrderStatus(
    val id: Int = 0,
    val name: String = ""
)
