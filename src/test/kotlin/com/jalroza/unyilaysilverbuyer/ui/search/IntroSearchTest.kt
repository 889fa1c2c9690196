/*
 * Checks SearchActivity's start page, reached from the home page's menu icon, and its navigation
 * to the result and category screens. startPage opens the activity and waits for the tags. back()
 * returns to the start page and checks the navigation graph along the way. recent() reads the
 * recent-search rows top to bottom. The tests use the shared helpers to start activities, wait for
 * rows and type searches. The tall-screen qualifier lets pages of rows be laid out.
 */
package com.jalroza.unyilaysilverbuyer.ui.search

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The search start page, opened by the home page's menu icon, and the category search. */
@Config(qualifiers = "h1600dp")
class IntroSearchTest : SearchAppTest() {

    /**
     * next and start both assert that the intent from the menu icon names SearchActivity before
     * the activity is built.
     */
    private fun startPage(): SearchActivity {
        chooseLanguage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ivMenu).performClick()
        val activity = start(SearchActivity::class.java, main.next(SearchActivity::class.java))
        // The page is ready once at least one tag has loaded.
        waitFor("tags") { activity.count(R.id.rvTagList) > 0 }
        return activity
    }

    private fun SearchActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.navHostSearchFragment) as NavHostFragment).navController.currentDestination!!.id

    /**
     * The destination changes at once on back, but the start page's views are rebuilt afterwards,
     * so they are awaited.
     */
    private fun SearchActivity.back() {
        onBackPressed()
        assertEquals(R.id.fragmentIntroSearch, destination())
        waitFor("start page") { findViewById<View>(R.id.rvTagList) != null }
    }

    private fun SearchActivity.recent() = (0 until count(R.id.rvRecentSearch)).map { row(R.id.rvRecentSearch, it).text(R.id.tv_recent_item) }

    @Test
    fun theStartPageKeepsRecentSearchesNewestFirstUntilRemoved() {
        val activity = startPage()
        // With no searches made yet, the recent-searches title is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutTitleRecent).visibility)
        // Searching "chain" then "pearl" means newest-first order later reads pearl, chain.
        for (word in listOf("chain", "pearl")) {
            activity.search(word)
            assertEquals(R.id.fragmentDetailSearch, activity.destination())
            waitFor("results for $word") { activity.count(R.id.rvProductSearchList) > 0 }
            activity.back()
        }
        // Back on the start page the last text is still in the box; clearing it shows the page.
        activity.findViewById<View>(R.id.ivClear).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutIntroSearch).visibility)
        assertEquals(listOf("pearl", "chain"), activity.recent())

        // A recent search runs again.
        activity.row(R.id.rvRecentSearch, 1).performClick()
        waitFor("chains") { activity.count(R.id.rvProductSearchList) == 5 }
        activity.back()

        // A single press removes every recent search and hides the title again.
        activity.findViewById<View>(R.id.tvRemoveSearch).performClick()
        assertEquals(0, activity.count(R.id.rvRecentSearch))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutTitleRecent).visibility)
    }

    @Test
    fun theStartPageHidesItsLoadingWhenTheServerCannotBeReached() {
        chooseLanguage()
        // With the server down, the page's first request fails.
        server.shutdown()
        // The intent is built by hand here, with search type 0 and an empty name, instead of from
        // the home page.
        val intent = SearchActivity.newIntent(app).putExtra("searchType", 0).putExtra("Name", "")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        waitFor("error") { ShadowToast.getTextOfLatestToast() == "Server error" }
        // The loading view must be hidden after a failure and not left spinning.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingLayout).visibility)
    }

    @Test
    fun tagsAndCategoriesOpenTheirListings() {
        // The tag's 12 products: 10 fill the first page, and 2 more arrive at the list's end.
        val kids = setOf("Hammered Band Ring", "Ruby Solitaire Ring", "Box Chain 45cm", "Snake Chain 40cm",
            "Crescent Moon Pendant", "Pearl Stud Earrings", "Teardrop Earrings", "Plain Silver Bangle", "Charm Bracelet",
            "Bell Anklet", "Cufflink Set", "Flower Hair Pin")
        val activity = startPage()
        // The fifth row, index 4, is the More Tags entry and not a tag.
        assertEquals(listOf("Gift", "Wedding", "Daily Wear", "Handmade", "More Tags"),
            (0..4).map { activity.row(R.id.rvTagList, it).text(R.id.chipView) })

        // "More Tags" offers every tag; a checked tag lists its products.
        activity.row(R.id.rvTagList, 4).findViewById<View>(R.id.chipView).performClick()
        // The group is looked up again on each call because it appears only after the click.
        val chips = { activity.findViewById<ChipGroup>(R.id.tag_group) }
        waitFor("tag chips") { chips()?.childCount == 6 }
        (chips().getChildAt(5) as Chip).isChecked = true
        // The tag's first page holds 10 of its 12 products.
        waitFor("kids' products") { activity.count(R.id.rvProductSearchList) == 10 }
        assertTrue(kids.containsAll(activity.names(R.id.rvProductSearchList, 10)))
        // The list's end brings the tag's last two products; with text typed, the back arrow goes back.
        activity.list(R.id.rvProductSearchList).dragUp()
        // 10 + 2 = 12 rows after the drag at the list's end.
        waitFor("all kids' products") { activity.count(R.id.rvProductSearchList) == 12 }
        // One letter of typed text is enough for the back arrow to return to the start page.
        activity.findViewById<AutoCompleteTextView>(R.id.tvSearchProducts).setText("r")
        activity.findViewById<View>(R.id.ivBackArrow).performClick()
        assertEquals(R.id.fragmentIntroSearch, activity.destination())
        waitFor("start page") { activity.findViewById<View>(R.id.rvTagList) != null }

        // A category shows its sub categories; one of them lists its products.
        activity.row(R.id.rvProductsCategory, 0).performClick()
        assertEquals(R.id.fragmentCategory, activity.destination())
        // The first category has three sub categories.
        waitFor("sub categories") { activity.count(R.id.rvMainCategory) == 3 }
        val band = activity.row(R.id.rvMainCategory, 0)
        assertEquals("Band Rings", band.text(R.id.tvSubcategoryTitle))
        // The count of 3 matches the three rows listed after the click.
        assertEquals("3", band.text(R.id.tvCount))
        band.performClick()
        assertEquals(R.id.fragmentDetailSearch, activity.destination())
        waitFor("band rings") { activity.count(R.id.rvProductSearchList) == 3 }

        // Back goes through the category screen to the start page, then to the home page.
        activity.onBackPressed()
        assertEquals(R.id.fragmentCategory, activity.destination())
        activity.back()
        // Back on the start page closes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
