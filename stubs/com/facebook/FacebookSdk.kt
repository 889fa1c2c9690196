// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK). Facebook sign-in is an outside
// service, not rebuilt. Initialising starts a fresh sign-in session: no current access token, no
// token trackers and nobody signed in at "Facebook" (a run or test signs an account in afterwards
// with LoginManager.signInForTest).
package com.facebook

import android.content.Context
import com.facebook.login.LoginManager

object FacebookSdk {
    @Volatile private var applicationContext: Context? = null

    @JvmStatic
    fun sdkInitialize(applicationContext: Context) {
        this.applicationContext = applicationContext.applicationContext ?: applicationContext
        // Cleared here; the SDK instead loads the token cached from an earlier run.
        AccessToken.setCurrentAccessToken(null)
        AccessTokenTracker.stopAll()
        LoginManager.resetSession()
    }

    @JvmStatic
    fun isInitialized(): Boolean = applicationContext != null

    @JvmStatic
    fun getApplicationContext(): Context = applicationContext
        ?: throw FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.")
}
