/*
 * Immutable record of a product's id, name, creation date, original and promoted prices, promotion
 * percent and url.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class BrandItem(
    val createdDate: String,
    val name: String,
    val originalPrice: Int,
    val productId: Int,
    val promotePercent: Int,
    val promotePrice: Int,
    val url: String
)
