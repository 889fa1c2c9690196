/*
 * One product in a tag listing, with original and promoted prices, a from–to price range flagged
 * by hasFromToPrice, and its tag ids.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ProductListByRelatedTagResponseItem(
    val fromPrice: Int,
    val hasFromToPrice: Boolean,
    val isFav: Boolean,
    val name: String,
    val originalPrice: Int,
    val productId: Int,
    val promotePercent: Int,
    val promotePrice: Int,
    val tagId: List<Int>,
    val toPrice: Int,
    val url: String
)
