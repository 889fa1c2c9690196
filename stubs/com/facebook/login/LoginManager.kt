// Stand-in for com.facebook.login.LoginManager (Facebook Android SDK). Facebook sign-in is an
// outside service, not rebuilt. By default nobody is signed in at "Facebook", so a login attempt
// comes back cancelled (FacebookCallback.onCancel). A run or test signs a named account in with
// LoginManager.signInForTest(id, firstName, lastName, email): a login attempt then succeeds with a
// new access token for that account (it becomes the current token, and the Graph "me" request
// answers with the account's fields).
// The result comes back as in the SDK, on the main thread, through the CallbackManager last given to
// registerCallback (as the activity's onActivityResult would hand it over); with none, the token is
// still taken up.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import java.util.UUID

class LoginManager private constructor() {

    /** An account signed in at the outside service. */
    class TestAccount(val id: String, val firstName: String, val lastName: String, val email: String) {
        internal fun field(name: String): String? = when (name) {
            "id" -> id
            "first_name" -> firstName
            "last_name" -> lastName
            "email" -> email
            "name" -> "$firstName $lastName"
            else -> null
        }
    }

    private var callbackManager: CallbackManagerImpl? = null

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val asked = permissions?.toSet() ?: emptySet()
        // The outside service's side: it asks the signed-in account (if any) and answers.
        Handler(Looper.getMainLooper()).post {
            val account = signedIn
            val data: Intent?
            val resultCode: Int
            if (account == null) {
                resultCode = Activity.RESULT_CANCELED
                data = null
            } else {
                val token = "EAA" + UUID.randomUUID().toString().replace("-", "")
                issuedTokens[token] = account
                resultCode = Activity.RESULT_OK
                data = Intent()
                    .putExtra(EXTRA_TOKEN, token)
                    .putExtra(EXTRA_USER_ID, account.id)
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(asked))
            }
            val manager = callbackManager
            if (manager != null) manager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, data)
            else onActivityResult(resultCode, data, null)
        }
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        val manager = callbackManager as? CallbackManagerImpl
            ?: throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
        manager.registerCallback(LOGIN_REQUEST_CODE) { resultCode, data -> onActivityResult(resultCode, data, callback) }
        this.callbackManager = manager
    }

    fun logOut() {
        // Only the token is cleared here; the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null)
    }

    private fun onActivityResult(resultCode: Int, data: Intent?, callback: FacebookCallback<LoginResult>?) {
        val token = data?.getStringExtra(EXTRA_TOKEN)
        if (resultCode != Activity.RESULT_OK || token == null) {
            callback?.onCancel()
            return
        }
        val permissions = data.getStringArrayListExtra(EXTRA_PERMISSIONS)?.toSet() ?: emptySet()
        val accessToken = AccessToken(token, data.getStringExtra(EXTRA_USER_ID) ?: "", permissions)
        // Only the token is taken up here; the SDK also fetches the current Profile after login.
        AccessToken.setCurrentAccessToken(accessToken)
        // Every asked permission counts as granted here. The SDK lists the asked ones missing from
        // the token as denied.
        callback?.onSuccess(LoginResult(accessToken, permissions, emptySet()))
    }

    companion object {
        /** The SDK's login request code (CallbackManagerImpl.RequestCodeOffset.Login). */
        const val LOGIN_REQUEST_CODE = 64206
        private const val EXTRA_TOKEN = "com.facebook.login.token"
        private const val EXTRA_USER_ID = "com.facebook.login.user_id"
        private const val EXTRA_PERMISSIONS = "com.facebook.login.permissions"

        @Volatile private var instance: LoginManager? = null
        @Volatile private var signedIn: TestAccount? = null
        private val issuedTokens = java.util.concurrent.ConcurrentHashMap<String, TestAccount>()

        @JvmStatic
        fun getInstance(): LoginManager {
            if (!FacebookSdk.isInitialized()) {
                throw FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.")
            }
            return instance ?: synchronized(this) { instance ?: LoginManager().also { instance = it } }
        }

        /** Test hook: signs this account in at the outside service; later login attempts succeed for it. */
        @JvmStatic
        fun signInForTest(id: String, firstName: String, lastName: String, email: String) {
            signedIn = TestAccount(id, firstName, lastName, email)
        }

        /** Test hook: nobody signed in at the outside service; tokens issued before stop working. */
        @JvmStatic
        fun signOutForTest() {
            signedIn = null
            issuedTokens.clear()
        }

        /** A fresh session at app start: no LoginManager state, nobody signed in. */
        internal fun resetSession() {
            instance = null
            signOutForTest()
        }

        /** The account a token was issued to, while that account is still signed in. */
        internal fun accountForToken(token: String): TestAccount? =
            issuedTokens[token]?.takeIf { it === signedIn }
    }
}
