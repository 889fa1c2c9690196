/*
 * Mutable cart line of product id, SKU id and quantity, each defaulting to zero when omitted.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class ProductCart(
    var productId: Int = 0,
    var qty: Int = 0,
    var skuId: Int = 0
)
