/*
 * Carries one wish-list product: id, name, url, favourite flag, and original, promoted and from-to
 * prices.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class WishListItemResponse(
    val fromPrice: Double,
    val hasFromToPrice: Boolean,
    val isFav: Boolean,
    val name: String,
    val originalPrice: Double,
    val productId: Int,
    val promotePercent: Int,
    val promotePrice: Double,
    val toPrice: Double,
    val url: String
)
