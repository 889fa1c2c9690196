/*
 * Wraps one required User, without any message or token field.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class UserResponse(
    val user: User
)
