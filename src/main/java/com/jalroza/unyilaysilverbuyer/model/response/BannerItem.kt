/*
 * Read-only banner with its own id, name and URL, plus the id of the banner link it refers to.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class BannerItem(
    val bannerLinkId: Int,
    val id: Int,
    val name: String,
    val url: String
)
