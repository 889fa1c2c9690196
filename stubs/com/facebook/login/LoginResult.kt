// Stand-in for com.facebook.login.LoginResult (Facebook Android SDK; the sign-in service is outside,
// not rebuilt).
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
