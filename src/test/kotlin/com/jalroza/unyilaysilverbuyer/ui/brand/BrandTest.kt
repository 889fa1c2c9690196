/*
 * Exercises BrandActivity from the home screen's brand list and from its view-more link, using
 * SearchAppTest helpers for rows, text and started intents. One path opens a single brand's
 * products and then a product detail. The other lists all brands, filters them by name and moves
 * between the list and detail destinations inside one navigation host. A direct adapter test
 * checks that a reused row drops its promotion styling.
 */
package com.jalroza.unyilaysilverbuyer.ui.brand

import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.model.response.BrandItem
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.ui.search.SearchAppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class BrandTest : SearchAppTest() {

    private fun home(): MainActivity {
        chooseLanguage()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home screen is ready once its brand list holds all five brands.
        waitFor("home brands") { main.count(R.id.rvBrandList) == 5 }
        return main
    }

    /**
     * Reads the brand navigation host's current destination, so tests can tell the all-brands
     * screen from a brand's detail inside one activity.
     */
    private fun BrandActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.navHostBrandFragment) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun aHomeBrandListsItsProductsAndEachOpensItsDetail() {
        val main = home()
        main.row(R.id.rvBrandList, 1).performClick()
        val intent = main.next(BrandActivity::class.java)
        // A home row opens the activity directly in its detail mode, which brandType marks.
        assertEquals("detail", intent.getStringExtra("brandType"))
        val brand = start(BrandActivity::class.java, intent)
        waitFor("brand products") { brand.count(R.id.rvBrandItemList) == 8 }
        assertEquals("Moon River", brand.text(R.id.tvBrandTitle))

        val product = brand.row(R.id.rvBrandItemList, 0)
        val name = product.text(R.id.tvBrandItemName)
        product.performClick()
        val detail = start(ProductDetailActivity::class.java, brand.next(ProductDetailActivity::class.java))
        // The detail screen loads asynchronously, so the test waits until it shows the tapped
        // row's product name.
        waitFor("detail") { detail.text(R.id.tvProductNamePD) == name }
    }

    @Test
    fun aRowThatShowedAPromotionShowsAPlainProductAtItsPlainPrice() {
        val adapter = BrandItemListAdapter(listOf(BrandItem("", "Heart Pendant", 20000, 12, 10, 18000, ""),
            BrandItem("", "Lotus Brooch", 15000, 31, 0, 15000, "")))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        // Binding the promoted row and then the plain one into the same holder checks that the
        // second bind undoes every change the first made: hidden promotion labels, no
        // strike-through and the accent colour.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tvPromotePercent).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tvPromotionPrice).visibility)
        val cost = holder.itemView.findViewById<TextView>(R.id.tvProductCost)
        assertEquals(0, cost.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        assertEquals(app.getColor(R.color.home_accent), cost.currentTextColor)
    }

    @Test
    fun allBrandsAreFoundByNameAndOpenTheirProducts() {
        val main = home()
        main.findViewById<View>(R.id.viewMoreBrand).performClick()
        val brands = start(BrandActivity::class.java, main.next(BrandActivity::class.java))
        assertEquals(R.id.fragmentViewAllBrands, brands.destination())
        waitFor("all brands") { brands.count(R.id.rvAllBrandList) == 5 }
        assertEquals("5 Brands", brands.text(R.id.tvTotalBrandCount))

        brands.findViewById<EditText>(R.id.etSearchBrand).setText("pa")
        // "pa" matches Padauk, so the name filter ignores case and leaves one of the five brands.
        waitFor("Padauk") { brands.count(R.id.rvAllBrandList) == 1 }
        brands.row(R.id.rvAllBrandList, 0).performClick()
        // Choosing a brand moves to the detail destination within the same activity.
        assertEquals(R.id.fragmentBrandDetail, brands.destination())
        waitFor("Padauk's products") { brands.count(R.id.rvBrandItemList) > 0 }
        assertEquals("Padauk", brands.text(R.id.tvBrandTitle))

        brands.onBackPressed()
        assertEquals(R.id.fragmentViewAllBrands, brands.destination())
        // Back from a detail reached through the list returns to the list and keeps the activity
        // open.
        assertEquals(false, brands.isFinishing)

        passTime()
        main.findViewById<View>(R.id.viewMoreBrand).performClick()
        val list = start(BrandActivity::class.java, main.next(BrandActivity::class.java))
        list.onBackPressed()   // one press leaves the brand list
        // Opened fresh on the list, the activity is finishing after a single back press.
        assertEquals(true, list.isFinishing)
    }
}
