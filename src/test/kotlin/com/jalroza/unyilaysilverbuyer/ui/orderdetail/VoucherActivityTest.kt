/*
 * Drives an order from placement through its detail screen into VoucherActivity, then checks the
 * A4 voucher's table and totals and the POS receipt reached from it. The detail screen's voucher
 * button supplies the intent that builds the voucher. The voucher number read from the A4 page is
 * then compared with the one on the receipt.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.view.View
import android.widget.Button
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.order.placeOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h1600dp screen-height qualifier applies to the whole class and gives the lists room to lay
 * out more rows.
 */
@Config(qualifiers = "h1600dp")
class VoucherActivityTest : AppTest() {

    @Test
    fun detailOpensTheA4VoucherAndItsPosReceipt() {
        val user = logIn()
        val order = placeOrder(user, listOf(1 to 2, 2 to 1))
        val detail = openOrder(order)
        detail.findViewById<Button>(R.id.btnVoucher).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(order, intent.getIntExtra("orderID", 0))

        val voucher = Robolectric.buildActivity(VoucherActivity::class.java, intent).setup().get()
        fun text(id: Int) = voucher.findViewById<TextView>(id).text.toString()
        val table = voucher.findViewById<TableLayout>(R.id.tableLayout)
        // Row 0 is treated as a header, since the first item is read from child 1, so three
        // children mean two order lines.
        waitFor("A4 voucher") { table.childCount == 3 }
        val firstLine = (table.getChildAt(1) as TableRow).run { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }
        // A quantity of 2 at 42,300 gives the line amount of 84,600.
        assertEquals(listOf("1", "Classic Silver Band", "2", "42,300", "84,600"), firstLine)
        assertEquals("Mya Mya", text(R.id.tvBuyerName))
        assertEquals("130,600 Ks", text(R.id.tvTotalAmount))
        assertEquals("9,400 Ks", text(R.id.tvDiscount))
        assertEquals("2,000 Ks", text(R.id.tvDeliveryAmount))
        // The asserted figures add up as total plus delivery, 130,600 + 2,000 = 132,600; the 9,400
        // discount does not enter that sum.
        assertEquals("132,600 Ks", text(R.id.tvNetAmount))
        val voucherNo = text(R.id.tvVoucherNo)
        // The page has a width inside its ZoomLayout, so the voucher and its link are drawn.
        waitFor("A4 page laid out") { voucher.findViewById<View>(R.id.tvShowPosVoucher).width > 0 }

        voucher.findViewById<TextView>(R.id.tvShowPosVoucher).performClick()
        // Looked up anew on each call; the nullable cast lets it return null before the receipt's
        // list exists.
        val items = { voucher.findViewById<View>(R.id.rvPosItems) as RecyclerView? }
        waitFor("POS receipt") { items()?.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, items()!!.adapter!!.itemCount)
        assertEquals(voucherNo, text(R.id.tvPosVoucherNo))
        assertEquals("132,600 Ks", text(R.id.tvPosNetAmount))
    }
}
