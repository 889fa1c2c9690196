// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener (the old v8
// android-youtube-player, not served; playback is an outside service, not rebuilt).
package com.pierfrancescosoffritti.youtubeplayer.player

fun interface YouTubePlayerInitListener {
    fun onInitSuccess(youTubePlayer: YouTubePlayer)
}
