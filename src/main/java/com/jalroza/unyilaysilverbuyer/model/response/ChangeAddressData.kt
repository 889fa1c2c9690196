/*
 * Immutable bundle of a user's new address, city and town ids, and config id.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class ChangeAddressData(
    val address: String,
    val cityId: Int,
    val townId: Int,
    val userId: Int,
    val applicationConfigId: Int
)
