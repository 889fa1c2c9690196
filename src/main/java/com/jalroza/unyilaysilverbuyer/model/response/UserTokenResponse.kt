/*
 * Pairs a Token with a User, without the message field.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class UserTokenResponse(
    val token: Token,
    val user: User
)
