/*
 * Checks how CloudMessagingService handles pushes by starting it with an FCM messaging-event
 * intent while the app is marked as foreground or background. appInForeground fakes the
 * running-process list that ActivityManager returns. push delivers one message and drains the main
 * looper. The tests then read the stored notification count, the bottom-bar badge, the posted
 * system notifications and the activity started from MainActivity.
 */
package com.jalroza.unyilaysilverbuyer.service

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessagingService
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.order.placeOrder
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CloudMessagingServiceTest : AppTest() {

    private fun appInForeground(foreground: Boolean) {
        val processes = listOf(RunningAppProcessInfo().apply {
            processName = app.packageName
            pkgList = arrayOf(app.packageName)
            // Only the importance differs: FOREGROUND for a visible app, CACHED for one in the
            // background.
            importance = if (foreground) RunningAppProcessInfo.IMPORTANCE_FOREGROUND else RunningAppProcessInfo.IMPORTANCE_CACHED
        })
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(processes)
    }

    /** The push server's message reaches the service as FCM delivers it (data, and gcm.notification.* keys). */
    private fun push(vararg extras: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(CloudMessagingService::class.java, intent).create().startCommand(0, 1)
        // Idling the main looper runs work the service posted, so the count and badge are settled
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dataMessagesRaiseTheStoredCountAndTheBadge() {
        logIn()
        chooseLanguage()
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        val badge = main.findViewById<BottomNavigationView>(R.id.bottomNavBar).getBadge(R.id.menuNotification)!!
        assertFalse(badge.isVisible)

        appInForeground(true)
        push("Id" to "7")
        push("Id" to "8")
        // Two foreground pushes raise the stored count from 0 to 2, and the badge number follows
        // it while the screen is showing.
        assertEquals(2, AppSharedPreference(app).getValueInt("notificationCount"))
        assertTrue(badge.isVisible)
        assertEquals(2, badge.number)

        // One more while the app is in the background: the badge shows it when the screen is back.
        screen.pause().stop()
        appInForeground(false)
        push("Id" to "9")
        // After three pushes, only one system notification is on record: the one sent while the
        // app was in the background.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        screen.restart().start().resume()
        // Once the screen is restarted and resumed, the badge shows 3, counting the background
        // push as well.
        assertEquals(3, badge.number)
    }

    @Test
    fun aNotificationInTheBackgroundOpensItsOrderOnce() {
        val order = placeOrder(logIn())
        chooseLanguage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The screen is paused and resumed three times before the push; the final null check shows
        // that this still yields exactly one order screen.
        repeat(3) { main.pause().resume() }

        appInForeground(false)
        // RedirectAttribute carries the order id that is expected to come back as the orderID
        // extra below.
        push("RedirectAttribute" to "$order", "Note" to "Your order is on its way", "gcm.notification.title" to "Silver Shop", "gcm.notification.body" to "Your order")
        val next = shadowOf(main.get()).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals(order, next.getIntExtra("orderID", 0))
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }
}
