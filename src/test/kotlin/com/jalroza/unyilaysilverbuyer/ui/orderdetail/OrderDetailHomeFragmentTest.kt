/*
 * Tests the order detail screen for a single order. openOrder starts OrderDetailActivity with the
 * "orderID" extra and waits until the first payment row is bound, which means the order has
 * loaded. navController, paymentRow and text read the nav host, the payment list and any TextView,
 * giving null or "" while a view is missing. Tests check a new order's items, totals and
 * cancelling, that a sent order offers no cancel, and the slip preview's way back to the detail.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.order.placeOrder
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.adapter.OrderItemListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Opens the order detail as a row of the order history does (extra "orderID"). */
fun AppTest.openOrder(orderId: Int): OrderDetailActivity {
    chooseLanguage()
    val intent = Intent(app, OrderDetailActivity::class.java).putExtra("orderID", orderId)
    val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
    waitFor("the order") { activity.paymentRow(0) != null }
    return activity
}

fun OrderDetailActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_order_detail_fragment) as NavHostFragment).navController

fun OrderDetailActivity.paymentRow(i: Int): View? =
    (findViewById<View>(R.id.rvPaymentInfo) as RecyclerView?)?.findViewHolderForAdapterPosition(i)?.itemView

/**
 * "" when no view has this id, so it can be polled before the screen is ready.
 */
fun OrderDetailActivity.text(id: Int) = (findViewById<View>(id) as TextView?)?.text?.toString() ?: ""

/**
 * The tall screen lets the whole detail, items and payment rows included, be laid out at once.
 */
@Config(qualifiers = "h1600dp")
class OrderDetailHomeFragmentTest : AppTest() {

    @Test
    fun detailShowsTheOrderAndCancelsIt() {
        val user = logIn()
        val order = placeOrder(user, listOf(1 to 2, 2 to 1))
        val detail = openOrder(order)
        assertEquals("Ordered", detail.text(R.id.tvOrderStatus))
        val items = detail.findViewById<RecyclerView>(R.id.rvOrderItems)
        val promoted = items.findViewHolderForAdapterPosition(0)!!.itemView
        // Product 1 is shown at its promoted unit price of 42,300 Ks for the line's 2 items, with
        // the original price visible. The plain row 1 hides it.
        assertEquals("42,300 Ks / 2 Items", promoted.findViewById<TextView>(R.id.tvSkuValue).text.toString())
        assertEquals(View.VISIBLE, promoted.findViewById<TextView>(R.id.tvOriginalPrice).visibility)
        assertEquals(View.GONE, items.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvOriginalPrice).visibility)
        // The promoted row's holder, bound again to the plain item, hides the original price.
        (items.adapter as OrderItemListAdapter).onBindViewHolder(items.findViewHolderForAdapterPosition(0) as OrderItemListAdapter.ViewHolder, 1)
        assertEquals(View.GONE, promoted.findViewById<TextView>(R.id.tvOriginalPrice).visibility)
        assertTrue(detail.text(R.id.tvDeliveryAddress).contains("Kamayut"))
        assertEquals(View.VISIBLE, detail.paymentRow(0)!!.findViewById<TextView>(R.id.tvPaidWithCashOnDeli).visibility)
        // The total is 2 × 42,300 + 46,000 for product 2 = 130,600, and the net adds 2,000
        // delivery to give 132,600.
        assertEquals("130,600 Ks", detail.text(R.id.tvTotalAmount))
        assertEquals("132,600 Ks", detail.text(R.id.tvNetAmount))

        detail.findViewById<Button>(R.id.btnCancelOrder).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("canceled") { detail.text(R.id.tvOrderStatus) == "Canceled" }
        // The server records status 5, and the cancel button disappears.
        assertEquals(5, server.ordersOf(user).single()["statusId"])
        assertEquals(View.GONE, detail.findViewById<Button>(R.id.btnCancelOrder).visibility)
    }

    @Test
    fun aSentOrderCannotBeCanceled() {
        val user = logIn()
        val order = placeOrder(user)
        // Status 4 on the server shows as "Sent", with no cancel button.
        server.setOrderStatus(order, 4)
        val detail = openOrder(order)
        assertEquals("Sent", detail.text(R.id.tvOrderStatus))
        assertEquals(View.GONE, detail.findViewById<Button>(R.id.btnCancelOrder).visibility)
    }

    @Test
    fun slipPreviewClosesBackToTheOneDetail() {
        val user = logIn()
        val detail = openOrder(placeOrder(user, serviceId = 31))
        val row = detail.paymentRow(0)!!
        // The payment row must be expanded before its slip photo can be tapped; the tap moves
        // navigation to the slip fragment.
        row.findViewById<CheckBox>(R.id.rowExpand).performClick()
        row.findViewById<ImageView>(R.id.imgPhoto).performClick()
        assertEquals(R.id.slipImageViewFragment, detail.navController().currentDestination!!.id)

        waitFor("the slip") { detail.findViewById<ImageView>(R.id.iconCloseSlip) != null }
        detail.findViewById<ImageView>(R.id.iconCloseSlip).performClick()
        waitFor("the detail") { detail.paymentRow(0) != null }
        assertEquals(R.id.orderDetailHomeFragment, detail.navController().currentDestination!!.id)
        // Back at the home destination, pressing back finishes the activity instead of reopening
        // the slip.
        detail.onBackPressed()
        assertTrue(detail.isFinishing)
    }
}
