// Stand-in for com.facebook.FacebookCallback (Facebook Android SDK; the sign-in service is outside,
// not rebuilt).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
