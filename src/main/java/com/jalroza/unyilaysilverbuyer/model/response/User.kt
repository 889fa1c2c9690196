/*
 * Immutable user record; every field is required, with no defaults.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class User(
    val cityId: Int,
    val email: String,
    val id: Int,
    val name: String,
    val phoneNo: String,
    val townshipId: Int
)
