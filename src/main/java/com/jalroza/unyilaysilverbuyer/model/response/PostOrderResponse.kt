/*
 * Groups order reply fields with a nested Precreate and a ProductIssue list; no field has a
 * default.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PostOrderResponse(
    val nonceStr: String,
    val orderId: Int,
    val precreate: Precreate,
    val timestamp: Int,
    val productIssues: List<ProductIssue>,
     val transactionId: String,
)
