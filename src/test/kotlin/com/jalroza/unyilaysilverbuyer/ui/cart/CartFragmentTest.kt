/*
 * Drives CartActivity against the test server through the CartAppTest helpers. Each test picks a
 * language, logs in, seeds the server cart with putInCart and opens the cart. It then compares the
 * screen text with server state read back through cartOf, deliveryOf and ordersOf. The flows
 * covered are quantity edits saved on leaving, confirmed removal and clearing, stock shortfalls
 * that block Buy, address and slot choice on separate navigation destinations, and direct adapter
 * binds that check recycled rows. waitFor guards each step that depends on a server reply, while
 * idle is used where only main-looper work is pending.
 */
package com.jalroza.unyilaysilverbuyer.ui.cart

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.CartResponseData.ProductInfo
import com.jalroza.unyilaysilverbuyer.model.response.ProductIssue
import com.jalroza.unyilaysilverbuyer.model.response.RewardCartDetail
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.CartIssueItemListAdapter
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.CartItemListAdapter
import com.jalroza.unyilaysilverbuyer.ui.cart.adapter.RewardCartItemListAdapter
import com.jalroza.unyilaysilverbuyer.ui.order.placeOrder
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** J16-J18: the cart, its quantities, removing and clearing, the delivery address and slot. */
class CartFragmentTest : CartAppTest() {

    /**
     * Waits for the cart row at that position, scrolling it into place, and returns its view.
     */
    private fun CartActivity.item(position: Int) = row(R.id.rvSelectedProductListSC, position)

    /**
     * Null until the list and its adapter exist, so a wait on the count simply fails instead of
     * throwing.
     */
    private fun CartActivity.itemCount() = list(R.id.rvSelectedProductListSC)?.adapter?.itemCount

