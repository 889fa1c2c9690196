package com.jalroza.unyilaysilverbuyer.ui.order

import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.network.Resource
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test

class DebugOrdersTest : AppTest() {
    @Test
    fun debug() {
        val user = logIn()
        val id = placeOrder(user)
        for (i in 1..3) server.pushNotification(user, "Hello $i")
        val token = AppSharedPreference(app).getValueString("token")
        for (p in listOf("Order/GetOrderHistory?UserId=$user&PageNumber=1&PageSize=10", "Order/GetOrderDetail?orderId=$id", "Order/GetNotificationBuyer?PageNumber=1")) {
            val r = OkHttpClient().newCall(Request.Builder().url(BaseRepository.baseUrl + "shop/api/" + p).header("Authorization", "Bearer $token").build()).execute()
            println("DBG $p -> ${r.code} ${r.body!!.string().take(1500)}")
        }
        val repo = BaseRepository(app)
        val a = repo.getOrderDetail(id)
        val b = repo.getNotification(1)
        val c = repo.getOrderHistoryList(user, "", 0, 0, "", "", 1, 10)
        waitFor { listOf(a, b, c).all { it.value != null && it.value!!.status != Resource.Status.LOADING } }
        println("DBG detail ${a.value!!.status} ${a.value!!.errorMsg}")
        println("DBG noti ${b.value!!.status} ${b.value!!.errorMsg}")
        println("DBG hist ${c.value!!.status} ${c.value!!.errorMsg}")
    }
}
