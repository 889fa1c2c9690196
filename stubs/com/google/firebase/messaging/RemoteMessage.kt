// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging; push is an
// outside service, not rebuilt). A run or test builds one, either from a data map and an optional
// notification, or, as the service does from a delivered intent, from a Bundle using FCM's wire keys
// ("gcm.notification.title", "gcm.notification.body"; keys starting "google." or "gcm." and "from"
// are not data).
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null
) {
    class Notification(val title: String?, val body: String?)

    /**
     * Unlike FCM, "collapse_key" and "message_type" stay in data here.
     */
    constructor(bundle: Bundle) : this(
        bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it != "from" }
            .mapNotNull { key -> bundle.get(key)?.let { key to it.toString() } }
            .toMap(LinkedHashMap()),
        if (bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body"))
            Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"))
        else null
    )
}
