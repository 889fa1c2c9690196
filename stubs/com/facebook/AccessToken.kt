// Stand-in for com.facebook.AccessToken (Facebook Android SDK; the sign-in service is outside, not
// rebuilt). Holds the current token of the app's sign-in session; setting a different one tells the
// tracking AccessTokenTrackers on the main thread.
package com.facebook

import java.util.concurrent.atomic.AtomicReference

class AccessToken(
    val token: String,
    val userId: String,
    val permissions: Set<String>
) {
    override fun toString() = "{AccessToken token:ACCESS_TOKEN_REMOVED userId:$userId permissions:$permissions}"

    companion object {
        /**
         * Held in memory only here; the SDK also caches the current token across app restarts.
         */
        private val current = AtomicReference<AccessToken>()

        /** Java-typed like the SDK's (a platform type): may be null when nobody is signed in. */
        @JvmStatic
        fun getCurrentAccessToken() = current.get()

        @JvmStatic
        fun setCurrentAccessToken(accessToken: AccessToken?) {
            val old = current.getAndSet(accessToken)
            if (old !== accessToken) AccessTokenTracker.notifyChanged(old, accessToken)
        }
    }
}
