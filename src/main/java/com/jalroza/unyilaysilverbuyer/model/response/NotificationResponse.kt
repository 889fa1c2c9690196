/*
 * Holds one notification; count and isSeen are var, so they can change after creation.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class NotificationResponse(
    val body: String,
    var count: Int,
    val id: Int,
    var isSeen: Boolean,
    val url: String?,
    val notificationDate: String,
    val redirectAction: String?,

    val referenceAttribute:String?

)