    /**
     * Runs everything queued on the main looper, which is enough after local clicks such as
     * quantity changes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Formats a day relative to today in the screen's pattern, with English month names whatever
     * the machine's locale.
     */
    private fun day(plusDays: Long) =
        LocalDate.now().plusDays(plusDays).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))

    @Test
    fun theHomeCartIconOpensTheCartWhereQuantitiesChangeAndAreSavedOnLeaving() {
        chooseLanguage()
        val id = logIn()
        server.putInCart(id, 2, 2)   // 46,000 Ks each
        server.putInCart(id, 5, 1)   // 43,000 Ks
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("home page") { home.findViewById<View>(R.id.layoutLanding).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.imgCart).performClick()
        val cart = start(CartActivity::class.java, shadowOf(home).nextStartedActivity)
        waitFor("cart items") { cart.itemCount() == 2 }
        assertEquals("2", cart.item(0).text(R.id.tv_qty))
        assertEquals("2,000 Ks", cart.text(R.id.et_delivery_fee))
        // 137,000 Ks is 2 × 46,000 + 43,000 for the goods plus the 2,000 Ks delivery fee.
        assertEquals("137,000 Ks", cart.text(R.id.etNetAmount))

        cart.item(0).findViewById<View>(R.id.btn_decrease).performClick()
        cart.item(1).findViewById<View>(R.id.btn_increase).performClick()
        idle()
        // One decrease and one increase, applied after idle, give 46,000 + 2 × 43,000 + 2,000 =
        // 134,000.
        assertEquals("1", cart.item(0).text(R.id.tv_qty))
        assertEquals("2", cart.item(1).text(R.id.tv_qty))
        assertEquals("134,000 Ks", cart.text(R.id.etNetAmount))

        cart.findViewById<View>(R.id.iconBackShoppingCart).performClick()
        // The edited quantities, as product id and quantity pairs, appear on the server after
        // leaving: product 2 at 1 and product 5 at 2.
        waitFor("saved cart") { server.cartOf(id).map { it.first to it.third } == listOf(2 to 1, 5 to 2) && cart.isFinishing }
        // Leaving starts MainActivity again as well as finishing the cart.
        assertEquals(MainActivity::class.java.name, shadowOf(cart).nextStartedActivity.component!!.className)
    }

    @Test
    fun removingAnItemOrClearingTheCartAsksFirst() {
        chooseLanguage()
        val id = logIn()
        for (product in listOf(2, 4, 5)) server.putInCart(id, product)
        val cart = openCart()
        waitFor("cart items") { cart.itemCount() == 3 }
        cart.item(1).findViewById<View>(R.id.btn_delete).performClick()
        // Cancelling the confirmation leaves all three items on the server.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        idle()
        assertEquals(3, server.cartOf(id).size)

        // A quantity raised but not yet saved is kept when another item is removed.
        cart.item(0).findViewById<View>(R.id.btn_increase).performClick()
        cart.item(1).findViewById<View>(R.id.btn_delete).performClick()
        clickDialogButton()
        waitFor("item removed") {
            // Row 1 held product 4, so what remains is product 2 at its raised quantity of 2 and
            // product 5, now shown in row 1.
            server.cartOf(id).map { it.first to it.third } == listOf(2 to 2, 5 to 1) && cart.itemCount() == 2 &&
                cart.item(1).text(R.id.tv_name) == "Ruby Solitaire Ring" && cart.item(0).text(R.id.tv_qty) == "2"
        }

        cart.findViewById<View>(R.id.tvClearCart).performClick()
        clickDialogButton()
        waitFor("cart cleared") {
            // Clearing empties the server cart and shows the empty-cart message.
            server.cartOf(id).isEmpty() && cart.findViewById<View>(R.id.tvNoProductInCart).visibility == View.VISIBLE
        }
    }

    @Test
    fun anItemThatRanOutIsShownUnavailableAndBlocksBuyingUntilLowered() {
        chooseLanguage()
        val other = logIn("09111222333")
        // The other buyer's token is read right after that buyer's login, so its order can be
        // placed with it once the main user is logged in.
        val otherToken = AppSharedPreference(app).getValueString("token")
        val id = logIn()
        server.putInCart(id, 5, 8)   // all 8 in stock
        val cart = openCart()
        // With 8 in the cart and 8 in stock there is no issue yet, so the unavailable count is
        // hidden.
        assertEquals(View.GONE, cart.findViewById<View>(R.id.tvIssueCartItemsCount).visibility)
        placeOrder(other, listOf(5 to 1), token = otherToken)   // meanwhile another buyer takes one
        cart.findViewById<CheckBox>(R.id.rd_cod).isChecked = true
        // Buy after the other order, with 7 left in stock, reloads the cart and flags the item
        // instead of placing an order.
        cart.findViewById<View>(R.id.btnBuy).performClick()
        waitFor("cart reloaded with the issue") { cart.findViewById<View>(R.id.tvIssueCartItemsCount).visibility == View.VISIBLE }
        assertEquals("Unavailable (1)", cart.text(R.id.tvIssueCartItemsCount))
        assertTrue(server.ordersOf(id).isEmpty())
        cart.findViewById<View>(R.id.btnBuy).performClick()
        // While an issue is listed, a second Buy is answered with this toast.
        assertEquals("Please update your cart!", ShadowToast.getTextOfLatestToast())
        // Back from the address screen, the reloaded cart lists the unavailable item once.
        cart.findViewById<View>(R.id.icEditAddressSC).performClick()
        waitFor("address screen") { cart.destination() == R.id.deliveryAddressFragment && cart.addressLoaded() }
        cart.onBackPressedDispatcher.onBackPressed()
        // The dispatcher back press returns to the cart destination, which reloads and must still
        // count the issue once.
        waitFor("cart again") { cart.destination() == R.id.cartFragment && cart.findViewById<View>(R.id.tvIssueCartItemsCount)?.visibility == View.VISIBLE }
        assertEquals("Unavailable (1)", cart.text(R.id.tvIssueCartItemsCount))

        // Looked up afresh on each use, so every call gets the row view bound at that moment.
        val issue = { cart.row(R.id.rvSelectedProductIssueListSC, 0) }
        assertEquals("8", issue().text(R.id.tv_qty))
        issue().findViewById<View>(R.id.btn_decrease).performClick()
        waitFor("cart saved at the stock left") {
            // Lowering the quantity from 8 to 7, the stock left, saves the cart and clears the
            // issue without pressing Buy.
            server.cartOf(id).single().third == 7 && cart.findViewById<View>(R.id.tvIssueCartItemsCount).visibility == View.GONE
        }
        cart.findViewById<View>(R.id.btnBuy).performClick()
        waitForOrderComplete()
        // The order records its lines as product id and quantity pairs: product 5 at 7.
        assertEquals(listOf(5 to 7), server.ordersOf(id).single()["lines"])
    }

    @Test
    fun aRecycledRowShowsOnlyItsOwnPriceAndIssue() {
        chooseLanguage()
        server.putInCart(logIn(), 2)
        val cart = openCart()
        val parent = cart.list(R.id.rvSelectedProductListSC)
        // The live CartFragment goes to the adapters built by hand below, and the cart's list
        // serves as their parent.
        val fragment = cart.screen() as CartFragment
        val promoted = ProductInfo(availableQty = 5, name = "Promoted", price = 50000.0, productId = 1, promotePrice = 40000.0, qty = 1, variation = "Default")
        val removed = ProductInfo(availableQty = 0, name = "Removed", price = 30000.0, productId = 2, qty = 1, variation = "Default")
        val plain = ProductInfo(availableQty = 5, name = "Plain", price = 20000.0, productId = 3, qty = 1, variation = "Default")
        // Each adapter binds an item needing extra views first and a plain item last into one
        // holder, so the last bind must undo the first.
        val items = CartItemListAdapter(listOf(promoted, plain), fragment)
        val item = items.onCreateViewHolder(parent, 0)
        for (position in 0..1) items.onBindViewHolder(item, position)
        val issues = CartIssueItemListAdapter(listOf(removed, plain), listOf(ProductIssue("Delete", productId = 2)), fragment)
        val issue = issues.onCreateViewHolder(parent, 0)
        for (position in 0..1) issues.onBindViewHolder(issue, position)
        val rewards = RewardCartItemListAdapter(arrayListOf(RewardCartDetail.ProductInfo(originalPrice = 5000.0, rewardAmount = 2500.0, rewardPercent = 50),
            RewardCartDetail.ProductInfo(), RewardCartDetail.ProductInfo(originalPrice = 3000.0)),
            object : RewardCartItemListAdapter.ItemClickListener { override fun onDeleteClick(position: Int) {} })
        val reward = rewards.onCreateViewHolder(parent, 0)
        for (position in 0..2) rewards.onBindViewHolder(reward, position)
        val shown = { holder: RecyclerView.ViewHolder, id: Int -> holder.itemView.findViewById<View>(id).visibility }
        // Expected results: the plain cart item hides the original price. The plain issue row
        // shows its counter, hides the out-of-stock layer and is fully opaque after the removed
        // item was bound there. The third reward row, given only an original price, hides the
        // original cost and shows its cost and plus sign.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE, 1f, View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(shown(item, R.id.tvOriginalPrice), shown(issue, R.id.layoutCount), shown(issue, R.id.layoutoutofstock),
                issue.itemView.findViewById<View>(R.id.layoutItemCart).alpha,
                shown(reward, R.id.rewardItemOriginalCost), shown(reward, R.id.rewardItemCost), shown(reward, R.id.PlusSign)))
    }

    @Test
    fun theDeliveryAddressIsChosenByCityAndTownship() {
        chooseLanguage()
        val id = logIn(townshipId = 3)   // Hlaing, not the city's first township
        server.putInCart(id, 2)
        val cart = openCart()
        // The summary joins street, township and city in one line.
        assertEquals("No. 1, Main Road , Hlaing\u104a Yangon", cart.text(R.id.tvDeliveryAddressSC))
        val edit = {
            cart.findViewById<View>(R.id.icEditAddressSC).performClick()
            waitFor("saved address") {
                // Waiting for Hlaing as well as the loaded lists makes each edit start from the
                // saved township, not the list's first entry.
                cart.destination() == R.id.deliveryAddressFragment && cart.text(R.id.tvChooseTownship) == "Hlaing" && cart.addressLoaded()
            }
        }
        edit()
        assertEquals("Yangon", cart.text(R.id.tvChooseCity))
        cart.findViewById<EditText>(R.id.etAddress).setText("No. 2, Main Road")
        cart.findViewById<View>(R.id.btnOk).performClick()
        waitFor("cart with the new street") {
            cart.destination() == R.id.cartFragment &&
                cart.findViewById<TextView>(R.id.tvDeliveryAddressSC)?.text == "No. 2, Main Road , Hlaing\u104a Yangon"
        }
        // Changing only the street keeps township 3 on the server along with its 2,500 Ks fee.
        assertEquals(listOf(3, "2,500 Ks"), listOf(server.deliveryOf(id)["townshipId"], cart.text(R.id.et_delivery_fee)))
        edit()

        cart.findViewById<View>(R.id.tvChooseCity).performClick()
        val yangon = cart.row(R.id.rvCityListParent, 0)
        cart.findViewById<EditText>(R.id.etCityInput).setText("man")
        // The tap lands while the list is being narrowed; the picker stays usable, and clearing
        // the filter brings back the full list.
        yangon.performClick()                                      // a tap before the narrowed list is laid out
        cart.findViewById<EditText>(R.id.etCityInput).setText("")
        cart.row(R.id.rvCityListParent, 1).performClick()          // Mandalay
        // The confirm view in the picker dialog applies the chosen city.
        dialog().findViewById<View>(R.id.tvChooseAddress).performClick()
        waitFor("Mandalay's first township") {
            // Changing the city resets the township to the new city's first one.
            cart.destination() == R.id.deliveryAddressFragment && cart.text(R.id.tvChooseTownship) == "Chanayethazan"
        }
        cart.findViewById<View>(R.id.tvChooseTownship).performClick()
        cart.row(R.id.rvTownShipListParent, 1).performClick()      // Mahaaungmye
        dialog().findViewById<View>(R.id.tvChooseAddress).performClick()
        waitFor("chosen township") { cart.destination() == R.id.deliveryAddressFragment && cart.text(R.id.tvChooseTownship) == "Mahaaungmye" }
        cart.findViewById<EditText>(R.id.etAddress).setText("No. 7, 30th Street")
        cart.findViewById<View>(R.id.btnOk).performClick()

        waitFor("cart with the new address") {
            cart.destination() == R.id.cartFragment &&
                cart.findViewById<TextView>(R.id.tvDeliveryAddressSC)?.text == "No. 7, 30th Street , Mahaaungmye\u104a Mandalay"
        }
        // The fee follows the new township: 3,000 Ks in Mahaaungmye against 2,500 Ks in Hlaing.
        assertEquals("3,000 Ks", cart.text(R.id.et_delivery_fee))
        // The server holds city 2, township 6 and the new street.
        assertEquals(listOf(2, 6, "No. 7, 30th Street"), server.deliveryOf(id).let { listOf(it["cityId"], it["townshipId"], it["address"]) })
    }

    @Test
    fun slotsBeforeTheEarliestDayOrFullAreLockedAndTheChosenSlotGoesWithTheOrder() {
        chooseLanguage()
        val id = logIn()             // Kamayut: delivery from the next day
        server.putInCart(id, 2)
        // Fills the morning slot three days ahead, the day that rad4 in the first row refers to.
        server.fillSlot(LocalDate.now().plusDays(3), 0)
        val cart = openCart()
        cart.findViewById<View>(R.id.icEditDeliveryDate).performClick()
        val morning = cart.row(R.id.rvDeliverySlotList, 0)
        val afternoon = cart.row(R.id.rvDeliverySlotList, 1)
        val offered = cart.text(R.id.tvSelectedDeliDate)
        // The first slot offered is tomorrow morning, matching delivery from the next day.
        assertEquals("${day(1)}(09:00 AM - 12:00 PM)", offered)
        morning.findViewById<View>(R.id.rad1).performClick()     // today
        morning.findViewById<View>(R.id.rad4).performClick()     // in three days: full
        // Neither the locked day nor the full slot changes the current choice.
        assertEquals(offered, cart.text(R.id.tvSelectedDeliDate))
        afternoon.findViewById<View>(R.id.rad3).performClick()   // the day after tomorrow
        assertEquals("${day(2)} (01:00 PM - 04:00 PM)", cart.text(R.id.tvSelectedDeliDate))
        // Shown one at a time, the evening row takes a recycled row's cells but only its own state.
        idle()
        // With no view cache and a list 1 pixel high, only one row is laid out at a time, so
        // showing row 2 rebinds a holder that another row used.
        cart.list(R.id.rvDeliverySlotList).apply { setItemViewCacheSize(0); layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 1) }
        // rad3 was chosen in the afternoon row, and the evening row's rad3 must not show that
        // choice.
        assertFalse(cart.row(R.id.rvDeliverySlotList, 2).findViewById<View>(R.id.rad3).isSelected)
        cart.findViewById<View>(R.id.btnOk).performClick()

        waitFor("back in the cart") {
            // The cart line writes the slot without spaces around the dash, unlike the slot
            // screen.
            cart.destination() == R.id.cartFragment && cart.findViewById<TextView>(R.id.tv_delivery_date)?.text == "${day(2)}(01:00 PM-04:00 PM)"
        }
        // No entry lies below the cart, so confirming the slot popped back rather than pushing
        // another cart.
        assertNull(cart.navHost().navController.previousBackStackEntry)
        cart.findViewById<CheckBox>(R.id.rd_cod).isChecked = true
        cart.findViewById<View>(R.id.btnBuy).performClick()
        waitForOrderComplete()
        val order = server.ordersOf(id).single()
        // The order carries the chosen date and the slot's start and end as separate fields.
        assertEquals(listOf(LocalDate.now().plusDays(2), "01:00 PM", "04:00 PM"), listOf(order["slotDate"], order["slotFrom"], order["slotTo"]))
    }
}
