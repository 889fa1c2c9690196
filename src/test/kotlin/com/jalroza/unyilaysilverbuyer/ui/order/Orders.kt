package com.jalroza.unyilaysilverbuyer.ui.order

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.ShopServer
import com.google.gson.JsonParser
import com.jalroza.unyilaysilverbuyer.AppTest
import com.jalroza.unyilaysilverbuyer.data.BaseRepository
import com.jalroza.unyilaysilverbuyer.util.AppSharedPreference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.atomic.AtomicInteger

/**
 * Places an order for the logged-in user (or the user of token) as the cart screens do: the lines
 * (productId to qty) go in the cart, then Order/PostOrder sends the cart's lines and pays with the
 * service (7 cash on delivery, 31 transfer with a receipt). Gives the order id.
 */
fun AppTest.placeOrder(userId: Int, items: List<Pair<Int, Int>> = listOf(1 to 1), serviceId: Int = 7,
                       token: String? = AppSharedPreference(app).getValueString("token")): Int {
    // The body is built from the server's cart, which also supplies each line's sku, so the lines
    // go in the cart first.
    items.forEach { (product, qty) -> server.putInCart(userId, product, qty) }
    // Only a transfer carries a receipt; cash on delivery sends an empty image.
    val receipt = if (serviceId == 7) "" else "iVBORw0KGgo="
    val lines = server.cartOf(userId).joinToString(",") { (product, sku, qty) -> """{"productId":$product,"skuId":$sku,"qty":$qty}""" }
    val body = """{"productInfo":[$lines],"paymentInfo":{"paymentServiceId":$serviceId,"phoNo":"912345678",
        "approvalImage":{"approvalImage":"$receipt","approvalImageExtension":"png"}}}"""
    val request = Request.Builder().url(BaseRepository.baseUrl + "shop/api/Order/PostOrder")
        .header("Authorization", "Bearer $token")
        .post(body.toRequestBody("application/json".toMediaType())).build()
    // Blocks the test thread until the answer is in. The body is read before use closes the
    // response.
    val answer = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    // An id of 0 or less fails the check, with the raw answer as its message.
    return JsonParser.parseString(answer).asJsonObject["orderId"].asInt.also { check(it > 0) { answer } }
}

/** A finger drag upwards over the list (the list scrolls on towards its end). */
fun RecyclerView.dragUp() {
    val x = width / 2f
    val start = SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float, at: Long) =
        MotionEvent.obtain(start, start + at, action, x, y, 0).also { dispatchTouchEvent(it); it.recycle() }
    // Moves from 90% to 10% of the height in eight steps of 10%, 20 ms apart, and ends at 200 ms.
    // Every event keeps the same down time, as one gesture needs.
    touch(MotionEvent.ACTION_DOWN, height * 0.9f, 0)
    for (i in 1..8) touch(MotionEvent.ACTION_MOVE, height * (0.9f - i * 0.1f), i * 20L)
    touch(MotionEvent.ACTION_UP, height * 0.1f, 200)
}

/** The end of a pull-to-refresh gesture: the layout tells its listener. */
fun SwipeRefreshLayout.pull() {
    // Reads the private listener because setRefreshing(true) does not call onRefresh.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The stand-in's own web server. */
private val ShopServer.web
    get() = ShopServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(this) as MockWebServer

/** The stand-in answers the next call whose path holds [path] with a server error, then as before. */
fun ShopServer.failNext(path: String) {
    val answers = web.dispatcher
    web.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse =
            if (request.path.orEmpty().contains(path, ignoreCase = true)) {
                // The old dispatcher is restored before answering, so exactly one matching call
                // fails. Calls that do not match are passed through untouched.
                web.dispatcher = answers
                MockResponse().setResponseCode(500).setBody("""{"message":"Server error"}""")
            } else answers.dispatch(request)
    }
}

/** Counts the stand-in's answers to calls whose path holds [path], from now on. */
fun ShopServer.countAnswers(path: String): AtomicInteger {
    val answers = web.dispatcher
    val count = AtomicInteger()
    web.dispatcher = object : Dispatcher() {
        // Counts only after the answer exists, so the count is answers given, not requests seen.
        override fun dispatch(request: RecordedRequest): MockResponse = answers.dispatch(request).also {
            if (request.path.orEmpty().contains(path, ignoreCase = true)) count.incrementAndGet()
        }
    }
    return count
}
