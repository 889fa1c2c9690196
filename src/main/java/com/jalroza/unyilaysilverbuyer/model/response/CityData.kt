/*
 * Carries a single city id, which has no default and must always be passed in.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class CityData(
    val cityId: Int
)
