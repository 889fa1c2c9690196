/*
 * Drives the member-points screens in Robolectric against the test server. Each test picks a
 * language, logs in, gives the account points on the server, and opens a screen. It then waits for
 * the server data to load before checking what the screen shows. The points home and the QR screen
 * are two modes of ProfileActivity, selected by an intent extra. The levels screen is reached from
 * MainActivity's profile tab, and the intent that tab starts is replayed to open it.
 */
package com.jalroza.unyilaysilverbuyer.ui.profile.memberpoints

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.ui.cart.CartAppTest
import com.jalroza.unyilaysilverbuyer.ui.member_point.MemberBenefitsActivity
import com.jalroza.unyilaysilverbuyer.ui.member_point.PointItemAdapter
import com.jalroza.unyilaysilverbuyer.ui.productdetail.ProductDetailActivity
import com.jalroza.unyilaysilverbuyer.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** J30: the points home with rewards and history, levels and benefits, and my QR. */
class MemberPointsTest : CartAppTest() {

    /**
     * The extra's key is the account_operation string and its value is the string for the given
     * resource. Passing member_point_operation opens the points home, and
     * get_reward_point_operation opens the QR screen.
     */
    private fun openProfile(operation: Int): ProfileActivity = start(ProfileActivity::class.java,
        Intent(app, ProfileActivity::class.java).putExtra(app.getString(R.string.account_operation), app.getString(operation)))

    @Test
    fun thePointsHomeShowsPointsLevelRewardsAndHistory() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 1200)
        val home = openProfile(R.string.member_point_operation)
        // The 1200 points given above must be rendered as "1200 Points". The wait is needed
        // because the total arrives from the server after the screen opens.
        waitFor("points") { home.findViewById<TextView>(R.id.tvMPTotalPoint)?.text == "1200 Points" }
        // 1200 lies in the Gold range of 1000 - 4999 asserted in the levels test.
        assertEquals("Gold", home.text(R.id.tvMPLevel))
        waitFor("rewards") { home.list(R.id.rvRewardProducts)?.adapter?.itemCount == 5 }
        // A row that showed the half-price reward, bound again to a plain one, shows the plain price.
        val rewards = home.list(R.id.rvRewardProducts).adapter as PointItemAdapter
        // The holder is created for view type 0 and reused for both binds below.
        val holder = rewards.createViewHolder(home.list(R.id.rvRewardProducts), 0)
        // Position 1 is bound first so that its reward styling is already on the views that
        // position 0 must reset.
        rewards.bindViewHolder(holder, 1)
        rewards.bindViewHolder(holder, 0)
        val price = holder.itemView.findViewById<TextView>(R.id.tvProductPrice)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.tvRewardPercent).visibility)
        // A masked value of 0 means there is no strike-through. Pairing it with the colour lets
        // one assertion report both values.
        assertEquals(listOf(0, app.getColor(R.color.orders_text_dark)), listOf(price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG, price.currentTextColor))
        home.row(R.id.rvRewardProducts, 1).performClick()
        val reward = shadowOf(home).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, reward.component!!.className)
        // getIntExtra returns 0 when the extra is missing, so a missing product id fails against
        // 9.
        assertEquals(listOf("rewardProductDetail", 9), listOf(reward.getStringExtra("from"), reward.getIntExtra("productID", 0)))

        // The history button fills the history list. Its first row is the server's grant of
        // points.
        home.findViewById<View>(R.id.mbMPHistory).performClick()
        assertEquals("Points given by the shop", home.row(R.id.rvPointHistory, 0).text(R.id.tvMPHistoryDesc))
    }

    @Test
    fun levelsAndBenefitsOpenFromTheProfileAtTheMembersLevel() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 999)   // the top of the first level
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Choosing the profile tab loads the profile, and its level card is what starts the levels
        // screen.
        main.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.menuProfile
        waitFor("profile") { main.findViewById<View>(R.id.memberLevelLayout) != null }
        main.findViewById<View>(R.id.memberLevelLayout).performClick()
        // The same intent opens the screen twice. The second opening therefore shows the level
        // after the extra point, with nothing else changed.
        val intent = shadowOf(main).nextStartedActivity

        // Row 3 must be laid out before the test clicks it.
        fun open(): MemberBenefitsActivity = start(MemberBenefitsActivity::class.java, intent).also { benefits ->
            waitFor("levels") { benefits.list(R.id.rvMemberLevelList)?.findViewHolderForAdapterPosition(3) != null }
        }
        // The grey card shows one level as its name followed by its point range.
        fun MemberBenefitsActivity.shown() = findViewById<View>(R.id.layoutBgGrey).let {
            it.text(R.id.tvMemberLevel) + ": " + it.text(R.id.tvPointLevelRange)
        }
        var benefits = open()
        assertEquals("Silver: 0 - 999 Points", benefits.shown())
        // 999 + 1 = 1000 points, which is the first Gold value.
        server.givePoints(id, 1)
        benefits = open()
        assertEquals("Gold: 1000 - 4999 Points", benefits.shown())
        // Clicking Diamond changes what the card shows, even though the member stays at Gold.
        benefits.row(R.id.rvMemberLevelList, 3).performClick()
        assertEquals("Diamond: 20000 - 999999 Points", benefits.shown())
    }

    @Test
    fun myQrShowsTheMemberAndIsSaved() {
        chooseLanguage()
        val id = logIn()
        server.givePoints(id, 1200)
        val qr = openProfile(R.string.get_reward_point_operation)
        // The account name is filled in only after the member data loads.
        waitFor("member") { qr.findViewById<TextView>(R.id.tvAccountName)?.text == "Mya Mya" }
        assertEquals(listOf("Gold", "1200 Points"), listOf(qr.text(R.id.tvMemberLevel), qr.text(R.id.tvTotalRewardPoints)))
        // The QR image counts as ready once it is a bitmap, and only then is saving tried.
        waitFor("QR image") { qr.findViewById<ImageView>(R.id.ivQR).drawable is BitmapDrawable }
        // The gallery's first picture is written to this stream.
        val gallery = ByteArrayOutputStream()
        shadowOf(qr.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
        qr.findViewById<View>(R.id.btnSaveQr).performClick()
        assertEquals(app.getString(R.string.orders_qr_saved), ShadowToast.getTextOfLatestToast())
        // An empty stream gives an empty list here, so a save that writes nothing fails.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), gallery.toByteArray().take(2))   // a JPEG
        // A single save must add exactly one image row.
        qr.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertEquals(1, it.count) }
    }
}
