/*
 * Opens ProductDetailActivity on products the server returns and checks what the screen shows and
 * what it starts: images, variant spinners and stock limits, related lists and their listing
 * links, sharing, the wish-list heart, video, and adding to the cart as a guest and as a member.
 * controller and open return a screen whose product name is already filled in. row, recycledRow
 * and pick first wait for their list or spinner to hold the needed data. next takes the next
 * started activity and checks its class.
 */
package com.jalroza.unyilaysilverbuyer.ui.productdetail

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubePlayerView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.cart.CartActivity
import com.jalroza.unyilaysilverbuyer.ui.login.LoginActivity
import com.jalroza.unyilaysilverbuyer.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView as InlinePlayer

class ProductDetailTest : AppTest() {

    /**
     * Sets the language first, then opens the product with the productID and from extras. It
     * returns only once the product name is non-empty, and the returned controller lets a test
     * pause and resume the screen.
     */
    private fun controller(productId: Int): ActivityController<ProductDetailActivity> {
        chooseLanguage()
        val intent = ProductDetailActivity.newIntent(app).putExtra("productID", productId).putExtra("from", "productDetail")
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
        waitFor("product $productId") { controller.get().text(R.id.tvProductNamePD).isNotEmpty() }
        return controller
    }

    private fun open(productId: Int) = controller(productId).get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The holder is looked up again after the wait, so the returned view is the one bound at that
     * moment.
     */
    private fun Activity.row(listId: Int, position: Int): View {
        waitFor("row $position") { findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position) != null }
        return findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Binds the given rows one after another on one holder of the list, as a recycled row is. */
    private fun Activity.recycledRow(listId: Int, vararg positions: Int): View {
        // Waiting for row 0 makes sure the list has an adapter with data before positions are
        // bound by hand.
        row(listId, 0)
        val list = findViewById<RecyclerView>(listId)
        // The unchecked cast lets bindViewHolder take the holder; every position is bound to a
        // holder made for view type 0.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, 0)
        // Each later bind must undo what an earlier one set, and that is what the tests using this
        // check.
        positions.forEach { adapter.bindViewHolder(holder, it) }
        return holder.itemView
    }

    private fun Activity.pick(spinnerId: Int, position: Int, value: String) {
        // The selection is made only once the spinner holds value at that position, not merely
        // enough entries, so a spinner still being refilled is not picked from.
        waitFor("$value offered") { findViewById<Spinner>(spinnerId).adapter.let { it.count > position && it.getItem(position) == value } }
        findViewById<Spinner>(spinnerId).setSelection(position)
    }

    private fun Activity.next(type: Class<*>): Intent {
        // nextStartedActivity removes the intent it returns, so consecutive calls see consecutive
        // starts; with none left, the component lookup fails.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    @Test
    fun detailShowsTheProductAndItsImages() {
        val activity = open(4)
        assertEquals("Moonstone Ring", activity.text(R.id.tvProductNamePD))
        assertEquals("44,000 Ks", activity.text(R.id.tvProductPricePD))
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.rvproductSubImageListPD).adapter!!.itemCount)

        // A thumbnail becomes the main image and takes the highlight.
        activity.row(R.id.rvproductSubImageListPD, 1).performClick()
        // The highlight is read as a non-null background, and the first thumbnail's background is
        // cleared once another takes it.
        waitFor("highlight") { activity.row(R.id.rvproductSubImageListPD, 1).background != null }
        assertNull(activity.row(R.id.rvproductSubImageListPD, 0).background)

        // The main image opens the full-size images.
        activity.findViewById<ImageView>(R.id.ImagePD).performClick()
        val images = activity.next(ProductImageListActivity::class.java)
        // The images are passed on as the productImgList extra, three entries, as in the thumbnail
        // strip.
        assertEquals(3, images.getStringArrayListExtra("productImgList")!!.size)
        val list = Robolectric.buildActivity(ProductImageListActivity::class.java, images).setup().get()
        assertEquals(3, list.findViewById<RecyclerView>(R.id.rvProductImageList).adapter!!.itemCount)

