package com.jalroza.unyilaysilverbuyer.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's session store: token, user id, contact details, login flags and the notification
 * count. The language choice lives apart, in LanguageSharedPreference.
 */
class AppSharedPreference(context: Context) {

    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A null value removes the key, so a later getValueString gives null again.
     */
    fun save(key: String, value: String?) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        sharedPref.edit().putString(key, value).apply()
    }

    fun save(key: String, value: Int) {
        sharedPref.edit().putInt(key, value).apply()
    }

    fun save(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    fun getValueString(key: String): String? {
        return sharedPref.getString(key, null)
    }

    /**
     * 0 when nothing was saved under the key.
     */
    fun getValueInt(key: String): Int {
        // A stored 0 and a missing key read the same.
        return sharedPref.getInt(key, 0)
    }

    fun getValueBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPref.getBoolean(key, defaultValue)
    }

    companion object {
        /**
         * Renaming this file makes every saved session value read as missing.
         */
        const val PREFS_NAME = "app_preference"
    }
}
