package com.jalroza.unyilaysilverbuyer.version

import android.os.AsyncTask

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads the app's version name from its store page (the text inside the element marked
 * itemprop="softwareVersion"), keeps it in playStoreVersion and returns it; "" on any failure,
 * which skips the update prompt. onVersion gets the result on the main thread.
 */
@Suppress("DEPRECATION")
class VersionChecker : AsyncTask<String, Void, String>() {
    /**
     * Called on the main thread, from onPostExecute.
     */
    var onVersion: (String) -> Unit = {}

    override fun doInBackground(vararg params: String?): String {
        val newVersion = try {
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()
            // hl=en asks for the page in English.
            val request = Request.Builder()
                .url("$storeUrl?id=$APP_ID&hl=en")
                .header("User-Agent", "Mozilla/5.0")
                .header("Referer", "https://www.google.com")
                .build()
            client.newCall(request).execute().use { response ->
                val page = if (response.isSuccessful) response.body?.string() else null
                // Group 1 is the text up to the next '<', trimmed: <div
                // itemprop="softwareVersion"> 1.1 </div> gives "1.1".
                page?.let { VERSION_PATTERN.find(it)?.groupValues?.get(1)?.trim() } ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Written on the worker thread, before onVersion runs.
        playStoreVersion = newVersion
        return newVersion
    }

    override fun onPostExecute(result: String) = onVersion(result)

    companion object {
        // This is a var so tests can point it at a local server.
        var storeUrl = "https://play.google.com/store/apps/details"

        private const val APP_ID = "com.jalroza.unyilaysilverbuyer"

        private val VERSION_PATTERN =
            Regex("<[^>]*itemprop=\"softwareVersion\"[^>]*>([^<]*)<", RegexOption.IGNORE_CASE)
    }
}
