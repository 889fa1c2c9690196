package com.jalroza.unyilaysilverbuyer.ui.home

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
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

    private fun MainActivity.count(id: Int) = list(id).adapter?.itemCount ?: 0

    @Test
    fun homePageIsFilledFromTheServer() {
        val activity = openHome()
        waitFor("sections") {
            listOf(R.id.rvMainCategory, R.id.rvPromoItems, R.id.rvNewBabyItems, R.id.rvPopularItems,
                R.id.rvBrandList, R.id.rvRewardItems, R.id.rvImageListOne).all { activity.count(it) > 0 }
        }
        assertTrue(activity.findViewById<CarouselView>(R.id.discountCarouselTwo).size > 0)
        assertEquals(5, activity.count(R.id.rvBrandList))
        assertTrue(activity.count(R.id.rvRewardItems) > 0)
    }

    @Test
    fun categoryItemsArePagedTenAtATime() {
        val activity = openHome()
        waitFor("category items") { activity.count(R.id.rvEachCategory) > 0 }
        assertTrue(activity.count(R.id.rvEachCategory) <= 10)
        val pages = activity.count(R.id.rvPagingList)
        assertTrue(pages in 1..4)
        if (pages > 1) {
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
        val heart = { activity.list(R.id.rvNewBabyItems).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivIsFav) }
        assertFalse(heart().isSelected)

        heart().performClick()
        waitFor("heart on") { heart().isSelected }
        heart().performClick()
        waitFor("heart off") { !heart().isSelected }
    }
}
