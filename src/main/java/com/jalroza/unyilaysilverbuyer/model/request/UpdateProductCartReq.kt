/*
 * Request body that wraps only a list of cart items, empty by default.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class UpdateProductCartReq(
    var productCarts: List<ProductCart> = emptyList()
)
