/*
 * Read-only wrapper around the list of main categories, with no default, so it must always be
 * supplied.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class AllCategory(
    val mainCategory: List<MainCategory>
)
