/*
 * Holds mutable category data whose defaults allow a no-argument instance with empty
 * subcategories.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class MainCategoryResponseItem(
    var id: Int = 0,
    var name: String = "",
    var subCategory: List<SubCategoryX> = arrayListOf(),
    var url: String = ""
)
