/*
 * Tests paying again for an order whose transfer payment failed, from its detail screen.
 * failedOrder logs in, places an order paid with service 31, marks the payment failed and opens
 * the detail, storing user and order for lastPayment. chooseService presses pay again on the first
 * payment row and taps a service. takeReceipt grants the camera permissions, picks the chooser's
 * second item and returns a small bitmap as the capture result. The tests cover cash on delivery,
 * transfer with a receipt, a bank slip with its account number check, and the gateway services.
 */
package com.jalroza.unyilaysilverbuyer.ui.orderdetail

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.order.placeOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "h1600dp")
class PayAgainFragmentTest : AppTest() {
    /**
     * Set by failedOrder; lastPayment reads this user's single order.
     */
    private var user = 0
    private var order = 0

    /** An order paid by transfer whose payment the shop found missing, opened at its detail. */
    private fun failedOrder(): OrderDetailActivity {
        user = logIn()
        order = placeOrder(user, serviceId = 31)
        server.failPayment(order)
        return openOrder(order)
    }

    private fun OrderDetailActivity.payAgainButton(row: Int) = paymentRow(row)!!.findViewById<Button>(R.id.btnPayAgain)

    /** Pay again, then one of the shop's services (0 WavePay, 1 KBZPay, 2 AYA Pay, 3 bank transfer). */
    private fun OrderDetailActivity.chooseService(position: Int) {
        payAgainButton(0).performClick()
        val services = paymentRow(0)!!.findViewById<RecyclerView>(R.id.rvPaymentTypePayAgain)
        waitFor("services") { services.findViewHolderForAdapterPosition(position) != null }
        services.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The camera gives the receipt's picture. */
    private fun OrderDetailActivity.takeReceipt(receipt: Int) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        findViewById<ImageView>(receipt).performClick()
        // The chooser's item 1 starts a camera capture, as the action check on the next lines
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val capture = shadowOf(this).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The capture answers with a 4×4 bitmap in the "data" extra.
        shadowOf(this).receiveResult(capture, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
    }

    /**
     * The user has exactly one order, and its fields reflect the latest payment made on it.
     */
    private fun lastPayment() = server.ordersOf(user).single()

    @Test
    fun cashOnDeliveryPaysAgain() {
        val detail = failedOrder()
        assertEquals(View.VISIBLE, detail.payAgainButton(0).visibility)
        detail.payAgainButton(0).performClick()
        // After choosing cash on delivery, a second press of pay again submits it. A second
        // payment row appears and the first no longer offers pay again.
        detail.paymentRow(0)!!.findViewById<RadioButton>(R.id.rd_cod).performClick()
        detail.payAgainButton(0).performClick()
        waitFor("second payment") { detail.paymentRow(1) != null }
        assertEquals(7, lastPayment()["paymentServiceId"])
        assertEquals(View.GONE, detail.payAgainButton(0).visibility)
    }

    @Test
    fun transferWithReceiptPaysAgainAndOnlyTheLastFailedPaymentOffersIt() {
        val detail = failedOrder()
        detail.chooseService(2)
        assertEquals(R.id.payAgainFragment, detail.navController().currentDestination!!.id)
        // Service 2 shows its account number to transfer to.
        waitFor("account") { detail.text(R.id.tvAccountNumber).startsWith("09 970 000 333") }
        // The order is one of product 1: 42,300 + 2,000 delivery = 44,300.
        assertEquals("44,300 Ks", detail.text(R.id.tvTotal))
        detail.findViewById<EditText>(R.id.etPaymentPhone).setText("912345678")
        detail.takeReceipt(R.id.ivPaymentReceipt)
        detail.findViewById<Button>(R.id.btnPay).performClick()
        // The new payment is stored with service 31 and payment status 1, with the typed phone and
        // the receipt.
        waitFor("paid again") { lastPayment()["paymentServiceId"] == 31 && lastPayment()["paymentStatusId"] == 1 }
        assertEquals("912345678", lastPayment()["phone"])
        assertTrue((lastPayment()["receipt"] as String).isNotEmpty())

        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<RelativeLayout>(R.id.tvOkDialogPaymentComplete).performClick()
        waitFor("both payments") { detail.paymentRow(1) != null }
        assertEquals(View.GONE, detail.payAgainButton(0).visibility)
        assertEquals(View.GONE, detail.payAgainButton(1).visibility)

        // After a fresh failure, only the newest payment row, 1, offers pay again.
        server.failPayment(order)
        val again = openOrder(order)
        waitFor("both payments") { again.paymentRow(1) != null }
        assertEquals(View.GONE, again.payAgainButton(0).visibility)
        assertEquals(View.VISIBLE, again.payAgainButton(1).visibility)
    }

    @Test
    fun bankSlipPaysAgainWithAFullAccountNumber() {
        val detail = failedOrder()
        detail.chooseService(3)
        // Four banks are listed for the bank slip service.
        waitFor("banks") { (detail.findViewById<View>(R.id.rvBankList) as RecyclerView?)?.adapter?.itemCount == 4 }
        detail.takeReceipt(R.id.iv_payment_receipt)
        val account = detail.findViewById<EditText>(R.id.et_payment_phone)
        // A 7-digit account number is turned away with a toast. The 16-digit number below is
        // accepted and stored as phone, with bank 1 and service 5.
        account.setText("0271001")
        detail.findViewById<Button>(R.id.btn_pay).performClick()
        assertEquals("မှန်ကန်သော ဘဏ်အကောင့်နံပါတ်ကို ထဲ့သွင်းပါ", ShadowToast.getTextOfLatestToast())

        account.setText("0271001001234567")
        detail.findViewById<Button>(R.id.btn_pay).performClick()
        waitFor("paid by bank") { lastPayment()["paymentServiceId"] == 5 }
        assertEquals(1, lastPayment()["bankId"])
        assertEquals("0271001001234567", lastPayment()["phone"])
    }

    @Test
    fun gatewaysArePaidLater() {
        val detail = failedOrder()
        detail.chooseService(0)
        // Service 0's gateway choice only gives a "coming soon" toast.
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.ivPayManualOrGateway2).performClick()
        assertEquals("coming soon", ShadowToast.getTextOfLatestToast())

        detail.chooseService(1)
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.ivPayManualOrGateway2).performClick()
        // Service 1's gateway choice moves to the KBZPay screen, whose pay button also gives only
        // a toast. The payment status is still 3 after both tries.
        assertEquals(R.id.payAgainWithKpay, detail.navController().currentDestination!!.id)
        waitFor("KBZPay screen") { detail.findViewById<View>(R.id.tvPaywithKbz) != null }
        detail.findViewById<TextView>(R.id.tvPaywithKbz).performClick()
        assertEquals("coming soon.", ShadowToast.getTextOfLatestToast())
        assertEquals(3, lastPayment()["paymentStatusId"])
    }
}
