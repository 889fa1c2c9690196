/*
 * Holds points and member-level data; every field has a default, so it can be built with no
 * arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class MPResponse(
    var description : String = "",
    var expiredDate : String = "",
    var memberLevel : String = "",
    val maxPoint: Int = 0,
    var totalPoint: Int = 0,
    var userId : Int = 0
)
