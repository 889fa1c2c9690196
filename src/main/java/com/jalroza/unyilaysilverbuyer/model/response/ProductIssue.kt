/*
 * Mutable record pairing a product and SKU with a quantity, an action and a reason; every field
 * has a default.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ProductIssue(
    var action: String = "",
    var productId: Int = 0,
    var productName: String = "",
    var qty: Int = 0,
    var reason:String="",
    var skuId: Int =0
)
