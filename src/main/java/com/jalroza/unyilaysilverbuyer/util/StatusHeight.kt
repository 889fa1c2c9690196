package com.jalroza.unyilaysilverbuyer.util

import android.content.Context

object StatusHeight {

    /**
     * The status bar's height in pixels, from the system dimension; 0 when the system has none.
     */
    fun getStatusBarHeight(context: Context): Int {
        // getIdentifier gives 0 when the framework has no such dimension. A real id is always
        // above 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
