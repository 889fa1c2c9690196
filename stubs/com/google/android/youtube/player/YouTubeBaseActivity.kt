// Stand-in for com.google.android.youtube.player.YouTubeBaseActivity (YouTube Android Player API: a
// jar that is not served, and it plays through the YouTube app, an outside service, not rebuilt).
// As in the API, an Activity that hosts YouTubePlayerViews; it releases their players when destroyed.
package com.google.android.youtube.player

import android.app.Activity

open class YouTubeBaseActivity : Activity() {
    internal val playerViews = mutableListOf<YouTubePlayerView>()

    override fun onDestroy() {
        playerViews.forEach { it.release() }
        playerViews.clear()
        super.onDestroy()
    }
}
