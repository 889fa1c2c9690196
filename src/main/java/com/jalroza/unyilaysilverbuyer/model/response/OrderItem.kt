/*
 * Immutable line item that carries an original price, a promote price and percent, a quantity and
 * SKU details.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class OrderItem(
    val id: Int,
    val name: String,
    val originalPrice: Double,
    val promotePercent: Int,
    val promotePrice: Double,
    val qty: Int,
    val skuId: Int,
    val skuValue: String,
    val url: String
)
