/*
 * Holds the detail of one reward product in mutable fields, each defaulting to an empty string,
 * empty list or zero, so an instance can be built with no arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * Unlike RewardItem, the amount and point fields here are Ints.
 */
data class RewardPDResponse(
    var description: String = "",
    var endDate: String = "",
    var fixedAmount: Int = 0,
    var myOwnPoint: Int = 0,
    var name: String = "",
    var originalPrice: Int = 0,
    var point: Int = 0,
    var productCategory: List<ProductCategory> = listOf(),
    var productId: Int = 0,
    var productImage: List<String> = listOf(),
    var productTag: List<String> = listOf(),
    var qty: Int = 0,
    var rewardAmount: Int = 0,
    var rewardPercent: Int = 0,
    var skuValue: List<SkuValue> = listOf(),
    var startDate: String = "",
    var variant: List<Variant> = listOf(),
    var variantValues: List<VariantValue> = listOf()
)
