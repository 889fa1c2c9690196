/*
 * Mutable category record with nested subcategories; every property has a default, so a
 * no-argument constructor exists.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class CategoryData(
    var id: Int = 0,
    var name: String = "",
    var subCategory: List<SubCategory> = listOf(),
    var url: String = "",
    var videoUrl: String = ""
)
