/*
 * Carries an email or phone number, password and config id together.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ResetPasswordData (
    val emailOrPhoneNo: String,
    val password: String,
    val applicationConfigId: Int
)
