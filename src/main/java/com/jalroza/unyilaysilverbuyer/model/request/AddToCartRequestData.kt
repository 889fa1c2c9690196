/*
 * Carries the product, SKU and quantity for an add-to-cart request.
 */
package com.jalroza.unyilaysilverbuyer.model.request

/**
 * Every field defaults to zero until it is set.
 */
data class AddToCartRequestData(
    var productId: Int = 0,
    var qty: Int = 0,
    var skuId: Int = 0
)