        // A product with no images of its own still opens.
        val bare = open(35)
        assertEquals("Flower Hair Pin", bare.text(R.id.tvProductNamePD))
        assertEquals(0, bare.findViewById<RecyclerView>(R.id.rvproductSubImageListPD).adapter!!.itemCount)
    }

    @Test
    fun variantsChooseTheSkuAndTheQuantityStopsAtItsStock() {
        // Color then size: the sizes come from the server, the SKU's price shows.
        val ring = open(6)
        ring.pick(R.id.spinner1SKU, 2, "Rose Gold")
        ring.pick(R.id.spinner2SKU, 0, "S")
        // 36,000 is the chosen SKU's promotion price, shown beside its 45,000 product price.
        waitFor("rose gold price") { ring.text(R.id.tvPromotionPricePD) == "36,000 Ks" }
        assertEquals("45,000 Ks", ring.text(R.id.tvProductPricePD))
        // Ten taps on the plus button leave the count at 9; the taps past the stock limit raise
        // the toast.
        repeat(10) { ring.findViewById<ImageView>(R.id.btnAddProductCount).performClick() }
        assertEquals("9", ring.text(R.id.etProductCountPDetail))
        assertEquals("No more products!", ShadowToast.getTextOfLatestToast())

        // A sold-out size can't be ordered.
        val band = open(3)
        band.pick(R.id.spinner1SKU, 3, "L")
        // L sits at index 3 of the band's spinner, and choosing it drops the count field to 0.
        waitFor("sold out") { band.text(R.id.etProductCountPDetail) == "0" }

        // Four variants: each spinner fills the next, the last one completes the SKU.
        val comb = open(36)
        comb.pick(R.id.spinner1SKU, 1, "Silver")
        comb.pick(R.id.spinner4SKU, 1, "Pair")
        // Only the first and fourth spinners are set here, yet the second spinner's row stays
        // visible.
        waitFor("pair price") { comb.text(R.id.tvProductPricePD) == "14,000 Ks" }
        assertEquals(View.VISIBLE, comb.findViewById<View>(R.id.layoutSpinner2).visibility)
    }

    @Test
    fun relatedProductsOpenHereAndTheirLinksOpenTheListing() {
        val activity = open(6)
        // A row recycled from a promoted product (1, 14) to a plain one (2) keeps no badge or struck-out price.
        val byCategoryRow = activity.recycledRow(R.id.rvProductListByCategoryPD, 0, 1)
        assertEquals(View.GONE, byCategoryRow.findViewById<View>(R.id.tvPromotePercent).visibility)
        assertEquals(View.GONE, byCategoryRow.findViewById<View>(R.id.tvProductCostByRC).visibility)
        val byTagRow = activity.recycledRow(R.id.rvProductListByTagPD, 6, 0)
        assertEquals(View.GONE, byTagRow.findViewById<View>(R.id.tvPromotePercent).visibility)
        assertEquals(View.GONE, byTagRow.findViewById<View>(R.id.tvProductCostbyTag).visibility)

        activity.findViewById<TextView>(R.id.tvMoreProductTAG).performClick()
        // The tag link opens the search screen with searchType 3 and the tag ids 1 and 3.
        val byTag = activity.next(SearchActivity::class.java)
        assertEquals(3, byTag.getIntExtra("searchType", 0))
        assertEquals(listOf(1, 3), byTag.getIntegerArrayListExtra("tagIDList"))
        val tagListing = Robolectric.buildActivity(SearchActivity::class.java, byTag).setup().get()
        // The listing built from that intent fills with at least one product.
        waitFor("tag listing") { tagListing.findViewById<RecyclerView>(R.id.rvProductSearchList).adapter!!.itemCount > 0 }

        activity.findViewById<TextView>(R.id.tvMoreProductByCategory).performClick()
        val byCategory = activity.next(SearchActivity::class.java)
        // The category link uses searchType 2 with categoryID 1.
        assertEquals(2, byCategory.getIntExtra("searchType", 0))
        assertEquals(1, byCategory.getIntExtra("categoryID", 0))

        // A related product opens in the same screen.
        val related = activity.row(R.id.rvProductListByCategoryPD, 0)
        val name = related.findViewById<TextView>(R.id.tvProductNameByRC).text.toString()
        related.performClick()
        waitFor("related product") { activity.text(R.id.tvProductNamePD) == name }
        // Row 0 of the tag list is awaited again so that the related product's lists are bound
        // before the next steps.
        activity.row(R.id.rvProductListByTagPD, 0)

        // Each product loaded here shows only its own spinners: 6 (Color, Size) after 1 (Default),
        // then 3 (Size).
        fun openRelated(position: Int) {
            activity.findViewById<RecyclerView>(R.id.rvProductListByCategoryPD).scrollToPosition(position)
            val row = activity.row(R.id.rvProductListByCategoryPD, position)
            val relatedName = row.findViewById<TextView>(R.id.tvProductNameByRC).text.toString()
            row.performClick()
            waitFor(relatedName) { activity.text(R.id.tvProductNamePD) == relatedName }
        }
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window.
        fun shown(id: Int) = activity.findViewById<View>(id).isShown
        openRelated(5)
        assertTrue(shown(R.id.spinner1SKU) && shown(R.id.spinner2SKU))
        openRelated(2)
        assertTrue(shown(R.id.spinner1SKU))
        // The second spinner's whole row is hidden for the single-variant product.
        assertFalse(shown(R.id.layoutSpinner2))
        // A product without promotion (2) after a promoted one shows its price alone.
        openRelated(1)
        assertFalse(shown(R.id.tvPromotePercent) || shown(R.id.tvPromotionPricePD))
        // paintFlags masked with STRIKE_THRU_TEXT_FLAG gives 0, so the price is not struck
        // through.
        assertEquals(0, activity.findViewById<TextView>(R.id.tvProductPricePD).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
    }

    @Test
    fun shareHeartAndVideo() {
        val userId = logIn()
        val activity = open(7)
        activity.findViewById<ImageView>(R.id.iconShareProduct).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the
        // product link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("productId=7"))

        val heart = activity.findViewById<ImageView>(R.id.ivAddWishList)
        heart.performClick()
        // The heart's selected state follows the server wish list: [7] after one tap, empty after
        // the second.
        waitFor("hearted") { heart.isSelected }
        assertEquals(listOf(7), server.accountOf(userId)["wishList"])
        heart.performClick()
        waitFor("unhearted") { !heart.isSelected }
        assertEquals(emptyList<Int>(), server.accountOf(userId)["wishList"])

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutVideo).visibility)
        // The inline player loads the product's clip, and the preview opens VideoPlayerActivity,
        // which cues the same clip.
        waitFor("inline video") { activity.findViewById<InlinePlayer>(R.id.youtubePlayerPD).loadedVideoId == "silverClip7" }
        activity.findViewById<ImageView>(R.id.ivPreview).performClick()
        val video = activity.next(VideoPlayerActivity::class.java)
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, video).setup().get()
        waitFor("cued") { player.findViewById<YouTubePlayerView>(R.id.ytPlayer).cuedVideoId == "silverClip7" }
    }

    @Test
    fun aGuestLogsInFromTheProductThenAddsItAndTheBadgeRises() {
        val controller = controller(2)
        val activity = controller.get()
        // A guest's add-to-cart tap opens LoginActivity instead of adding.
        activity.findViewById<View>(R.id.layoutAddToCart).performClick()
        activity.next(LoginActivity::class.java)
        val userId = logIn()
        // Pause and resume drive the screen back through onResume after the login.
        controller.pause().resume()

        activity.findViewById<View>(R.id.layoutAddToCart).performClick()
        waitFor("badge") { activity.text(R.id.tvCartCount) == "1" }
        // The server cart's single entry carries quantity 1 in its third component.
        assertEquals(1, server.cartOf(userId).single().third)
        activity.findViewById<ImageView>(R.id.btnAddProductCount).performClick()
        activity.findViewById<View>(R.id.layoutAddToCart).performClick()
        // One plus tap makes the count 2, so the second add raises the badge to 1 + 2 = 3, while
        // the cart keeps a single entry for the product.
        waitFor("badge 3") { activity.text(R.id.tvCartCount) == "3" }
        assertEquals(3, server.cartOf(userId).single().third)
        // 4 more leave 3 in stock: the count comes down to them and goes no higher.
        repeat(2) { activity.findViewById<ImageView>(R.id.btnAddProductCount).performClick() }
        activity.findViewById<View>(R.id.layoutAddToCart).performClick()
        // After 3 + 4 = 7 are in the cart, a plus tap shows 3 in the count field, the stock that
        // remains.
        waitFor("badge 7") { activity.text(R.id.tvCartCount) == "7" }
        activity.findViewById<ImageView>(R.id.btnAddProductCount).performClick()
        assertEquals("3", activity.text(R.id.etProductCountPDetail))

        activity.findViewById<ImageView>(R.id.imgCart).performClick()
        // The cart icon opens CartActivity with callFor set to cart.
        assertEquals("cart", activity.next(CartActivity::class.java).getStringExtra("callFor"))
    }

    @Test
    fun anAddTheServerRefusesLeavesTheButtonUsable() {
        val userId = logIn()
        // The cart starts with 10 of product 2 on the server, so each add is refused with the
        // stock message.
        server.putInCart(userId, productId = 2, qty = 10)
        val activity = open(2)
        repeat(2) {
            // Counting shown toasts catches the second refusal even though its text equals the
            // first.
            val shown = ShadowToast.shownToastCount()
            activity.findViewById<View>(R.id.layoutAddToCart).performClick()
            waitFor("refused") { ShadowToast.shownToastCount() > shown }
            assertEquals("Only 10 left in stock.", ShadowToast.getTextOfLatestToast())
        }
        // The badge stays hidden, and the server cart still holds exactly one entry.
        assertFalse(activity.findViewById<TextView>(R.id.tvCartCount).visibility == View.VISIBLE)
        assertNotNull(server.cartOf(userId).single())
    }
}
