// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player
// API; playback is an outside service, not rebuilt). The stand-in's initialisation only fails when
// no developer key is given.
package com.google.android.youtube.player

enum class YouTubeInitializationResult {
    SUCCESS,
    /**
     * The API defines many more results.
     */
    DEVELOPER_KEY_INVALID
}
