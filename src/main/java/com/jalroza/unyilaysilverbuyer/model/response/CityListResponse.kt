/*
 * Wraps a list of City records and defaults to an empty list when none is given.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class CityListResponse(val cityList : List<City> = ArrayList())
