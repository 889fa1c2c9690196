/*
 * Holds one city record; every field is mutable and has a default, so it can be built with no
 * arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class City(
    var createdBy: Int = 0,
    var createdDate: String = "",
    var id: Int = 0,
    var name: String = "",
    var remark: String = ""
)
