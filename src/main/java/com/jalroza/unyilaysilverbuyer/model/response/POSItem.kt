/*
 * Immutable value type; data class equality compares all six fields.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class POSItem(
    val name: String,
    val price: Double,
    val productId: Int,
    val qty: Int,
    val sku: String,
    val skuId: Int
)
