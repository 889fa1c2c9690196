// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener (the old
// v8 android-youtube-player, not served; playback is an outside service, not rebuilt). A listener
// whose events do nothing unless overridden.
package com.pierfrancescosoffritti.youtubeplayer.player

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onReady() {}
}
