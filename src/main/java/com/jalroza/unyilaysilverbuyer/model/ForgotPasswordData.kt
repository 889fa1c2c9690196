/*
 * Pairs an email or phone number with an application config id, both required.
 */
package com.jalroza.unyilaysilverbuyer.model

data class ForgotPasswordData(val emailOrPhoneNo: String, val applicationConfigId: Int)
