/*
 * Turns a timestamp into a relative label: seconds, minutes or hours ago for under a day, then
 * "Yesterday at" or a day-month-year label with a clock time. Those last two cases read the date
 * from apiDate rather than millis, so apiDate must be a "yyyy-MM-dd'T'HH:mm:ss" string. The value
 * "-" makes them throw NullPointerException, and a string that does not parse throws
 * ParseException.
 */
package com.jalroza.unyilaysilverbuyer.util

import android.content.Context

import com.jalroza.unyilaysilverbuyer.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

class TimeUtils(val apiDate: String , val context: Context) {
        @Throws(ParseException::class)
        fun timeAgo(millis: Long): String {
            val now: Date = Date()
            val different = abs(now.time - millis)
            var time: String
            val seconds = (different / 1000).toDouble()
            val minutes = seconds / 60
            val hours = minutes / 60
            // Rounding blurs the bands: 100 seconds is about 1.67 minutes, falls under 45 minutes
            // and prints "2 min ago".
            if (seconds < 45) {
                time = "${Math.round(seconds)} sec ago"
            } else if (seconds < 90) {
                time = "1 min ago"
            } else if (minutes < 45) {
                time = "${Math.round(minutes)} min ago"
            } else if (minutes < 90) {
                time = "1 hour ago"
            } else if (hours < 24) {
                // keep only the whole hours
                if(hours.toString().contains(".")){
                    time = "${hours.toString().split(".")[0]} hours ago"
                }else{
                    time = "$hours hours ago"
                }

            } else if (hours < 42) {
                if(apiDate=="-"){
                    throw NullPointerException()
                }
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val mDate = sdf.parse(apiDate)!!
                // Formatting as "yyyy-MM-dd hh:mm a" and turning spaces into slashes gives three
                // parts: the date, the 12-hour clock and the AM/PM marker. Indexes 1 and 2
                // therefore give the clock time with its marker.
                val formattedDate =  mDate.time.let { millisecondToDate(it, "yyyy-MM-dd hh:mm a").replace(" ", "/") }.split("/")
                time = "Yesterday at " + formattedDate[1] + " " + formattedDate[2]
            } else {
                if(apiDate=="-"){
                    throw NullPointerException()
                }
                val months = context.resources.getStringArray(R.array.months)
                val dateWithMonth = apiDate.split("-", "T", ":")
                val day = dateWithMonth[2]
                val month = months[dateWithMonth[1].toInt() - 1].substring(0, 3)
                val year = dateWithMonth[0]
                val formattedDate = "$day $month $year"
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val mDate = sdf.parse(apiDate)!!
                val str =  mDate.time.let { millisecondToDate(it, "yyyy-MM-dd hh:mm a").replace(" ", "/") }.split("/")
                val time2 = str[1] + " " + str[2]
                time = "$formattedDate at $time2"
            }
            return time
        }
}
