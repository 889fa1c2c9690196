/*
 * Pairs a message with a User; both fields are required.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class UserMessageResponse(
    val message: String,
    val user: User
)
