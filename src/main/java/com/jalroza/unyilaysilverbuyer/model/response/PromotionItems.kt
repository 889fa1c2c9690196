/*
 * Holds one promoted product's prices, discount, favourite flag and link, with every field
 * defaulted so an instance needs no arguments.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class PromotionItems(
    var fromPrice : Double = 0.0,
    var hasFromToPrice : Boolean=false,
    var isFav : Boolean=false,
    var name : String = "",
    var originalPrice : Double = 0.0,
    var productId : Int = 0,
    var promotePercent : Int = 0,
    var promotePrice : Double = 0.0,
    var toPrice : Double = 0.0,
    var url : String = ""
)
