// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID, the old token API).
// Push is an outside service, not rebuilt: the registration token is made here once per process
// (a random id), instead of being issued by the push servers.
package com.google.firebase.iid

import java.util.UUID

class FirebaseInstanceId private constructor() {
    /** The registration token (never null here: the outside service is not asked). */
    val token: String? = UUID.randomUUID().toString().replace("-", "")

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = instance
    }
}
