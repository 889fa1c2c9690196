package com.jalroza.unyilaysilverbuyer.ui.order

import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.R
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import org.junit.Test

class DebugOrdersTest : AppTest() {
    private fun run(tag: String) {
        val p = AppSharedPreference(app)
        println("DBG $tag before token=${p.getValueString("token")} uid=${p.getValueInt(app.getString(R.string.key_user_id))}")
        val user = logIn()
        println("DBG $tag after token=${p.getValueString("token")} uid=${p.getValueInt(app.getString(R.string.key_user_id))} user=$user")
        placeOrder(user)
        chooseLanguage()
        val c = BaseRepository(app).getOrderHistoryList(user, "", 0, 0, "", "", 1, 10)
        waitFor { c.value != null && c.value!!.status != Resource.Status.LOADING }
        println("DBG $tag hist ${c.value!!.status} ${c.value!!.errorMsg} ${c.value!!.data?.size}")
    }
    @Test fun a() = run("a")
    @Test fun b() = run("b")
}
