/*
 * Holds one reward product's prices, points, quantity, link and dates as read-only values.
 */
package com.jalroza.unyilaysilverbuyer.model.response

/**
 * No field has a default, so all twelve must be passed when it is built.
 */
data class RewardProductResponse(
    val endDate: String,
    val fixedAmount: Double,
    val id: Int,
    val name: String,
    val originalPrice: Int,
    val point: Int,
    val productId: Int,
    val qty: Int,
    val rewardAmount: Double,
    val rewardPercent: Int,
    val startDate: String,
    val url: String
)
