/*
 * Holds an access token string, its integer accessTokenExpiration and a refresh token string.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class Token(
    val accessToken: String,
    val accessTokenExpiration: Int,
    val refreshToken: String
)
