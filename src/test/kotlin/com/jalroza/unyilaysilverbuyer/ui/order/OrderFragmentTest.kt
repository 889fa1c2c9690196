/*
 * Tests the order history tab of MainActivity. Orders are placed straight on the test server with
 * placeOrder, and their status or payment is changed there before openOrders selects the tab and
 * waits for the rows. text, prices and shows read the list and its loading layout through the live
 * activity, giving "" or false until rows are bound. The tests cover the listing and opening a
 * row, how the order-status, payment-status, date and voucher-search filters combine and reset
 * each other, paging ten at a time with refresh, and a page asked for again after a server error.
 */
package com.jalroza.unyilaysilverbuyer.ui.order

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.LocalDate

class OrderFragmentTest : AppTest() {
    private lateinit var main: MainActivity
    private val list get() = main.findViewById<RecyclerView>(R.id.rvOrderList)
    private fun count() = list.adapter?.itemCount ?: 0
    /**
     * Gives "" when the row has no bound holder or no such view, so equality checks inside waitFor
     * simply fail until the row is ready.
     */
    private fun text(row: Int, id: Int) =
        list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(id)?.text?.toString() ?: ""
    private fun spinner(id: Int) = main.findViewById<AppCompatSpinner>(id)
    /**
     * Prices in adapter order. An unbound row reads "", so the list only matches once every row is
     * laid out.
     */
    private fun prices() = (0 until count()).map { text(it, R.id.tvPrice) }
    /** The list holds its answer: n rows, and no load is showing. */
    private fun shows(n: Int) = count() == n && main.findViewById<View>(R.id.loadingLayout).visibility == View.GONE

    private fun openOrders(rows: Int) {
        chooseLanguage()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuOrder
        waitFor("$rows orders") { count() == rows && list.findViewHolderForAdapterPosition(0) != null }
    }

    /**
     * Opens the container's date dialog, sets the picker and confirms with its OK button.
     * DatePicker counts months from 0, hence monthValue - 1.
     */
    private fun pickDate(container: Int, date: LocalDate) {
        main.findViewById<ConstraintLayout>(container).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.findViewById<Button>(R.id.btnOk).performClick()
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun orderTabListsTheOrdersAndOpensOne() {
        val user = logIn()
        val first = placeOrder(user, listOf(1 to 2))
        placeOrder(user, listOf(2 to 1), serviceId = 31)
        openOrders(2)
        // Rows come newest first. Row 1 is the first order, two of product 1, so it shows 2 Items,
        // and the click below opens it.
        assertEquals(listOf("48,000 Ks", "86,600 Ks"), prices())
        assertEquals("1 Item, Total", text(0, R.id.tvItemCount))
        assertEquals("2 Items, Total", text(1, R.id.tvItemCount))
        assertEquals("Checking", text(1, R.id.tvPaymentStatus))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals(first, next.getIntExtra("orderID", 0))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun filtersCombineAndAnyNewFilterResetsTheOthers() {
        val user = logIn()
        val sent = placeOrder(user, listOf(1 to 1))
        val failed = placeOrder(user, listOf(2 to 1), serviceId = 31)
        placeOrder(user, listOf(4 to 1))
        server.setOrderStatus(sent, 4)
        server.failPayment(failed)
        openOrders(3)
        // Each edit of the search box asks for suggestions; an answer to an earlier edit that came
        // after the voucher's own would replace its suggestions, so typing waits for them all.
        val search = main.findViewById<AutoCompleteTextView>(R.id.etAutoSearch)
        // Counts suggestion answers from here on; the wait before the search compares this count
        // with the edits the watcher sees.
        val answered = server.countAnswers("Order/GetVoucherNoSuggestion")
        var edits = 0
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { edits++ }
        })
        // Row 1 holds the failed order, the middle one placed. Its voucher, with the "Order "
        // prefix removed, is searched for later.
        val failedVoucher = text(1, R.id.tvVoucherNumber).removePrefix("Order ")
        // The row that showed the failed payment, bound again to a checking one, takes the plain icon.
        val failedRow = list.findViewHolderForAdapterPosition(1) as OrderHistoryAdapter.OrderHistoryViewHolder
        (list.adapter as OrderHistoryAdapter).onBindViewHolder(failedRow, 0)
        assertEquals(app.getDrawable(R.drawable.orders_ic_dollar)!!.constantState,
            failedRow.itemView.findViewById<ImageView>(R.id.imageDollarSign).drawable.constantState)

        // Order position 4 leaves the sent order (44,300). Adding payment position 3 leaves none,
        // and order position 0 then leaves only the failed payment (48,000).
        spinner(R.id.spinnerOrder).setSelection(4)
        waitFor("sent orders") { prices() == listOf("44,300 Ks") }
        spinner(R.id.spinnerPayment).setSelection(3)
        waitFor("sent and failed") { shows(0) }
        spinner(R.id.spinnerOrder).setSelection(0)
        waitFor("failed payments") { prices() == listOf("48,000 Ks") }

        // Picking a date resets the other filters. Today's order date lists all 3 orders with the
        // payment spinner back at 0, and a payment date clears the order date's text.
        pickDate(R.id.order_date_container, LocalDate.now())
        waitFor("today's orders") { count() == 3 }
        assertEquals(0, spinner(R.id.spinnerPayment).selectedItemPosition)
        pickDate(R.id.payment_date_container, LocalDate.now().minusDays(1))
        waitFor("no payment yesterday") { shows(0) }
        assertEquals("", main.findViewById<TextView>(R.id.tv_order_date).text.toString())

        // The edits include the box being cleared by the filter resets, and every one of them must
        // have been answered before typing.
        waitFor("the cleared box's suggestions") { answered.get() == edits }
        Thread.sleep(200)
        search.setText(failedVoucher)
        waitFor("one suggestion") { search.adapter?.count == 1 }
        // The done action runs the search: only the voucher's order is shown, and the payment
        // date's text is cleared.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("the searched voucher") { prices() == listOf("48,000 Ks") }
        assertEquals("", main.findViewById<TextView>(R.id.tv_payment_date).text.toString())
    }

    @Test
    fun historyPagesTenAtATimeAndRefreshClearsTheFilters() {
        val user = logIn()
        for (product in 1..12) placeOrder(user, listOf(product to 1))
        openOrders(10)
        // Dragging to the end asks for the second page, and 12 orders give 10 + 2 rows.
        waitFor("second page") { list.dragUp(); count() == 12 }

        // No order here matches spinner position 5. The refresh reloads the first page and puts
        // the spinner back at 0.
        spinner(R.id.spinnerOrder).setSelection(5)
        waitFor("no canceled orders") { shows(0) }
        main.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).pull()
        waitFor("first page again") { count() == 10 }
        assertEquals(0, spinner(R.id.spinnerOrder).selectedItemPosition)
    }

    @Test
    fun aFailedPageIsAskedForAgain() {
        val user = logIn()
        for (product in 1..12) placeOrder(user, listOf(product to 1))
        openOrders(10)
        // Only the next history call gets a server error, so the retried request gets the real
        // page.
        server.failNext("Order/GetOrderHistory")
        // A drag while a page loads would ask for the page after it, so the list is dragged only between loads.
        val paging = main.findViewById<View>(R.id.pgBar)
        waitFor("the second page after its failure") {
            if (paging.visibility != View.VISIBLE) list.dragUp()
            count() == 12
        }
    }
}
