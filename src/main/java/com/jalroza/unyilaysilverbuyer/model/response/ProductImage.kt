/*
 * Holds one product image record, with a full URL and a thumbnail URL.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * No property has a default, so every value must be supplied.
 */
data class ProductImage(
    var createdBy: Int,
    var createdDate: String,
    var id: Int,
    var isMain: Boolean,
    var productId: Int,
    var thumbnailUrl: String,
    var url: String
)
