/*
 * Holds one product's detail data in a mutable data class. Every property defaults to zero, false,
 * an empty string, an empty list or a new ProductClip, so an instance can be built with no
 * arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * All properties are var, so generated equals and hashCode follow the current values; an instance
 * changed after use as a set element or map key is no longer found there.
 */
data class ProductDetailResponse(
    var customerCarePhone: String = "",
    var description: String = "",
    var fromPrice: Int = 0,
    var hasFromToPrice: Boolean = false,
    var id: Int = 0,
    var isFav: Boolean = false,
    var name: String = "",
    var price: Int = 0,
    var priceId: Int = 0,
    var productCategory: List<ProductCategory> = listOf(),
    var productCategoryId: Int = 0,
    var productClip: ProductClip = ProductClip(),
    var productImage: List<ProductImage> = listOf(),
    var promoteId: Int = 0,
    var promotePercent: Int = 0,
    var promotePrice: Int = 0,
    var qty: Int = 0,
    var sharedUrl: String = "",
    var skuValue: List<SkuValue> = listOf(),
    var tagsList: List<Tags> = listOf(),
    var toPrice: Int = 0,
    var variant: List<Variant> = listOf(),
    var variantValues: List<VariantValue> = listOf()
)
