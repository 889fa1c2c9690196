/*
 * Checks MainActivity's home page under Robolectric. openHome chooses the language, builds
 * MainActivity and waits until layoutLanding is visible; tests then read the RecyclerViews that
 * the page fills from the server. Other tests bind the home adapters by hand to see whether a
 * recycled row keeps leftovers from its earlier item. Some tap hearts while a list is being
 * rebuilt, or switch bottom tabs to see the banner timer stop and start again. The two tests about
 * a changing list and a late cart answer have no asserts. They pass as long as nothing throws
 * while the activity runs.
 */
package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.NewItems
import com.jalroza.unyilaysilverbuyer.model.response.PopularItems
import com.jalroza.unyilaysilverbuyer.model.response.PromotionItems
import com.jalroza.unyilaysilverbuyer.model.response.RewardItem
import com.jalroza.unyilaysilverbuyer.model.response.SubAndMainCategoryResponseItem
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jama.carouselview.CarouselView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HomeFragmentTest : AppTest() {

    private fun openHome(): MainActivity {
        chooseLanguage()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("home page") { activity.findViewById<ConstraintLayout>(R.id.layoutLanding).visibility == View.VISIBLE }
        return activity
    }

    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)

    /**
     * Returns 0 while a list has no adapter, so waits can poll before the page has bound it.
     */
    private fun MainActivity.count(id: Int) = list(id).adapter?.itemCount ?: 0

    @Test
    fun homePageIsFilledFromTheServer() {
        val activity = openHome()
        // Waits until every one of the seven sections has at least one row.
        waitFor("sections") {
            listOf(R.id.rvMainCategory, R.id.rvPromoItems, R.id.rvNewBabyItems, R.id.rvPopularItems,
                R.id.rvBrandList, R.id.rvRewardItems, R.id.rvImageListOne).all { activity.count(it) > 0 }
        }
        assertTrue(activity.findViewById<CarouselView>(R.id.discountCarouselTwo).size > 0)
        // The brand list holds exactly five entries here.
        assertEquals(5, activity.count(R.id.rvBrandList))
        assertTrue(activity.count(R.id.rvRewardItems) > 0)
    }

    @Test
    fun categoryItemsArePagedTenAtATime() {
        val activity = openHome()
        waitFor("category items") { activity.count(R.id.rvEachCategory) > 0 }
        // A category page holds at most 10 items. The paging list shows between one and four page
        // buttons.
        assertTrue(activity.count(R.id.rvEachCategory) <= 10)
        val pages = activity.count(R.id.rvPagingList)
        assertTrue(pages in 1..4)
        if (pages > 1) {
            // The first page's count is taken before page 2 is clicked. When there is more than
            // one page, that first page must be full, at exactly 10.
            val first = (activity.list(R.id.rvEachCategory).adapter as ItemListAdapter).itemCount
            activity.list(R.id.rvPagingList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            waitFor("second page") { activity.count(R.id.rvEachCategory) > 0 }
            assertTrue(first == 10)
        }
    }

    @Test
    fun heartAddsAndRemovesAWishListItem() {
        chooseLanguage()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = home.get()
        // A guest logs in from the open home page and comes back to it.
        home.pause().stop()
        logIn()
        home.restart().start().resume()
        waitFor("new items") { activity.list(R.id.rvNewBabyItems).findViewHolderForAdapterPosition(0) != null }
        // A lambda rather than a value, so each call looks up row 0's heart again after the list
        // rebinds.
        val heart = { activity.list(R.id.rvNewBabyItems).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivIsFav) }
        assertFalse(heart().isSelected)

        heart().performClick()
        // The heart's selected state changes after a server call, hence the waits in both
        // directions.
        waitFor("heart on") { heart().isSelected }
        heart().performClick()
        waitFor("heart off") { !heart().isSelected }
    }

    @Test
    fun aRecycledRowShowsOnlyItsOwnItem() {
        val activity = openHome()
        // The HomeFragment is reached through the nav host's child fragment manager and handed to
        // each hand-built adapter.
        val home = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.first() as HomeFragment
        val parent = activity.list(R.id.rvPopularItems)
        // Each adapter holds a discounted item, a discounted item with a price range and a plain item.
        val rows = listOf(
            Triple(PopularItemAdapter(listOf(PopularItems(promotePercent = 10), PopularItems(promotePercent = 10, hasFromToPrice = true), PopularItems()), home), R.id.tvPromotePercent, R.id.tvOriginalItemPrice),
            Triple(NewItemAdapter(listOf(NewItems(promotePercent = 10), NewItems(promotePercent = 10, hasFromToPrice = true), NewItems()), home), R.id.tvPromotePercent, R.id.tvOriginalItemPrice),
            Triple(PromotionItemAdapter(listOf(PromotionItems(promotePercent = 10), PromotionItems(promotePercent = 10, hasFromToPrice = true), PromotionItems()), home), R.id.tvPromotePercent, R.id.tvOriginalItemPrice),
            Triple(ItemListAdapter(listOf(SubAndMainCategoryResponseItem(promotePercent = 10), SubAndMainCategoryResponseItem(promotePercent = 10, hasFromToPrice = true), SubAndMainCategoryResponseItem()), home), R.id.tvSubCategoryPercent, R.id.tvSubCategoryOriginalItemPrice))
        // Each holder is bound to item 0 (discounted) and then rebound to item 1 or 2. After
        // rebinding, the original price must be GONE in both cases. The percent is VISIBLE for the
        // discounted item 1 and GONE for the plain item 2, so nothing from item 0 may remain.
        for ((adapter, percent, original) in rows) for (next in 1..2) {
            // The adapters have different holder types, so they are cast to one common type to
            // call the bind methods.
            @Suppress("UNCHECKED_CAST") val rowAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val holder = rowAdapter.onCreateViewHolder(parent, 0)
            rowAdapter.onBindViewHolder(holder, 0)
            rowAdapter.onBindViewHolder(holder, next)
            assertEquals(View.GONE, holder.itemView.findViewById<View>(original).visibility)
            assertEquals(if (next == 1) View.VISIBLE else View.GONE, holder.itemView.findViewById<View>(percent).visibility)
        }
        // The first reward has dates and the second has empty strings. After the holder is rebound
        // to the second reward, tvDate must be empty rather than keep the first reward's date.
        val rewards = RewardItemAdapter(arrayListOf(RewardItem("2026-12-31T00:00:00", 0.0, 1, "Cup", 0.0, 100, 1, 0.0, 0, "2026-12-01T00:00:00", ""),
            RewardItem("", 0.0, 2, "Mug", 0.0, 100, 2, 0.0, 0, "", "")))
        val reward = rewards.onCreateViewHolder(parent, 0)
        rewards.onBindViewHolder(reward, 0)
        rewards.onBindViewHolder(reward, 1)
        assertEquals("", reward.itemView.findViewById<TextView>(R.id.tvDate).text.toString())
    }

    @Test
    fun aHeartTappedWhileTheListIsChangingIsIgnored() {
        val activity = openHome()
        // For each of the three lists, the adapter is told its data changed, and the old row's
        // heart is tapped at once, before the list has rebound.
        for (id in listOf(R.id.rvPromoItems, R.id.rvNewBabyItems, R.id.rvPopularItems)) {
            waitFor("rows") { activity.list(id).findViewHolderForAdapterPosition(0) != null }
            val row = activity.list(id).findViewHolderForAdapterPosition(0)!!.itemView
            activity.list(id).adapter!!.notifyDataSetChanged()
            row.findViewById<ImageView>(R.id.ivIsFav).performClick()
        }
    }

    @Test
    fun bannerSlideShowStopsWithTheHomeViewAndStartsWithTheNext() {
        AppSharedPreference(app).save(app.getString(R.string.key_is_login), true)
        val activity = openHome()
        waitFor("banners") { activity.count(R.id.rvImageListOne) > 0 }
        // Counts live threads named "Timer-…", the default name of java.util.Timer threads. The
        // banner slide show is expected to add one.
        val timers = { Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") } }
        val running = timers()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)
        // Leaving the home tab must end its timer thread. Coming back must start exactly one
        // again, back to the earlier count.
        tabs.selectedItemId = R.id.menuOrder
        waitFor("slide show stopped") { timers() < running }
        tabs.selectedItemId = R.id.menuHome
        waitFor("slide show again") { activity.count(R.id.rvImageListOne) > 0 && timers() == running }
    }

    @Test
    fun aCartAnswerAfterLeavingHomeIsDropped() {
        // A login flag without a token: the home page's cart call fails.
        AppSharedPreference(app).save(app.getString(R.string.key_is_login), true)
        chooseLanguage()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The lifecycle round trip resumes the page again. Then the order tab is chosen and
        // pending transactions run, so the home view is gone before the failing cart answer comes
        // back.
        home.pause().stop().restart().start().resume()
        home.get().findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuOrder
        (home.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.executePendingTransactions()
        // Time is passed and real time waited so the late answer can arrive. The test passes if
        // handling it after home is gone does not crash.
        passTime(2)
        Thread.sleep(500)
        passTime(2)
    }
}
