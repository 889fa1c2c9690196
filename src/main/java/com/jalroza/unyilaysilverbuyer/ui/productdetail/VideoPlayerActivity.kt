/*
 * Plays a YouTube video from the "url" intent extra. onCreate pulls the video ID out of the URL
 * with a regex. It then passes the ID to playVideo, which initializes the YouTubePlayerView in the
 * layout. When initialization succeeds, the listener cues that video.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail

import android.os.Bundle

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.jalroza.unyilaysilverbuyer.R

import java.util.regex.Pattern

class VideoPlayerActivity : YouTubeBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        val url = intent.getStringExtra("url")
        // The `!!` throws if no "url" extra is set.
        val videoId = getYouTubeId(url!!)
        playVideo(videoId, findViewById(R.id.ytPlayer))
    }

    private fun getYouTubeId(youTubeUrl: String): String {
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(youTubeUrl)
        return if (matcher.find()) {
            matcher.group()
        } else {
            "error"
        }
    }


    fun playVideo(videoID: String?, youTubePlayerView: YouTubePlayerView) {
        youTubePlayerView.initialize("YOUR_GOOGLE_API_KEY",
            object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider?,
                    youTubePlayer: YouTubePlayer,
                    wasRestored: Boolean
                ) {
                    // cueVideo prepares the video in the player without starting playback.
                    youTubePlayer.cueVideo(videoID)
                }

                override fun onInitializationFailure(
                    provider: YouTubePlayer.Provider?,
                    youTubeInitializationResult: YouTubeInitializationResult?
                ) {
                }
            })
    }
}
