/*
 * Holds one reward entry as immutable values, with dates kept as raw strings and money amounts as
 * Doubles.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class RewardItem(
    val endDate: String,
    val fixedAmount: Double,
    val id: Int,
    val name: String,
    val originalPrice: Double,
    val point: Long,
    val productId: Int,
    val rewardAmount: Double,
    val rewardPercent: Int,
    val startDate: String,
    val url: String
)
