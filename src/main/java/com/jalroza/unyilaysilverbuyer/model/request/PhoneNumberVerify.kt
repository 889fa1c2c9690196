/*
 * Immutable value pairing a code with the user id, contact string and application config id it
 * goes with.
 */
package com.jalroza.unyilaysilverbuyer.model.request

data class PhoneNumberVerify(
    val userId: Int,
    val code: String,
    val emailOrPhoneNo: String,
    val applicationConfigId: Int
)
