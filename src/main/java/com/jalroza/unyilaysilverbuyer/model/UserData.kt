/*
 * Credentials with a user type and config id; all four fields are required.
 */
package com.jalroza.unyilaysilverbuyer.model

data class UserData(
        val emailOrPhoneNo: String,
        val password: String,
        val userType: String,
        val applicationConfigId: Int
)
