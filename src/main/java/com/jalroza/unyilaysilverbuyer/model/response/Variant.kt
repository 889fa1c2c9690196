/*
 * Immutable pairing of a variant's name with its integer identifier.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Variant(
    val name: String,
    val variantId: Int
)
