/*
 * A product summary whose prices are Double, unlike the Int prices in related-tag items.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ProductListItem(
    val name: String,
    val originalPrice: Double,
    val productId: Int,
    val promotePercent: Int,
    val promotePrice: Double,
    val url: String
)
