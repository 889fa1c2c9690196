/*
 * Carries a single message string, which is read-only and non-null.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class MessageResponse(
    val message: String
)
