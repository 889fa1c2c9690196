/*
 * Combines a message, Token and User; all three are required.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class UserTokenMessageResponse(
    val message: String,
    val token: Token,
    val user: User
)
