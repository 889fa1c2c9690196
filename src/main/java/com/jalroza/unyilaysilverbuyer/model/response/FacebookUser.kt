/*
 * Immutable user record with a Facebook id, contact details, birth date, and city and township
 * ids.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class FacebookUser(
    val id: Int,
    val facebookId: String,
    val phoneNo: String,
    val email: String,
    val name: String,
    val dateOfBirth: String,
    val cityId: Int,
    val townshipId: Int
)
