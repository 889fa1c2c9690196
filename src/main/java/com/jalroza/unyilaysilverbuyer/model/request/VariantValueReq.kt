/*
 * Holds four integer ids for a product, a current variant, a selected variant and a selected
 * value, each defaulting to zero.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class VariantValueReq(
    var currentVariantId: Int = 0,
    var productId: Int = 0,
    var selectedValueId: Int = 0,
    var selectedVariantId: Int = 0
)
