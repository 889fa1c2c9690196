/*
 * Mutable category record whose defaults give it a no-argument constructor.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ProductCategory (
    var isMainCategory: Boolean = false,
    var productCategoryId: Int = 0,
    var productCategoryName: String = "",
    var url: String = ""
)
