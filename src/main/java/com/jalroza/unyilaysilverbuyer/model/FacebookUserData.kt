/*
 * Facebook user details with an application config id; only the birth date and image may be
 * omitted, since they have defaults.
 */
package com.jalroza.unyilaysilverbuyer.model

data class FacebookUserData(
        val facebookId: String,
        val name: String,
        val emailOrPhoneNo: String,
        val dateOfBirth: String? = "2020-08-05T09:07:27.211Z",
        val userImage: UserImage = UserImage(),
        val applicationConfigId: Int
)
