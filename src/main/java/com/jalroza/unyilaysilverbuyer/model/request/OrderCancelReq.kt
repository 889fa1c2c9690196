/*
 * Names the order to cancel by its integer id.
 */
package com.jalroza.unyilaysilverbuyer.model.request

/**
 * The id defaults to zero until it is set.
 */
data class OrderCancelReq(
    var orderId: Int = 0
)
