/*
 * Pairs required maximum and minimum prices as Double values.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PriceRangeResponse(
    val maxPrice: Double,
    val minPrice: Double
)
