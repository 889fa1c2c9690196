/*
 * Pairs a Token with a FacebookUser; both fields are required and non-null.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class FacebookUserTokenResponse(
    val token: Token,
    val user: FacebookUser
)
