// Stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API; playback
// is an outside service, not rebuilt). Only the members in use.
package com.google.android.youtube.player

interface YouTubePlayer {
    /** Cues the video (shown ready, not playing). */
    fun cueVideo(videoId: String?)

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, youTubePlayer: YouTubePlayer, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, youTubeInitializationResult: YouTubeInitializationResult?)
    }
}
