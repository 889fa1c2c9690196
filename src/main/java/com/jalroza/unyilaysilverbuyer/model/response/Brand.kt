/*
 * Read-only brand with an id, a name, a logo URL and a separate URL.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Brand(
    val id: Int,
    val logoUrl: String,
    val name: String,
    val url: String
)
