/*
 * Holds a member's profile (level, name, point total, message and links, including a QR code link)
 * with no defaults.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class MemberInfo(
    val memberLevel: String,
    val memberLevelUrl: String,
    val message: String,
    val name: String,
    val qrCodeUrl: String,
    val totalPoint: Int,
    val url: String,
    val userId: Int
)
