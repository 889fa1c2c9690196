/*
 * Groups a category's id, name and link with its product list.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class MainCategory(
    val id: Int,
    val name: String,
    val productListBuyers: List<ProductListItem>,
    val url: String
)
