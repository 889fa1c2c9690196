/*
 * Holds one subcategory's id, mainCategoryId, name, product count, url and an untyped variant
 * list.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class SubCategory(
    val id: Int,
    val mainCategoryId: Int,
    val name: String,
    val productCount: Int,
    val url: String,
    val variant: List<Any>
)
