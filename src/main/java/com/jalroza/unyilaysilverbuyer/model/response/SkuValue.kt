/*
 * Holds one SKU option's label, prices, promotion and reward figures, points and quantity, all
 * mutable and all required.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class SkuValue (
    var fixedAmount:Double,
    var originalPrice:Double,
    var point:Int,
    var promotePercent:Int,
    var promotePrice:Double,
    var qty:Int,
    var rewardAmount:Double,
    var rewardPercent:Int,
    var skuId:Int,
    var value:String

)
