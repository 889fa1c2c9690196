/*
 * Builds and posts the app's push notifications and tells whether the app is in the foreground.
 * showNotificationMessage makes the tap intent and makes sure the channel exists. It fills a
 * builder with title, text, sound and timestamp, then tries to download an optional picture to
 * choose between the big-picture and big-text styles. The two styles post under different fixed
 * IDs. A new text notification replaces the last text one, and a picture one replaces the last
 * picture one, while one of each can show side by side.
 */
package com.jalroza.unyilaysilverbuyer.util

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.Patterns

import androidx.core.app.NotificationCompat

import com.jalroza.unyilaysilverbuyer.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Push-message helpers: the alert sound, system notifications (text only or with a big picture),
 * and whether the app is in the foreground.
 */
class NotificationUtils(private val mContext: Context) {

    /**
     * The text-only form: passes no image address.
     */
    fun showNotificationMessage(title: String, message: String, timeStamp: String, intent: Intent) {
        showNotificationMessage(title, message, timeStamp, intent, null)
    }

    /**
     * With a reachable http(s) imageUrl the notification shows the picture; otherwise text only.
     * Downloads the picture on the calling thread (the messaging service's worker thread).
     */
    fun showNotificationMessage(
        title: String,
        message: String,
        timeStamp: String,
        intent: Intent,
        imageUrl: String?
    ) {
        // Nothing to show for an empty message
        if (TextUtils.isEmpty(message)) return

        // With SINGLE_TOP and CLEAR_TOP, a running copy of the target activity is brought forward
        // and given the intent, instead of a new copy being stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // With CANCEL_CURRENT, an earlier pending intent with request code 0 is dropped, so a tap
        // delivers the newest notification's extras. FLAG_IMMUTABLE exists only from API 23 and is
        // added from there.
        var flags = PendingIntent.FLAG_CANCEL_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        val resultPendingIntent = PendingIntent.getActivity(mContext, 0, intent, flags)

        // Channels exist only from API 26. Creating a channel whose ID already exists changes
        // nothing, so this runs on every post.
        createChannel()
        val builder = NotificationCompat.Builder(mContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setTicker(title)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(resultPendingIntent)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setWhen(getTimeMilliSec(timeStamp))

        // A download is tried only for an address longer than 4 characters that matches WEB_URL.
        // Any other value, or a failed download, gives null and the text layout.
        val bitmap = if (!TextUtils.isEmpty(imageUrl) && imageUrl!!.length > 4 &&
            Patterns.WEB_URL.matcher(imageUrl).matches()
        ) getBitmapFromURL(imageUrl) else null

        if (bitmap != null) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(title)
                    .setSummaryText(fromHtml(message))
                    .bigPicture(bitmap)
            )
            // Uses a separate ID from text notifications, so a picture notification does not
            // replace a text one.
            notificationManager().notify(NOTIFICATION_ID_BIG_IMAGE, builder.build())
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            notificationManager().notify(NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * Plays the device's notification sound once.
     */
    fun playNotificationSound() {
        try {
            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The safe call skips playing when no ringtone comes back for the default sound.
            RingtoneManager.getRingtone(mContext, alarmSound)?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                mContext.getString(R.string.core_notification_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager().createNotificationChannel(channel)
        }
    }

    private fun notificationManager(): NotificationManager =
        mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Suppress("DEPRECATION")
    private fun fromHtml(text: String): CharSequence =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(text)

    companion object {
        // The ID users' channel settings are kept under; a new value would create a second
        // channel.
        private const val CHANNEL_ID = "push_messages"
        private const val NOTIFICATION_ID = 100
        private const val NOTIFICATION_ID_BIG_IMAGE = 101

        /**
         * True unless one of this app's processes runs with foreground importance and has this
         * package loaded.
         */
        fun isAppIsInBackground(context: Context): Boolean {
            var isInBackground = true
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // With no process list, the app counts as in the background.
            val runningProcesses = am.runningAppProcesses ?: return true
            for (processInfo in runningProcesses) {
                // Only foreground-importance processes are checked, and one match with this
                // package is enough to return false.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList ?: emptyArray()) {
                        if (activeProcess == context.packageName) {
                            isInBackground = false
                        }
                    }
                }
            }
            return isInBackground
        }

        /**
         * Removes every notification this app has posted.
         */
        fun clearNotifications(context: Context) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        }

        /**
         * "yyyy-MM-dd HH:mm:ss" to milliseconds; the current time when the text does not parse.
         */
        fun getTimeMilliSec(timeStamp: String): Long {
            // Parsed in the device's time zone, so "2021-03-07 10:15:00" is that local time. Text
            // without the seconds throws and falls back to the current time.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            return try {
                format.parse(timeStamp)?.time ?: System.currentTimeMillis()
            } catch (e: ParseException) {
                System.currentTimeMillis()
            }
        }
    }
}
