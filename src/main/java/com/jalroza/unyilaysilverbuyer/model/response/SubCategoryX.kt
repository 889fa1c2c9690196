/*
 * Holds a subcategory's id, mainCategoryId, name and url, with no product count or variant list.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class SubCategoryX(
    val id: Int,
    val mainCategoryId: Int,
    val name: String,
    val url: String
)
