/*
 * Tests the notification tab of MainActivity against the test server. openNotifications picks a
 * language, builds the activity, selects the notification menu item and waits for the given row
 * count with row 0 laid out. list, count and row read the RecyclerView through the live
 * controller, so they work only after openNotifications has set it. One test follows a tap from a
 * row to its order and its seen marking. The other covers paging ten rows at a time, a page asked
 * for while offline, the end of the list and pull-to-refresh.
 */
package com.jalroza.unyilaysilverbuyer.ui.notification

import android.net.ConnectivityManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.order.dragUp
import com.jalroza.unyilaysilverbuyer.ui.order.placeOrder
import com.jalroza.unyilaysilverbuyer.ui.order.pull
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

class NotificationFragmentTest : AppTest() {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * main and list are getters, so every read goes through the current controller and view tree.
     */
    private val main get() = controller.get()
    private val list get() = main.findViewById<RecyclerView>(R.id.notiRecyclerView)
    private fun count() = list.adapter?.itemCount ?: 0
    /**
     * Null while position i has no bound holder, so waits such as the one in openNotifications
     * keep trying.
     */
    private fun row(i: Int) = list.findViewHolderForAdapterPosition(i)?.itemView

    private fun openNotifications(rows: Int) {
        chooseLanguage()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuNotification
        waitFor("$rows notifications") { count() == rows && row(0) != null }
    }

    /**
     * The tall screen lets more rows be laid out at once.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun openingANotificationMarksItSeenAndOpensItsOrder() {
        val user = logIn()
        placeOrder(user)
        val sending = placeOrder(user, listOf(2 to 1))
        server.setOrderStatus(sending, 3)
        // Two orders and one status change are expected to give three notifications. The newest
        // one, for the order set to status 3, shows the delivery icon.
        openNotifications(3)
        val icon = row(0)!!.findViewById<ImageView>(R.id.notificationProductImageView)
        assertEquals(app.getDrawable(R.drawable.ic_noti_order_delivery)!!.constantState, icon.drawable.constantState)
        assertTrue(row(0)!!.findViewById<TextView>(R.id.notificationDespTextView).text.startsWith("Order V"))
        // A selected notification layout marks a seen row; an unseen one is not selected.
        assertFalse(row(0)!!.findViewById<RelativeLayout>(R.id.notificationLayout).isSelected)

        row(0)!!.performClick()
        waitFor("the order") { shadowOf(main).peekNextStartedActivity() != null }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals(sending, next.getIntExtra("orderID", 0))
        assertEquals(true, server.notificationsOf(user).last()["seen"])

        // Pausing and resuming the activity is expected to show the seen flag now held by the
        // server on row 0, while row 1 stays unseen.
        controller.pause().resume()
        waitFor("seen row") { row(0)?.findViewById<RelativeLayout>(R.id.notificationLayout)?.isSelected == true }
        assertFalse(row(1)!!.findViewById<RelativeLayout>(R.id.notificationLayout).isSelected)
    }

    @Test
    fun notificationsPageTenAtATimeAndRefresh() {
        val user = logIn()
        for (i in 1..12) server.pushNotification(user, "Hello $i")
        openNotifications(10)
        // The next page, not sent while offline, is asked for again once back online.
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        // With no active network the app sees itself offline. The saved network info is put back
        // two lines down.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        waitFor("offline") { list.dragUp(); ShadowToast.getTextOfLatestToast() == app.getString(R.string.no_internet_connection) }
        shadowOf(connectivity).setActiveNetworkInfo(online)
        list.scrollToPosition(0)   // up again, then down to the bottom
        waitFor("second page") { list.dragUp(); count() == 12 }
        // Once all 12 rows are shown, a further drag yields the "Out of Results" toast.
        waitFor("end of the list") { list.dragUp(); ShadowToast.getTextOfLatestToast() == "Out of Results" }

        server.pushNotification(user, "Hello 13")
        // Registers media info for the raw flick resource with ShadowMediaPlayer before the
        // refresh, so a player set to that resource can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.flick}"),
            ShadowMediaPlayer.MediaInfo())
        list.scrollToPosition(0)
        waitFor("top of the list") { row(0) != null }
        main.findViewById<SwipeRefreshLayout>(R.id.listRefresh).pull()
        list.scrollBy(0, list.height / 2)   // scrolled before the reload comes
        // The reload replaces the list with the first page of 10 rows, newest first, so the
        // just-pushed "Hello 13" is row 0.
        waitFor("first page again, newest first") {
            count() == 10 && row(0)?.findViewById<TextView>(R.id.notificationDespTextView)?.text?.toString() == "Hello 13"
        }
    }
}
