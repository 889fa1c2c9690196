/*
 * Wraps a mutable list of Town objects, which is empty when no list is given.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class TownData(
    val townList: ArrayList<Town> = arrayListOf()
)
