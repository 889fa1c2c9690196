// Stand-in for com.facebook.AccessTokenTracker (Facebook Android SDK; the sign-in service is outside,
// not rebuilt). As in the SDK, a tracker starts tracking when created and is told on the main thread
// whenever the current access token changes.
package com.facebook

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

abstract class AccessTokenTracker {

    var isTracking = false
        private set

    init {
        if (!FacebookSdk.isInitialized()) {
            throw FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.")
        }
        startTracking()
    }

    protected abstract fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?)

    fun startTracking() {
        if (isTracking) return
        isTracking = true
        trackers.add(this)
    }

    fun stopTracking() {
        if (!isTracking) return
        isTracking = false
        trackers.remove(this)
    }

    companion object {
        private val trackers = CopyOnWriteArrayList<AccessTokenTracker>()

        internal fun notifyChanged(old: AccessToken?, new: AccessToken?) {
            Handler(Looper.getMainLooper()).post {
                trackers.forEach { if (it.isTracking) it.onCurrentAccessTokenChanged(old, new) }
            }
        }

        internal fun stopAll() {
            trackers.toList().forEach { it.stopTracking() }
        }
    }
}
