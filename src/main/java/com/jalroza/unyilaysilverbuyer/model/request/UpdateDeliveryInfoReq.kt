/*
 * Carries a delivery address, city and township ids, a remark, a user id and cart items, with
 * every field defaulting to empty or zero.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class UpdateDeliveryInfoReq(
    var address: String = "",
    var cityId: Int = 0,
    var productCarts: List<ProductCart> = emptyList(),
    var remark: String = "",
    var townshipId: Int = 0,
    var userId: Int = 0
)
