package com.jalroza.unyilaysilverbuyer.ui.productdetail

import android.view.View
import android.widget.ImageView
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class ScratchDebugTest : AppTest() {
    @Test
    fun debug() {
        val id = logIn()
        chooseLanguage()
        val intent = ProductDetailActivity.newIntent(app).putExtra("productID", 7).putExtra("from", "productDetail")
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        waitFor("p") { activity.findViewById<android.widget.TextView>(R.id.tvProductNamePD).text.isNotEmpty() }
        println("DBGX token=" + AppSharedPreference(app).getValueString("token"))
        activity.findViewById<ImageView>(R.id.ivAddWishList).performClick()
        try { waitFor("h", 5000) { activity.findViewById<ImageView>(R.id.ivAddWishList).isSelected } } catch (e: Throwable) { println("DBGX fail " + ShadowToast.getTextOfLatestToast()) }
        println("DBGX acc=" + server.accountOf(id)["wishList"])
    }
}
