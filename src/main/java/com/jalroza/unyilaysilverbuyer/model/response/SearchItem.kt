/*
 * Pairs a count with a list of Product entries; both fields can be reassigned.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class SearchItem(
    var count:Int,
    var productList:List<Product>
)
