/*
 * Drives the cart's checkout paths end to end under Robolectric against the test server. Each test
 * calls cartWith, which logs a user in, puts product 2 into that user's server-side cart and opens
 * CartActivity, and then picks a payment path. Results are checked in two places: in the UI
 * (toasts, dialogs, navigation destinations, started activities) and in the orders the server
 * recorded, read back through server.ordersOf with the user's id. waitFor polls for asynchronous
 * work. waitForOrderComplete marks the point after which the order is expected on the server.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.ui.orderdetail.OrderDetailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** J19-J21: placing the cart's order by cash on delivery, transfer with a receipt, bank slip and KBZPay. */
class CheckoutTest : CartAppTest() {

    /**
     * The order of steps matters: the language and login come first so the cart request is made as
     * this user, and the product is added on the server before openCart loads the cart. The id is
     * returned so tests can look up this user's orders and cart afterwards.
     */
    private fun cartWith(product: Int): Pair<Int, CartActivity> {
        chooseLanguage()
        val id = logIn()
        server.putInCart(id, product)
        return id to openCart()
    }

    /** Payment services in the stand-in's order: 0 WavePay, 1 KBZPay, 2 AYA Pay, 3 bank transfer. */
    private fun CartActivity.choosePayment(position: Int) = row(R.id.rvPaymentType, position).performClick()

    /**
     * Reads back the stored receipt by joining the base URL with the order's "receipt" path. Tests
     * compare its bytes with the picture they handed in.
     */
    private fun receiptOf(order: Map<String, Any?>) = URL(BaseRepository.baseUrl + order["receipt"]).readBytes()

    @Test
    fun cashOnDeliveryPlacesTheOrderAndLeavesForTheMainScreen() {
        val (id, cart) = cartWith(2)
        // With no payment service chosen, Buy only raises this toast and places no order.
        cart.findViewById<View>(R.id.btnBuy).performClick()
        assertEquals("Please choose payment service", ShadowToast.getTextOfLatestToast())
        // Cash on delivery is a checkbox, not a row of rvPaymentType, so it is ticked directly.
        cart.findViewById<CheckBox>(R.id.rd_cod).isChecked = true
        // A quantity raised just before buying goes with the order.
        cart.row(R.id.rvSelectedProductListSC, 0).findViewById<View>(R.id.btn_increase).performClick()
        cart.findViewById<View>(R.id.btnBuy).performClick()
        // The order is read only after completion, so single() sees exactly one order.
        waitForOrderComplete()
        val order = server.ordersOf(id).single()
        // 7 is the service id the cash-on-delivery choice sends. 94000 is the expected net amount
        // once the quantity has been raised.
        assertEquals(listOf(7, 94000), listOf(order["paymentServiceId"], order["netAmt"]))
        // Placing the order also empties the user's cart on the server.
        assertTrue(server.cartOf(id).isEmpty())
        // OK in the completion dialog finishes the cart screen and starts MainActivity.
        dialog().findViewById<View>(R.id.tvOkDialogPaymentComplete).performClick()
        assertTrue(cart.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(cart).nextStartedActivity.component!!.className)
    }



    @Test
    fun aTransferIsPaidWithThePayingPhoneAndAReceipt() {
        val (id, cart) = cartWith(2)
        cart.choosePayment(2)
        // paymentFragment opens before its account number has loaded, so the wait checks both the
        // destination and the text.
        waitFor("account") { cart.destination() == R.id.paymentFragment && cart.text(R.id.tvAccountNumber).startsWith("09 970 000 333") }
        assertEquals("48,000 Ks", cart.text(R.id.tvTotal))
        val phone = cart.findViewById<EditText>(R.id.etPaymentPhone)
        // The phone is typed without its leading 0. A number starting with 8 is flagged as soon as
        // it is typed.
        phone.setText("812345678")
        assertEquals(app.getString(R.string.phone_check_eng), phone.error)
        // Pay re-checks the phone and refuses with a toast, so no order is made.
        cart.findViewById<View>(R.id.btnPay).performClick()
        assertEquals("မှန်ကန်သော ဖုန်းနံပါတ်ကို ထည့်သွင်းပါ", ShadowToast.getTextOfLatestToast())
        // This number passes the check. The order stores it as "0912345678", with a 0 put in
        // front.
        phone.setText("912345678")
        // The second gate is the receipt: paying without one raises another toast.
        cart.findViewById<View>(R.id.btnPay).performClick()
        assertEquals("ကျေးဇူးပြု၍ ပြေစာ ထည့်သွင်းပါ။", ShadowToast.getTextOfLatestToast())
        // Neither refusal sent an order to the server.
        assertTrue(server.ordersOf(id).isEmpty())

        val receipt = "receipt of the transfer".toByteArray()
        // The picked image is passed to the fragment's onActivityResult with PICK_PHOTO, the same
        // way a picker result would arrive.
        cart.screen().onActivityResult(PaymentFragment.PICK_PHOTO, Activity.RESULT_OK, pickedImage(receipt))
        cart.findViewById<View>(R.id.btnPay).performClick()
        waitForOrderComplete()
        val order = server.ordersOf(id).single()
        assertEquals(listOf(31, "0912345678"), listOf(order["paymentServiceId"], order["phone"]))
        assertArrayEquals(receipt, receiptOf(order))
    }

