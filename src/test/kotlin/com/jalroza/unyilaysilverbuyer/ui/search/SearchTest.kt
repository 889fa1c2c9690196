/*
 * SearchAppTest gives the search tests shared helpers over AppTest. They start an activity only
 * after asserting that the intent names it, take the next started intent, wait for list rows to be
 * laid out, read texts, type a search and press Done, and drag a list upward. allProducts opens
 * the unfiltered listing through the brands screen's Search now button. SearchTest uses these
 * helpers to check the listing. It covers the promotions link, suggestions and the wish list, the
 * no-result state, sorting, and pages of ten loaded at the list's end.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the search tests share: starting the screens the app starts, rows, the search box. */
abstract class SearchAppTest : AppTest() {

    /**
     * Checking the class name first makes a wrong intent fail clearly. setup() then runs the
     * activity through create, start and resume.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Robolectric removes the intent from its queue when it is taken. A second call gets the next
     * intent, or null, which then fails on !!.
     */
    fun Activity.next(type: Class<*>): Intent {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * A missing list or adapter counts as 0 rows, so waits can poll before the list exists.
     */
    fun Activity.count(id: Int) = list(id)?.adapter?.itemCount ?: 0

    /**
     * A holder exists only for a row that is laid out, so the row is awaited before it is
     * returned.
     */
    fun Activity.row(listId: Int, position: Int): View {
        waitFor("row $position") { list(listId)?.findViewHolderForAdapterPosition(position) != null }
        return list(listId).findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Names shown in the first rows of a product list. */
    fun Activity.names(listId: Int, rows: Int) = (0 until rows).map { row(listId, it).text(R.id.tvItemName) }

    /** Types into the search box and presses the keyboard's Done. */
    fun Activity.search(text: String) {
        val box = findViewById<AutoCompleteTextView>(R.id.tvSearchProducts)
        box.setText(text)
        // Calling onEditorAction with Done runs the same path as the keyboard's Done key.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** A finger drag up on the list, as a user scrolls on at its end. */
    fun RecyclerView.dragUp() {
        // The finger goes down at 80% of the height. It makes five moves of 12% each (68%, 56%,
        // 44%, 32%, 20%) and lifts at 20%, with events 10 ms apart.
        val t = SystemClock.uptimeMillis()
        val x = width / 2f
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, height * 0.8f, 0))
        for (i in 1..5) dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, height * (0.8f - 0.12f * i), 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, height * 0.2f, 0))
    }

    /** The listing "Search now" opens with nothing chosen: every product. */
    fun allProducts(): Activity {
        // Nothing is typed and no brand or price is chosen, so the listing holds every product.
        chooseLanguage()
        val byBrands = Robolectric.buildActivity(SearchBybrandsActivity::class.java).setup().get()
        byBrands.findViewById<View>(R.id.layoutSearchNow).performClick()
        val listing = start(SearchActivity::class.java, byBrands.next(SearchActivity::class.java))
        waitFor("listing") { listing.count(R.id.rvProductSearchList) > 0 }
        return listing
    }
}

/** A tall screen, so that a page of ten rows is laid out at once. */
@Config(qualifiers = "h1600dp")
class SearchTest : SearchAppTest() {

    /**
     * Turns "12,000 Ks" into 12000.
     */
    private fun Activity.price(position: Int) =
        row(R.id.rvProductSearchList, position).text(R.id.tvPromoPrice).removeSuffix(" Ks").replace(",", "").toInt()

