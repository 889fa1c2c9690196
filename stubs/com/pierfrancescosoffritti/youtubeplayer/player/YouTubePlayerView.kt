// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView (the old v8
// android-youtube-player, not served by any registry reachable here; it plays through YouTube's web
// player in a WebView, an outside service, not rebuilt). As in v8: initialize() hands the init
// listener a player on the main thread, then the player's listeners get onReady(); as a lifecycle
// observer the view pauses on ON_STOP and releases the player on ON_DESTROY. The player takes the
// video id the app loads and reports it (loadedVideoId, isPlaying, also shown as text). Nothing is
// played.
package com.pierfrancescosoffritti.youtubeplayer.player

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleEventObserver {

    private val label = TextView(context)
    private var player: Player? = null
    private val main = Handler(Looper.getMainLooper())

    /** The id of the video loaded in this view's player, or null. */
    val loadedVideoId: String? get() = player?.loadedVideoId

    /** True while the loaded video is playing (not paused). */
    val isPlaying: Boolean get() = player?.playing == true

    init {
        setBackgroundColor(Color.BLACK)
        label.setTextColor(Color.WHITE)
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** A new call replaces the player made by an earlier one. */
    fun initialize(initListener: YouTubePlayerInitListener, handleNetworkEvents: Boolean) {
        // handleNetworkEvents is ignored here; v8 uses it to watch the network and resume playback
        // after it returns.
        release()
        val newPlayer = Player()
        player = newPlayer
        main.post {
            if (newPlayer.released) return@post
            initListener.onInitSuccess(newPlayer)
            main.post { if (!newPlayer.released) newPlayer.listeners.toList().forEach { it.onReady() } }
        }
    }

    fun release() {
        player?.released = true
        player = null
        label.text = ""
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> player?.pause()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }

    private inner class Player : YouTubePlayer {
        val listeners = mutableListOf<YouTubePlayerListener>()
        var loadedVideoId: String? = null
        var playing = false
        var released = false

        /**
         * startSeconds is ignored here.
         */
        override fun loadVideo(videoId: String, startSeconds: Float) {
            if (released) return
            loadedVideoId = videoId
            playing = true
            showState()
        }

        override fun pause() {
            if (released) return
            playing = false
            showState()
        }

        override fun addListener(listener: YouTubePlayerListener) = listeners.add(listener)

        private fun showState() {
            label.text = loadedVideoId?.let { "Video $it (${if (playing) "playing" else "paused"})" } ?: ""
        }
    }
}
