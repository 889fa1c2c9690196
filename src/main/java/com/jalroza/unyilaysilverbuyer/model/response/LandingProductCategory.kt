/*
 * Holds one product's data, pairing its regular price with a promoted price and discount percent,
 * plus its subcategory.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class LandingProductCategory(
    val name: String,
    val originalPrice: Double,
    val productId: Int,
    val promotePercent: Int,
    val promotePrice: Double,
    val subCategoryId: Int,
    val subCategoryName: String,
    val url: String
)
