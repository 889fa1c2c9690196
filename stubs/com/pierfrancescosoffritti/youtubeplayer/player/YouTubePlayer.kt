// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer (the old v8
// android-youtube-player, not served; playback is an outside service, not rebuilt). Only the members
// in use.
package com.pierfrancescosoffritti.youtubeplayer.player

interface YouTubePlayer {
    /** Loads the video and starts it from startSeconds. */
    fun loadVideo(videoId: String, startSeconds: Float)
    fun pause()
    fun addListener(listener: YouTubePlayerListener): Boolean
}
