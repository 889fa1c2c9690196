package com.jalroza.unyilaysilverbuyer.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The display-language store: the "english", "unicode", "zawgyi" and "chosen" flags and the
 * "language" value sent as the lang header. Kept apart from AppSharedPreference so the choice
 * outlives the user's session data.
 */
class LanguageSharedPreference(context: Context) {

    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun save(key: String, value: String?) {
        // apply writes in the background, but getters see the value at once. A null value removes
        // the key, so getValueString returns null afterwards.
        sharedPref.edit().putString(key, value).apply()
    }

    fun save(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    fun getValueString(key: String): String? {
        return sharedPref.getString(key, null)
    }

    fun getValueBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPref.getBoolean(key, defaultValue)
    }

    companion object {
        /**
         * Renaming this file loses every stored choice.
         */
        const val PREFS_NAME = "language_preference"
    }
}
