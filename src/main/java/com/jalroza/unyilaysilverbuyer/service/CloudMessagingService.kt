/*
 * Receives Firebase Cloud Messaging pushes, counts them in shared preferences, and routes them to
 * in-app local broadcasts when the app is in the foreground or to system notifications when it is
 * not. Data payloads go through handleDataMessage, which reads an integer "Id". Notification
 * payloads go through handleNotification, which reads "RedirectAttribute" from the same data map.
 * A message carrying both payloads is handled by both paths. New tokens are stored under "regId"
 * in the "app_firebase" preferences and announced with a "registrationComplete" broadcast.
 */
package com.jalroza.unyilaysilverbuyer.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.NotificationUtils
import org.json.JSONException
import org.json.JSONObject

class CloudMessagingService : FirebaseMessagingService() {
    private var notificationUtils: NotificationUtils? = null
    /**
     * Reloaded from preferences at the start of every message, so the stored value is the source
     * of truth, not this field.
     */
    private var notificationCount : Int = 0
    private var userId : Int = 0
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        userId = AppSharedPreference(this).getValueInt(getString(R.string.key_user_id))
        notificationCount = AppSharedPreference(this).getValueInt("notificationCount")
        if (remoteMessage.data.isNotEmpty()) {
            try {
                // The count is incremented and saved before parsing, so a message whose handling
                // fails still counts: a stored 3 becomes 4.
                notificationCount++
                AppSharedPreference(this).save("notificationCount", notificationCount)
                // The data map becomes a JSON object as it stands, whatever its values hold.
                val json = JSONObject(remoteMessage.data)
                handleDataMessage(json)
            } catch (e: Exception) {
                System.out.print(e.stackTrace)
            }
        }
        // This check is independent of the data block above, so a message with both a notification
        // and data is handled twice.
        if (remoteMessage.notification != null) {
            val json = JSONObject(remoteMessage.data)
            handleNotification(remoteMessage.notification!!.body, json)
        }
    }

    /**
     * Shows notification based on parsed notification data
     */
    private fun handleNotification(message: String?, data: JSONObject) {
        // In the foreground the body goes out as a "pushNotification" broadcast and a sound plays.
        // In the background an "orderID" goes out as a "redirectTo" broadcast.
        if (!NotificationUtils.isAppIsInBackground(applicationContext)) {
            val pushNotification = Intent("pushNotification")
            pushNotification.putExtra("message", message)
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)

            // play notification sound
            val notificationUtils = NotificationUtils(applicationContext)
            notificationUtils.playNotificationSound()
        } else {
            // getInt converts numeric strings, so a data value "42" gives 42. A missing or
            // non-numeric value throws JSONException out of this method.
            val orderId = data.getInt("RedirectAttribute")
            val redirectTo = Intent("redirectTo")
            redirectTo.putExtra("orderID", orderId)
            LocalBroadcastManager.getInstance(this).sendBroadcast(redirectTo)

        }
    }
    private fun handleDataMessage(json: JSONObject) {
        try {
            // FCM data values arrive as strings; getInt parses "17" to 17. A missing or
            // non-numeric Id ends in the catch below, so nothing is broadcast or shown.
            val  id : Int = json.getInt("Id")
            if (!NotificationUtils.isAppIsInBackground(applicationContext)) {

                // app is in foreground, broadcast the push message
                val pushNotification = Intent("pushNotification")
                pushNotification.putExtra("message",id.toString())
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)

                // play notification sound
                val notificationUtils = NotificationUtils(applicationContext)
                notificationUtils.playNotificationSound()
            } else {
                // app is in background, show a notification that opens the main screen
                val resultIntent = Intent(applicationContext, MainActivity::class.java).putExtra("message",id.toString() )
                showNotificationMessage(applicationContext, getString(R.string.app_name), getString(R.string.orders_notifications), "", resultIntent)
            }
        } catch (e: JSONException) {
            Log.e(TAG, "Json Exception: " + e.message)
        }
    }

    /**
     * Showing notification with text only
     */
    private fun showNotificationMessage(context: Context, title: String, message: String, timeStamp: String, intent: Intent) {
        notificationUtils = NotificationUtils(context)
        // NEW_TASK together with CLEAR_TASK makes a tap start MainActivity in a fresh task, with
        // the existing activities cleared.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationUtils!!.showNotificationMessage(title, message, timeStamp, intent)
    }

    /**
     * Showing notification with text and image
     */
    private fun showNotificationMessageWithBigImage(context: Context, title: String, message: String, timeStamp: String, intent: Intent, imageUrl: String) {
        notificationUtils = NotificationUtils(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationUtils!!.showNotificationMessage(title, message, timeStamp, intent, imageUrl)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The stored and broadcast value is read from FirebaseInstanceId rather than taken from
        // the token parameter.
        val regId = FirebaseInstanceId.getInstance().token
        // saving reg id to shared preferences
        storeRegIdInPref(regId)
        sendRegistrationToServer(regId)
        // Notify UI that registration has completed
        val registrationComplete = Intent("registrationComplete")
        registrationComplete.putExtra("token", regId)
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete)
    }

    private fun sendRegistrationToServer(token: String?) {
        Log.e(TAG, "sendRegistrationToServer")
    }

    private fun storeRegIdInPref(token: String?) {
        val pref = applicationContext.getSharedPreferences("app_firebase", 0)
        val editor = pref.edit()
        editor.putString("regId", token)
        // commit writes synchronously, so the id is persisted before the broadcast below goes out.
        editor.commit()
    }

    companion object {
        private val  TAG  = FirebaseMessagingService::class.java.simpleName
    }
}
