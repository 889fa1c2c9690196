/*
 * Immutable value holding a user id, a contact string and an application config id.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class OtpResendData(
    val applicationConfigId: Int,
    val emailOrPhoneNo: String,
    val userId: Int
)
