/*
 * Mutable popular-item record of prices, favourite flag and order count; every property is
 * defaulted, so PopularItems() needs no arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PopularItems(
    var fromPrice: Double=0.0,
    var hasFromToPrice: Boolean=false,
    var id: Int=0,
    var isFav: Boolean=false,
    var name: String="",
    var orderCount: Int=0,
    var originalPrice: Double =0.0,
    var promotePercent: Int=0,
    var promotePrice:Double=0.0,
    var toPrice: Double=0.0,
    var url: String=""
)
