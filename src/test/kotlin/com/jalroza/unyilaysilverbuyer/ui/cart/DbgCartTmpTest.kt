package com.jalroza.unyilaysilverbuyer.ui.cart

import android.view.View
import com.jalroza.unyilaysilverbuyer.MainActivity
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import com.jalroza.unyilaysilverbuyer.util.LanguageSharedPreference
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DbgCartTmpTest : CartAppTest() {
    private fun show(w: String) {
        val p = AppSharedPreference(app)
        val token = p.getValueString("token")
        val r = OkHttpClient().newCall(Request.Builder().url(BaseRepository.baseUrl + "shop/api/Order/GetCartDetail")
            .header("Authorization", "Bearer $token").build()).execute()
        val live = BaseRepository(app).getCartDetail()
        waitFor("dbg") { live.value?.status != Resource.Status.LOADING }
        println("DBGC $w token=" + token + " id=" + p.getValueInt(app.getString(R.string.key_user_id)) + " direct=" + r.code +
            " repo=" + live.value?.status + " " + live.value?.errorMsg + " lang=" + LanguageSharedPreference(app).getValueString("language") + " base=" + BaseRepository.baseUrl)
    }
    @Test fun a() {
        chooseLanguage(); logIn(); show("a1")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("home page") { home.findViewById<View>(R.id.layoutLanding).visibility == View.VISIBLE }
        show("a2")
    }
    @Test fun b() { chooseLanguage(); logIn(); show("b1"); passTime(2); show("b2") }
}
