/*
 * Image string plus its extension; both have defaults, so FacebookUserData can call UserImage()
 * for its default image.
 */
package com.jalroza.unyilaysilverbuyer.model

data class UserImage(val userImageStr: String = "", val userImageStrExtension: String = "")
