// Stand-in for com.facebook.FacebookException (Facebook Android SDK; the sign-in service is outside,
// not rebuilt).
package com.facebook

open class FacebookException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
