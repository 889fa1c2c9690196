/*
 * Immutable category record with id, name, description and url; equality compares all four.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class CategoryItem(
    val description: String,
    val id: Int,
    val name: String,
    val url: String
)
