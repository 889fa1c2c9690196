/*
 * Holds one product entry in a category listing, with name, link, favourite flag and prices.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class SubAndMainCategoryResponseItem(
    var fromPrice: Double = 0.0,
    var hasFromToPrice: Boolean = false,
    var isFav: Boolean = false,
    var name: String = "",
    var originalPrice: Double = 0.0,
    var productId: Int = 0,
    var promotePercent: Int = 0,
    var promotePrice: Double = 0.0,
    var toPrice: Double = 0.0,
    var url: String = ""
)
