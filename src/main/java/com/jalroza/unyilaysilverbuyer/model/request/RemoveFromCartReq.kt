/*
 * Names a cart line by product and SKU id only, with no quantity; both default to zero.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class RemoveFromCartReq(
    var productId: Int = 0,
    var skuId: Int = 0
)
