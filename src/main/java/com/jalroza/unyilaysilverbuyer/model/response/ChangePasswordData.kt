/*
 * Immutable bundle carrying a user's old and new passwords with user and config ids.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ChangePasswordData(
    val newPassword: String,
    val oldPassword: String,
    val userId: Int,
    val applicationConfigId: Int
)
