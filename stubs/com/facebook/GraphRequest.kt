// Stand-in for com.facebook.GraphRequest (Facebook Android SDK; the Graph API is an outside service,
// not rebuilt). A "me" request is answered from the account signed in with
// LoginManager.signInForTest, when the access token is the one issued to it at sign-in: the fields
// asked for in the "fields" parameter (id, first_name, last_name, email, name), or id and name by
// default. Otherwise the answer is an OAuth error. The callback runs on the main thread.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.login.LoginManager
import org.json.JSONObject

class GraphRequest private constructor(
    val accessToken: AccessToken?,
    val graphPath: String,
    private val callback: GraphJSONObjectCallback?
) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse)
    }

    fun executeAndWait(): GraphResponse {
        val account = accessToken?.let { LoginManager.accountForToken(it.token) }
            ?: return GraphResponse(null, FacebookRequestError(400, "Error validating access token"))
        val fields = parameters.getString("fields")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: listOf("id", "name")
        val json = JSONObject()
        for (field in fields) {
            val value = account.field(field)
                ?: return GraphResponse(null, FacebookRequestError(400, "(#100) Tried accessing nonexisting field ($field)"))
            json.put(field, value)
        }
        return GraphResponse(json, null)
    }

    fun executeAsync() {
        // The lookup runs on the main thread here; the SDK runs the request off it and only calls
        // back there.
        Handler(Looper.getMainLooper()).post {
            val response = executeAndWait()
            callback?.onCompleted(response.jsonObject, response)
        }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) =
            GraphRequest(accessToken, "me", callback)
    }
}
