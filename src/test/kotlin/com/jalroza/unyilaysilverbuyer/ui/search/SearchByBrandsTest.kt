/*
 * Checks SearchBybrandsActivity, opened from the home page's search icon. A brand and a price cap
 * chosen there reach SearchActivity as intent extras, and the listing keeps to both. Prices are
 * shown as text such as "1,200 Ks", which ks() turns back into numbers. Searches made on this
 * screen and in the listing it opens both appear here, newest first, after a pause and resume.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import com.innovattic.rangeseekbar.RangeSeekBar
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import de.hdodenhof.circleimageview.CircleImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A tall screen lets the listing's rows be laid out at once.
 */
@Config(qualifiers = "h1600dp")
class SearchByBrandsTest : SearchAppTest() {

    private fun openFromMain(): SearchBybrandsActivity {
        chooseLanguage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<CircleImageView>(R.id.mainSearch).performClick()
        return start(SearchBybrandsActivity::class.java, main.next(SearchBybrandsActivity::class.java))
    }

    /**
     * Parses "12,500 Ks" as 12500.0. Any other format throws NumberFormatException.
     */
    private fun String.ks() = removeSuffix(" Ks").replace(",", "").toDouble()

    /** Drags the bar's upper thumb from its end to the middle. */
    private fun RangeSeekBar.dragMaxToMiddle() {
        // All three events share one start time and are 20 ms apart.
        val t = SystemClock.uptimeMillis()
        val y = height / 2f
        // Pressing one pixel in from the right edge lands on the upper thumb at its end.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width - 1f, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, width / 2f, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, width / 2f, y, 0))
    }

    @Test
    fun aBrandAndAPriceRangeNarrowTheListing() {
        val moonRiver = setOf("Classic Silver Band", "Jade Cocktail Ring", "Snake Chain 40cm", "Round Stud Earrings",
            "Teardrop Earrings", "Curb Chain Bracelet", "Lotus Brooch", "Silver Hair Comb")
        val activity = openFromMain()
        waitFor("brands") { activity.count(R.id.rvSearchBrandList) == 5 }
        // A maximum above 0 shows that prices have loaded.
        waitFor("highest price") { activity.text(R.id.tvMaxValue).ks() > 0 }
        val highest = activity.text(R.id.tvMaxValue).ks()

        activity.findViewById<RangeSeekBar>(R.id.rangeSeekBar).dragMaxToMiddle()
        val upTo = activity.text(R.id.tvMaxValue).ks()
        // The delta is 1% of the highest price; for example, a highest of 100000 allows an upper
        // limit of 49000 to 51000.
        assertEquals(highest / 2, upTo, highest / 100)
        activity.row(R.id.rvSearchBrandList, 1).performClick()
        // The selected brand is marked by its selection view.
        assertEquals(View.VISIBLE, activity.row(R.id.rvSearchBrandList, 1).findViewById<View>(R.id.viewSelected).visibility)

        activity.findViewById<View>(R.id.layoutSearchNow).performClick()
        val intent = activity.next(SearchActivity::class.java)
        // Type 8 is the brand search; the text search below uses type 1.
        assertEquals(8, intent.getIntExtra("searchType", 0))
        // The brand in row 1 has id 2.
        assertEquals(2, intent.getIntExtra("brandID", 0))
        val listing = start(SearchActivity::class.java, intent)
        waitFor("listing") { listing.count(R.id.rvProductSearchList) > 0 }
        val rows = listing.count(R.id.rvProductSearchList)
        // The brand has 8 products, so fewer rows show that the price cap removed some.
        assertTrue(rows < moonRiver.size)
        assertEquals("Total search items result - $rows", listing.text(R.id.tv_search_info))
        assertTrue(moonRiver.containsAll(listing.names(R.id.rvProductSearchList, rows)))
        // Every shown promo price is at or below the dragged upper limit.
        assertTrue((0 until rows).all { listing.row(R.id.rvProductSearchList, it).text(R.id.tvPromoPrice).ks() <= upTo })
    }

    @Test
    fun recentSearchesOfTheSearchScreensShowNewestFirstUntilRemoved() {
        chooseLanguage()
        // The controller is kept so the screen can be paused and resumed later.
        val controller = Robolectric.buildActivity(SearchBybrandsActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_title_recent).visibility)
        for (word in listOf("pearl", "chain")) {
            activity.findViewById<AutoCompleteTextView>(R.id.etSearchProductByBrands).setText(word)
            activity.findViewById<View>(R.id.layoutSearchNow).performClick()
            val intent = activity.next(SearchActivity::class.java)
            assertEquals(1, intent.getIntExtra("searchType", 0))
            assertEquals(word, intent.getStringExtra("Name"))
            if (word == "chain") {
                // A search made in the listing is kept too.
                val listing = start(SearchActivity::class.java, intent)
                waitFor("chains") { listing.count(R.id.rvProductSearchList) == 5 }
                // This search is made in the listing, not on the brands screen.
                listing.search("ring")
            }
        }
        // The list is read after a pause and resume, so it includes the search made in the
        // listing.
        controller.pause().resume()
        val recent = { (0 until activity.count(R.id.rvRecentSearch)).map { activity.row(R.id.rvRecentSearch, it).text(R.id.tv_recent_item) } }
        assertEquals(listOf("ring", "chain", "pearl"), recent())

        // Row 2 is the oldest entry, and clicking it searches that word again.
        activity.row(R.id.rvRecentSearch, 2).performClick()
        assertEquals("pearl", activity.next(SearchActivity::class.java).getStringExtra("Name"))

        activity.findViewById<View>(R.id.tvRemoveSearch).performClick()
        assertEquals(emptyList<String>(), recent())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_title_recent).visibility)
    }
}
