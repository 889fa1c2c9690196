// Stand-in for com.facebook.GraphResponse and com.facebook.FacebookRequestError (Facebook Android
// SDK; the Graph API is an outside service, not rebuilt). Either the JSON answer or an error.
package com.facebook

import org.json.JSONObject
import java.util.Optional

class GraphResponse internal constructor(json: JSONObject?, val error: FacebookRequestError?) {
    /** Java-typed like the SDK's (a platform type): null when the request failed. */
    val jsonObject = Optional.ofNullable<JSONObject>(json).orElse(null)

    override fun toString() = "{Response: responseCode: ${error?.requestStatusCode ?: 200}, graphObject: $jsonObject, error: $error}"
}

class FacebookRequestError internal constructor(val requestStatusCode: Int, val errorMessage: String) {
    override fun toString() = "{HttpStatus: $requestStatusCode, errorMessage: $errorMessage}"
}
