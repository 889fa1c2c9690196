/*
 * Has the same fields as WeekOne, but as a separate type it never equals a WeekOne.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class WeekTwo(
    var endDate: String = "",
    var startDate: String = ""
)
