/*
 * Describes a product listing with its prices, promotion values and favourite flag.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class NewItems(
    var createdDate: String = "",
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
