/*
 * Holds mutable start and end date strings, both empty until set.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class WeekOne(
    var endDate: String = "",
    var startDate: String = ""
)