    @Test
    fun aBankTransferIsPaidToTheChosenBankWithASlip() {
        val (id, cart) = cartWith(2)
        // Position 3 opens bankPaymentFragment, whose bank list loads asynchronously. The wait
        // below expects four banks.
        cart.choosePayment(3)
        waitFor("banks") { cart.destination() == R.id.bankPaymentFragment && cart.list(R.id.rvBankList)?.adapter?.itemCount == 4 }
        // Tapping row 1 shows that bank's account number. The order below records bankId 2 for
        // this row.
        cart.row(R.id.rvBankList, 1).performClick()
        assertEquals("0200 2010 0456 7890", cart.text(R.id.tvBankAccountNumberHolder))
        val slip = "bank slip".toByteArray()
        // This fragment takes the slip under request code 1000.
        cart.screen().onActivityResult(1000, Activity.RESULT_OK, pickedImage(slip))
        // This screen uses its own phone field and pay button (et_payment_phone, btn_pay), not
        // those of paymentFragment.
        cart.findViewById<EditText>(R.id.et_payment_phone).setText("912345678")
        cart.findViewById<View>(R.id.btn_pay).performClick()
        waitForOrderComplete()
        val order = server.ordersOf(id).single()
        assertEquals(listOf(5, 2, "0912345678"), listOf(order["paymentServiceId"], order["bankId"], order["phone"]))
        assertArrayEquals(slip, receiptOf(order))
    }

    @Test
    fun banksThatCannotBeLoadedAreReported() {
        val (_, cart) = cartWith(2)
        // The toast count is taken before the server goes down, so only a toast raised after that
        // satisfies the wait.
        val toasts = ShadowToast.shownToastCount()
        server.shutdown()   // the shop can't be reached
        // The bank list request fails. The test passes once the bank screen is shown and any new
        // toast has appeared.
        cart.choosePayment(3)
        waitFor("error shown") { cart.destination() == R.id.bankPaymentFragment && ShadowToast.shownToastCount() > toasts }
    }

    @Test
    fun aKbzPayOrderIsPlacedAndStaysUnpaidUntilPaidInKbzPay() {
        val (id, cart) = cartWith(2)
        // Position 0 opens the payment dialog. Its gateway option only raises "coming soon", and
        // navigation stays on cartFragment.
        cart.choosePayment(0)
        dialog().findViewById<View>(R.id.ivPayManualOrGateway2).performClick()   // WavePay's gateway
        assertEquals("coming soon", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.cartFragment, cart.destination())

        cart.choosePayment(1)
        dialog().findViewById<View>(R.id.ivPayManualOrGateway2).performClick()   // KBZPay's gateway
        // The gateway of position 1 leads to KPayFragment instead.
        waitFor("KBZPay screen") { cart.destination() == R.id.KPayFragment }
        cart.findViewById<View>(R.id.tvPaywithKbz).performClick()
        // Tapping tvPaywithKbz creates the order on the server first and then shows an
        // AlertDialog. The wait needs both.
        waitFor("hand-off to KBZPay") { server.ordersOf(id).size == 1 && (dialog() as? AlertDialog)?.isShowing == true }
        assertEquals(22, server.ordersOf(id).single()["paymentServiceId"])
        // Confirming while the order is still unpaid leads to a status check. Afterwards the cart
        // finishes and a not-paid toast is shown.
        clickDialogButton()
        waitFor("status checked") { cart.isFinishing }
        assertEquals(app.getString(R.string.product_kpay_not_paid), ShadowToast.getTextOfLatestToast())
        val order = server.ordersOf(id).single()
        // The order keeps paymentStatusId 3. The next activity is OrderDetailActivity, with the
        // order's id passed under "orderID".
        assertEquals(3, order["paymentStatusId"])
        val next = shadowOf(cart).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, next.component!!.className)
        assertEquals(order["id"], next.getIntExtra("orderID", 0))
    }

    @Test
    fun aKbzPayPaymentMadeInKbzPayCompletesTheOrder() {
        val (id, cart) = cartWith(2)
        cart.choosePayment(1)
        dialog().findViewById<View>(R.id.ivPayManualOrGateway2).performClick()
        waitFor("KBZPay screen") { cart.destination() == R.id.KPayFragment }
        cart.findViewById<View>(R.id.tvPaywithKbz).performClick()
        waitFor("hand-off to KBZPay") { server.ordersOf(id).size == 1 && (dialog() as? AlertDialog)?.isShowing == true }
        // The server is marked paid before the dialog is confirmed. The status check then reports
        // payment, the order completes normally and paymentStatusId becomes 2.
        server.markPaid()   // the user pays in KBZPay's app
        clickDialogButton()
        waitForOrderComplete()
        assertEquals(2, server.ordersOf(id).single()["paymentStatusId"])
    }
}
