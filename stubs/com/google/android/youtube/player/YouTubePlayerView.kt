// Stand-in for com.google.android.youtube.player.YouTubePlayerView (YouTube Android Player API: a jar
// that is not served; playback goes through the YouTube app, an outside service, not rebuilt).
// initialize() hands the listener a player on the main thread, as the API does once its service is
// bound; the player takes the video id the app cues and reports it (cuedVideoId, also shown as text
// in the view). Nothing is played.
package com.google.android.youtube.player

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), YouTubePlayer.Provider {

    private val label = TextView(context)
    private var player: Player? = null

    /** The id of the video cued in this view's player, or null. */
    val cuedVideoId: String? get() = player?.cuedVideoId

    init {
        setBackgroundColor(Color.BLACK)
        label.setTextColor(Color.WHITE)
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        var base: Context? = context
        // Any context is accepted here; the API throws unless the view is hosted in a
        // YouTubeBaseActivity.
        while (base is ContextWrapper && base !is YouTubeBaseActivity) base = base.baseContext
        (base as? YouTubeBaseActivity)?.playerViews?.add(this)
    }

    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        release()
        Handler(Looper.getMainLooper()).post {
            if (developerKey.isBlank()) {
                listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID)
            } else {
                val newPlayer = Player()
                player = newPlayer
                listener.onInitializationSuccess(this, newPlayer, false)
            }
        }
    }

    internal fun release() {
        player?.released = true
        player = null
        label.text = ""
    }

    private inner class Player : YouTubePlayer {
        var cuedVideoId: String? = null
        var released = false

        override fun cueVideo(videoId: String?) {
            check(!released) { "This YouTubePlayer has been released" }
            cuedVideoId = videoId
            label.text = "Video $videoId (cued)"
        }
    }
}
