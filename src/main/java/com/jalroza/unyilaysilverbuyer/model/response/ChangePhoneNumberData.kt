/*
 * Immutable bundle pairing user and config ids with one combined email-or-phone string.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ChangePhoneNumberData(
    val userId: Int,
    val emailOrPhoneNo: String,
    val applicationConfigId: Int
)
