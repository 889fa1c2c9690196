/*
 * Read-only pair of an id and a name, both required, with no defaults.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class BannerLinkItem(
    val id: Int,
    val name: String
)
