/*
 * Drives a reward from its detail screen through the reward cart to a redeem, checking both what
 * the screens show and what the test server records. Each test first sets the user's points with
 * server.givePoints. openReward or rewardCartIntent then gives the way in, and openRewardCart
 * waits until the cart has loaded its single reward. Any money left over is settled by cash on
 * delivery (redeemOnDelivery), by transfer on the cart's payment screen, or not at all for a free
 * reward. The results are read back through ordersOf and pointsOf, and through the profile's point
 * history.
 */
package com.jalroza.unyilaysilverbuyer.ui.member_point

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.cart.CartActivity
import com.jalroza.unyilaysilverbuyer.ui.cart.CartAppTest
import com.jalroza.unyilaysilverbuyer.ui.cart.PaymentFragment
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** J22: a reward's detail, its reward cart and the redeem (paid, free, too few points). */
class RewardRedeemTest : CartAppTest() {

    /**
     * Opens the detail as a reward ("from" is "rewardProductDetail") and returns only once the
     * reward layout is visible, so later text checks do not race the load.
     */
    private fun openReward(productId: Int): ProductDetailActivity {
        val detail = start(ProductDetailActivity::class.java, ProductDetailActivity.newIntent(app)
            .putExtra("from", "rewardProductDetail").putExtra("productID", productId))
        waitFor("reward detail") { detail.findViewById<View>(R.id.rootLayoutRewardPD).visibility == View.VISIBLE }
        return detail
    }

    /**
     * Builds the intent the cart is started with, so a test can reach the reward cart without the
     * detail. That includes reaching it when the user's points no longer cover the reward.
     */
    private fun rewardCartIntent(productId: Int) =
        Intent(app, CartActivity::class.java).putExtra("callFor", "rewardCart").putExtra("productID", productId)

    /**
     * A reward cart lists just the one reward, so a count of exactly 1 means its data has arrived.
     */
    private fun openRewardCart(intent: Intent): CartActivity {
        val cart = start(CartActivity::class.java, intent)
        waitFor("reward cart") { cart.list(R.id.rvGetRewardItemList)?.adapter?.itemCount == 1 }
        return cart
    }

    /**
     * Picks cash on delivery, redeems and blocks until the order completes, so callers may read
     * the server's orders right after it.
     */
    private fun CartActivity.redeemOnDelivery() {
        findViewById<CheckBox>(R.id.rd_cod).isChecked = true
        findViewById<View>(R.id.btnRedeemPoint).performClick()
        waitForOrderComplete()
    }

