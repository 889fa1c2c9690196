/*
 * Line item holding product and SKU ids, name, quantity, and original, price and promotion values.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Item(
    val name: String,
    val originalPrice: Int,
    val price: Int,
    val productId: Int,
    val promotePercent: Int,
    val promotePrice: Int,
    val qty: Int,
    val sku: String,
    val skuId: Int
)
