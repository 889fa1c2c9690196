/*
 * Holds a main category's id, name, url and its landing product categories.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class EachCategoryData(
    val landingProductCategory: List<LandingProductCategory>,
    val mainCategoryId: Int,
    val mainCategoryName: String,
    val url: String
)
