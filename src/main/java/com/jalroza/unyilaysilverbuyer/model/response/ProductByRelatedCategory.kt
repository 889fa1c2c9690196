/*
 * Immutable record of one product: price range, original and promoted prices, category, favourite
 * flag and URL; every field must be passed in.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ProductByRelatedCategory(
    val fromPrice: Int,
    val hasFromToPrice: Boolean,
    val isFav: Boolean,
    val name: String,
    val originalPrice: Int,
    val productCategoryId: Int,
    val productId: Int,
    val promotePercent: Int,
    val promotePrice: Int,
    val toPrice: Int,
    val url: String
)
