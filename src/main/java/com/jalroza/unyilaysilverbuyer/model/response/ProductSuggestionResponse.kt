/*
 * Pairs a suggested product's name with its image URL.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ProductSuggestionResponse(
    val imageUrl: String,
    val name: String
)
