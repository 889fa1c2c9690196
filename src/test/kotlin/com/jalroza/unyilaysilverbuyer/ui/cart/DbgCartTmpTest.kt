package com.jalroza.unyilaysilverbuyer.ui.cart

import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DbgCartTmpTest : CartAppTest() {
    private fun show(w: String) {
        val p = AppSharedPreference(app)
        println("DBGC $w token=" + p.getValueString("token") + " id=" + p.getValueInt(app.getString(R.string.key_user_id)))
    }
    @Test fun a() { show("a0"); chooseLanguage(); logIn(); show("a1") }
    @Test fun b() { show("b0"); chooseLanguage(); logIn(); show("b1"); passTime(2); show("b2") }
}
