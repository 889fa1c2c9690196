/*
 * Wraps a single required Response value, reached from PostOrderResponse.precreate.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Precreate(
    val response: Response,
)