    @Test
    fun aRewardIsRedeemedWithPointsAndTheRestPaidOnDelivery() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 1000)
        val detail = openReward(9)   // 500 points and half its 39,000 Ks
        assertEquals("Box Chain 45cm", detail.text(R.id.tvRewardProductName))
        assertEquals("My points : 1,000", detail.text(R.id.tvRewardMyPoint))
        assertEquals("500 Points", detail.text(R.id.tvRewardPoint))
        // The money part is half the 39,000 Ks price: 39,000 / 2 = 19,500.
        assertEquals("+ 19,500 Ks", detail.text(R.id.tvRewardPrice))
        detail.findViewById<View>(R.id.btnRedeemRewardPD).performClick()

        val cart = openRewardCart(shadowOf(detail).nextStartedActivity)
        assertEquals("21,500 Ks", cart.text(R.id.etNetAmount))   // with 2,000 Ks delivery
        cart.findViewById<View>(R.id.btnRedeemPoint).performClick()  // no way to pay chosen yet
        // Runs everything the click queued on the main looper, so the empty order list really
        // means the redeem was held back.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.ordersOf(id).isEmpty())
        cart.redeemOnDelivery()
        val order = server.ordersOf(id).single()
        // Service 7 is cash on delivery, and the net is 19,500 + 2,000 delivery = 21,500.
        assertEquals(listOf(500, 7, 21500), listOf(order["pointsSpent"], order["paymentServiceId"], order["netAmt"]))

        // Opens the profile on its member point page through the account_operation extra. 1,000
        // given minus 500 spent leaves 500.
        val points = start(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)
            .putExtra(app.getString(R.string.account_operation), app.getString(R.string.member_point_operation)))
        waitFor("points left") { points.findViewById<TextView>(R.id.tvMPTotalPoint)?.text == "500 Points" }
        points.findViewById<View>(R.id.mbMPHistory).performClick()
        // The redeem just made is expected to be the newest history row.
        assertTrue(points.row(R.id.rvPointHistory, 0).text(R.id.tvMPHistoryDesc).startsWith("Redeemed 500 points"))
    }

    @Test
    fun theMoneyOfARewardCanBePaidByTransferThroughTheCartsPaymentScreen() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 1000)
        val detail = openReward(9)
        detail.findViewById<View>(R.id.btnRedeemRewardPD).performClick()
        val cart = openRewardCart(shadowOf(detail).nextStartedActivity)
        // Row 2 of the payment types moves the cart to the payment fragment, and the order is then
        // stored with service 31.
        cart.row(R.id.rvPaymentType, 2).performClick()
        waitFor("payment screen") { cart.destination() == R.id.paymentFragment }
        assertEquals("21,500 Ks", cart.text(R.id.tvTotal))
        cart.findViewById<EditText>(R.id.etPaymentPhone).setText("912345678")
        // Hands the fragment a picked receipt directly, as the photo picker's result for
        // PICK_PHOTO would.
        cart.screen().onActivityResult(PaymentFragment.PICK_PHOTO, Activity.RESULT_OK, pickedImage("receipt".toByteArray()))
        cart.findViewById<View>(R.id.btnPay).performClick()
        waitForOrderComplete()
        val order = server.ordersOf(id).single()
        // The phone typed as 912345678 is stored with a leading 0.
        assertEquals(listOf(500, 31, "0912345678"), listOf(order["pointsSpent"], order["paymentServiceId"], order["phone"]))
        assertEquals(500, server.pointsOf(id))
    }

    @Test
    fun tooFewPointsAreTurnedAwayByTheDetailAndByTheShop() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 100)
        val detail = openReward(16)   // 200 points
        detail.findViewById<View>(R.id.btnRedeemRewardPD).performClick()
        // The detail shows the English not-enough-points text in a dialog and starts no activity.
        assertEquals(app.getString(R.string.product_not_enough_point_eng), dialog().findViewById<TextView>(R.id.tvNotEnoughReward).text.toString())
        assertNull(shadowOf(detail).nextStartedActivity)

        // A reward cart still open from when the points sufficed: the shop refuses the redeem.
        val cart = openRewardCart(rewardCartIntent(16))
        cart.findViewById<CheckBox>(R.id.rd_cod).isChecked = true
        cart.findViewById<View>(R.id.btnRedeemPoint).performClick()
        // The server's refusal names the points needed and the points held, and it leaves both the
        // orders and the points unchanged.
        waitFor("refusal") { cart.shows("You need 200 points but have 100.") }
        assertTrue(server.ordersOf(id).isEmpty())
        assertEquals(100, server.pointsOf(id))
    }

    @Test
    fun aFreeRewardIsRedeemedWithNothingToPay() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 400)
        val cart = openRewardCart(rewardCartIntent(2))   // 300 points, nothing to pay
        assertEquals("0 Ks", cart.text(R.id.etNetAmount))
        // With 0 Ks to pay, the cash-on-delivery choice is hidden and the redeem goes through
        // without one. The order has no payment service, and 400 - 300 leaves 100 points.
        assertEquals(View.GONE, cart.findViewById<View>(R.id.rd_cod).visibility)
        cart.findViewById<View>(R.id.btnRedeemPoint).performClick()
        waitForOrderComplete()
        val order = server.ordersOf(id).single()
        assertEquals(listOf(300, null), listOf(order["pointsSpent"], order["paymentServiceId"]))
        assertEquals(100, server.pointsOf(id))
    }

    @Test
    fun theRewardCartTakesItsAddressAndDateFromTheCartScreensAndComesBack() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 1000)
        val cart = openRewardCart(rewardCartIntent(16))
        // The edit icon moves the cart's navigation to the delivery address fragment, filled with
        // the saved address. addressLoaded must also hold before the fields are read.
        cart.findViewById<View>(R.id.icEditAddressSC).performClick()
        waitFor("saved address") {
            cart.destination() == R.id.deliveryAddressFragment && cart.text(R.id.tvChooseTownship) == "Kamayut" && cart.addressLoaded()
        }
        assertEquals(listOf("Yangon", "No. 1, Main Road"), listOf(cart.text(R.id.tvChooseCity), cart.text(R.id.etAddress)))
        cart.findViewById<View>(R.id.tvChooseTownship).performClick()
        cart.row(R.id.rvTownShipListParent, 2).performClick()    // Hlaing
        // Confirms the township picked in the list.
        dialog().findViewById<View>(R.id.tvChooseAddress).performClick()
        waitFor("chosen township") { cart.destination() == R.id.deliveryAddressFragment && cart.text(R.id.tvChooseTownship) == "Hlaing" }
        // OK brings back the reward cart with the fee for Hlaing, 2,500 Ks, and the server's
        // delivery record now holds township 3.
        cart.findViewById<View>(R.id.btnOk).performClick()
        waitFor("reward cart, new fee") {
            cart.destination() == R.id.rewardCartFragment && cart.findViewById<TextView>(R.id.et_delivery_fee)?.text == "2,500 Ks"
        }
        assertEquals(3, server.deliveryOf(id)["townshipId"])

        cart.findViewById<View>(R.id.icEditDeliveryDate).performClick()
        cart.row(R.id.rvDeliverySlotList, 1).findViewById<View>(R.id.rad4).performClick()   // in three days, afternoon
        cart.findViewById<View>(R.id.btnOk).performClick()
        // The expected text is built from today's date plus three days, so the check holds
        // whatever day the test runs.
        val day = LocalDate.now().plusDays(3)
        val shown = day.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)) + "(01:00 PM-04:00 PM)"
        waitFor("reward cart, chosen slot") {
            cart.destination() == R.id.rewardCartFragment && cart.findViewById<TextView>(R.id.tv_delivery_date)?.text == shown
        }
        cart.redeemOnDelivery()
        val order = server.ordersOf(id).single()
        // The server stores the slot date as a LocalDate and the times as the shown text.
        assertEquals(listOf(day, "01:00 PM", "04:00 PM"), listOf(order["slotDate"], order["slotFrom"], order["slotTo"]))
    }
}
