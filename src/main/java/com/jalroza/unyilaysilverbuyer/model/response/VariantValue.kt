/*
 * Immutable pairing of an integer value identifier with its name.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class VariantValue(
    val valueId: Int,
    val valueName: String
)
