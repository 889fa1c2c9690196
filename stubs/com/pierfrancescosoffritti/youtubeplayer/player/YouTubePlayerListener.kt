// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerListener (the old v8
// android-youtube-player, not served; it plays through YouTube's web player, an outside service, not
// rebuilt). Only the event in use.
package com.pierfrancescosoffritti.youtubeplayer.player

interface YouTubePlayerListener {
    fun onReady()
}
