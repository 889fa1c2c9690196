/*
 * Holds a recent entry's text, image path and time as strings.
 */
package com.jalroza.unyilaysilverbuyer.model.response

data class RecentData(var content : String = "",var imagePath : String = "",var dateTime : String ="")
