package com.jalroza.unyilaysilverbuyer.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar
import com.jalroza.unyilaysilverbuyer.R

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/*
 * Top-level helpers. Their extension-function twins (same JVM signature) are in ExtensionUtils.kt.
 */

/**
 * Applies the app's no-action-bar theme; call it before the layout is inflated.
 */
fun getDefaultThemeNoActionBar(activity: Activity) {
    activity.setTheme(R.style.AppTheme_NoActionBar)
}

/**
 * True when the device has a connected network (needs ACCESS_NETWORK_STATE).
 */
@Suppress("DEPRECATION")
fun isNetworkConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        ?: return false
    // With no active network this is null, and so false.
    return cm.activeNetworkInfo?.isConnected == true
}

/**
 * A short toast; without a message it tells that there is no internet connection.
 */
fun showToast(context: Context, message: String = context.getString(R.string.no_internet_connection)) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showSnackBar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}

/**
 * Shows the snackbar at the top of the screen, topMargin pixels down (e.g. below the status bar).
 */
fun showSnackBar(view: View, topMargin: Int, message: String) {
    val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    val snackView = snackBar.view
    // Only a FrameLayout or CoordinatorLayout parent is moved to the top. Under other parents the
    // snackbar stays at its default place.
    when (val params = snackView.layoutParams) {
        is FrameLayout.LayoutParams -> {
            params.gravity = Gravity.TOP
            params.topMargin = topMargin
            snackView.layoutParams = params
        }
        is CoordinatorLayout.LayoutParams -> {
            params.gravity = Gravity.TOP
            params.topMargin = topMargin
            snackView.layoutParams = params
        }
    }
    snackBar.show()
}

/**
 * Groups thousands with commas: 1500 gives "1,500". Fractions are rounded to whole numbers.
 */
fun decimalSeparator(value: Number): String {
    // Locale.US keeps the comma whatever the device's language. DecimalFormat rounds half-even:
    // 2.5 gives "2", 3.5 gives "4".
    val formatter = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))
    return formatter.format(value)
}

private const val API_DATE = "yyyy-MM-dd"
private const val DISPLAY_DATE = "dd MMM yyyy"

/** The calendar day of an API date ("2021-03-07" or "2021-03-07T10:15:00"), or null. */
private fun parseApiDate(date: String): Calendar? {
    // Shorter text cannot hold a date, and the substring below would throw.
    if (date.length < API_DATE.length) return null
    return try {
        val format = SimpleDateFormat(API_DATE, Locale.US)
        // Strict parsing rejects "2021-02-30" instead of rolling it over to 2 March.
        format.isLenient = false
        val parsed = format.parse(date.substring(0, API_DATE.length)) ?: return null
        // This is midnight of that day in the device's time zone.
        Calendar.getInstance().apply { time = parsed }
    } catch (e: ParseException) {
        null
    }
}

/**
 * API date ("2021-03-07" or "2021-03-07T10:15:00") to the display date "07 Mar 2021"; text that
 * is not such a date comes back unchanged.
 */
fun convertDate(date: String): String {
    val calendar = parseApiDate(date) ?: return date
    // Locale.ENGLISH gives English month names on any device.
    return SimpleDateFormat(DISPLAY_DATE, Locale.ENGLISH).format(calendar.time)
}

/**
 * Day of the month of an API date, two digits ("07").
 */
fun getDayFromDate(date: String): String {
    val calendar = parseApiDate(date) ?: return date
    return SimpleDateFormat("dd", Locale.US).format(calendar.time)
}

/**
 * Short month name of an API date ("Mar").
 */
fun getMonthFromDate(date: String): String {
    val calendar = parseApiDate(date) ?: return date
    return SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar.time)
}

/**
 * The day after an API date, in the same form: "2021-03-07" gives "2021-03-08", and a time part
 * ("T10:15:00") is kept as it was.
 */
fun getTheNextDay(date: String): String {
    val calendar = parseApiDate(date) ?: return date
    // This rolls over months and years: "2021-12-31" gives "2022-01-01".
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    return SimpleDateFormat(API_DATE, Locale.US).format(calendar.time) + date.substring(API_DATE.length)
}

/**
 * Downloads an image on the calling thread; null when the address is empty or the download fails.
 */
fun getBitmapFromURL(src: String?): Bitmap? {
    if (src.isNullOrEmpty()) return null
    var connection: HttpURLConnection? = null
    return try {
        connection = URL(src).openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.doInput = true
        connection.connect()
        // decodeStream gives null for bytes that are not an image. A malformed address throws
        // MalformedURLException, which is an IOException, so it also yields null.
        connection.inputStream.use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    } finally {
        // Runs after success and failure alike.
        connection?.disconnect()
    }
}

fun showLog(context: Context, message: String) {
    // The tag is the simple class name of the context passed in.
    Log.d(context.javaClass.simpleName, message)
}
