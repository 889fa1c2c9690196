// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging). Push is an
// outside service, not rebuilt: the stand-in keeps the topics the app subscribes to, so a run or
// test can read them (subscribedTopics); nothing is sent anywhere.
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    private val topics = linkedSetOf<String>()

    /** The topics subscribed to so far, in order. */
    val subscribedTopics: Set<String> get() = synchronized(topics) { topics.toSet() }

    /**
     * Returns Unit here, unlike FCM's, which returns a Task.
     */
    fun subscribeToTopic(topic: String) {
        require(TOPIC_NAME.matches(topic)) { "Invalid topic name: $topic does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}" }
        synchronized(topics) { topics.add(topic) }
    }

    companion object {
        private val TOPIC_NAME = Regex("[a-zA-Z0-9-_.~%]{1,900}")
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
