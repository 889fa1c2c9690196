/*
 * Immutable value that groups a user id, a code and a config id.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class OtpData(
    val userId: Int,
    val code: String,
    val applicationConfigId: Int
)
