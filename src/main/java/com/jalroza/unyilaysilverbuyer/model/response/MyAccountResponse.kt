/*
 * Holds an account's contact, location and user type details, all required and read-only.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class MyAccountResponse(
    val address: String,
    val cityName: String,
    val email: String,
    val id: Int,
    val name: String,
    val phoneNo: String,
    val townName: String,
    val url: String,
    val userTypeName: String
)
