/*
 * Groups one brand's name, logo and link with its BrandItem products.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ProductListByBrand(
    val brandLogo: String,
    val brandName: String,
    val products: List<BrandItem>,
    val url: String
)