    @Test
    fun viewMoreOpensTheListingAndAProductOpensItsDetail() {
        chooseLanguage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home page's content is shown once it has loaded.
        waitFor("home") { main.findViewById<View>(R.id.layoutLanding).visibility == View.VISIBLE }
        main.findViewById<TextView>(R.id.tv_view_more_promo).performClick()
        val listing = start(SearchActivity::class.java, main.next(SearchActivity::class.java))
        waitFor("promotions") { listing.count(R.id.rvProductSearchList) > 0 }
        // The info text ends with the count of 14 promotions and a trailing space.
        assertTrue(listing.text(R.id.tv_search_info).endsWith("- 14 "))
        val first = listing.row(R.id.rvProductSearchList, 0)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tvPromotePercent).visibility)

        val name = first.text(R.id.tvItemName)
        first.performClick()
        val detail = start(ProductDetailActivity::class.java, listing.next(ProductDetailActivity::class.java))
        // The detail screen must show the name of the row that was clicked.
        waitFor("detail") { detail.text(R.id.tvProductNamePD) == name }
    }

    @Test
    fun theBoxSuggestsNamesAndSearchesThem() {
        // Logging in is needed to heart a product, and the id is used to read the wish list on the
        // server.
        val userId = logIn()
        val listing = allProducts()
        listing.findViewById<AutoCompleteTextView>(R.id.tvSearchProducts).setText("pearl")
        // Typing alone, without Done, brings up three suggestions for "pearl".
        waitFor("suggestions") { listing.count(R.id.rvIntroSearchList) == 3 }
        assertEquals(View.VISIBLE, listing.findViewById<View>(R.id.layoutDetailSearchResult).visibility)
        val suggestion = listing.row(R.id.rvIntroSearchList, 0)
        val name = suggestion.text(R.id.tvSearchResultText)
        suggestion.performClick()
        // Choosing a suggestion lists just that one product.
        waitFor("suggested product") { listing.count(R.id.rvProductSearchList) == 1 }
        assertEquals(listOf(name), listing.names(R.id.rvProductSearchList, 1))
        // The heart keeps it in the wish list.
        listing.row(R.id.rvProductSearchList, 0).findViewById<View>(R.id.ivIsFav).performClick()
        waitFor("hearted") { listing.row(R.id.rvProductSearchList, 0).findViewById<View>(R.id.ivIsFav).isSelected }
        // The server's wish list must gain exactly one entry.
        assertEquals(1, (server.accountOf(userId)["wishList"] as List<*>).size)

        // Nothing found: the no-result view, without the sort choice.
        listing.search("zzz")
        waitFor("no result") { listing.findViewById<View>(R.id.iv_search_background).visibility == View.VISIBLE }
        // The search word is quoted with spaces on both sides.
        assertEquals("No Result found for \" zzz \"!", listing.text(R.id.tv_search_info))
        assertEquals(0, listing.count(R.id.rvProductSearchList))
        assertEquals(View.GONE, listing.findViewById<View>(R.id.spinnerLayout).visibility)

        listing.search("chain")
        waitFor("chains") { listing.count(R.id.rvProductSearchList) == 5 }
        // The found state shows the sort choice again and hides the no-result image.
        assertEquals("Total search item for \" chain \" - 5 ", listing.text(R.id.tv_search_info))
        assertEquals(View.VISIBLE, listing.findViewById<View>(R.id.spinnerLayout).visibility)
        assertEquals(View.GONE, listing.findViewById<View>(R.id.iv_search_background).visibility)
    }

    @Test
    fun theListingSortsAndLoadsTenMoreAtItsEnd() {
        val listing = allProducts()
        // 36 products in all, with the first page of 10.
        assertEquals("Total search items result - 36", listing.text(R.id.tv_search_info))
        assertEquals(10, listing.count(R.id.rvProductSearchList))
        // The first choice (lowest price first) is taken when the listing opens.
        waitFor("lowest first") { (0 until 9).all { listing.price(it) <= listing.price(it + 1) } }

        // Choosing sort option 1 orders the list from highest to lowest price.
        listing.findViewById<Spinner>(R.id.spinnerProduct).setSelection(1)
        waitFor("highest first") { listing.price(0) > listing.price(9) }
        assertTrue((0 until 9).all { listing.price(it) >= listing.price(it + 1) })
        val highest = listing.price(0)

        val list = listing.list(R.id.rvProductSearchList)
        // Each drag at the end loads up to ten more: 10 to 20, 20 to 30, then 30 to 36 with only
        // six left. The fourth drag must add nothing.
        for (expected in listOf(20, 30, 36, 36)) {
            // The list is scrolled to its last row and that row is awaited, so the drag happens at
            // the list's end.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            waitFor("end of the list") { list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
            list.dragUp()
            waitFor("$expected rows") { list.adapter!!.itemCount == expected }
        }
        // The pages follow on in the same order.
        list.scrollToPosition(35)
        // Rows 26 to 35, from the last page and the one before it, keep the descending order. The
        // last row is below the first page's top price.
        assertTrue((26 until 35).all { listing.price(it) >= listing.price(it + 1) } && listing.price(35) < highest)
    }
}
