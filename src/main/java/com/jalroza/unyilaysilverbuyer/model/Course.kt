/*
 * Mutable course record; every field has a default, so a no-argument constructor exists.
 */
package com.jalroza.unyilaysilverbuyer.model

data class Course(
    var createdDate: String = "",
    var count: Int = 0,
    var id: Int = 0,
    var isActive: Boolean = false,
    var name: String = "",
    var description: String = "",
    var qty: Int = 0,
    var sku: String = ""
)
