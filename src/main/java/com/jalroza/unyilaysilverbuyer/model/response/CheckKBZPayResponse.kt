/*
 * Immutable wrapper around a single order id, with data-class equality and copy.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class CheckKBZPayResponse(
    val orderId: Int
)
