/*
 * Mutable product record with prices, favourite flag, quantity and order count; createdDate is
 * kept as a String, not parsed.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Product(
        var createdDate: String="",
        var id: Int=0,
        var isFav: Boolean=false,
        var name: String="",
        var orderCount: Int=0,
        var originalPrice: Double=0.0,
        var promotePercent: Int=0,
        var promotePrice: Double=0.0,
        var qty: Int=0,
        var url: String=""
)
