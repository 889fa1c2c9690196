// Stands in for the shop's backend, which can't be had: its three services (shop at /shop/api/,
// auth at /auth/api/, member points at /memberpoint/api/) answer every call the app's Retrofit
// interfaces make, from state kept in memory (ShopState.kt) over a plain seed catalogue
// (SeedData.kt). It runs on 127.0.0.1 with okhttp's MockWebServer and also serves placeholder
// images (/images/<name>.png), uploaded images (/uploads/...), the store page the update check
// reads (/store/apps/details) and a WavePay checkout page.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * The backend stand-in. `start()` gives its base url ("http://127.0.0.1:PORT/"), which runs and
 * tests put into BaseRepository.baseUrl. Codes it "sends" are read with [lastCode], as a user
 * reads an SMS or e-mail.
 */
class ShopServer {
    private val state = ShopState(Catalogue(LocalDate.now()))
    private val server = MockWebServer()
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val pngs = ConcurrentHashMap<String, ByteArray>()

    /** Version the store page shows; the app prompts for an update when it differs from its own. */
    @Volatile
    var storeVersion: String = "1.0"

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = "http://127.0.0.1:${server.port}/"
        synchronized(state) { state.base = url }
        return url
    }

    fun shutdown() = server.shutdown()

    /** The last verification code issued to this e-mail address or phone number, or null. */
    fun lastCode(emailOrPhone: String): String? = synchronized(state) { state.lastCode(emailOrPhone) }

    /**
     * Creates a verified user who can log in at once and gives its id. With a city (and township,
     * see SeedData.kt: city 1 Yangon has townships 1-4) the app skips the address step. With a
     * facebookId it is that Facebook account's user (found by Auth/facebookLogin).
     */
    fun addUser(name: String, emailOrPhone: String, password: String, cityId: Int = 0, townshipId: Int = 0,
                address: String = "", points: Int = 0, facebookId: String = ""): Int =
        synchronized(state) { state.addUser(name, emailOrPhone, password, cityId, townshipId, address, points, facebookId) }

    /** Adds a notification for the user (opening it leads to the order when orderId is given); gives its id. */
    fun pushNotification(userId: Int, body: String, orderId: Int? = null): Int =
        synchronized(state) { state.pushNotification(userId, body, orderId) }

    /** Puts qty of the product (its SKU skuId, or its first) in the user's cart as they stand, stock unchecked. */
    fun putInCart(userId: Int, productId: Int, qty: Int = 1, skuId: Int = 0) =
        synchronized(state) { state.putInCart(userId, productId, qty, skuId) }

    /** The user's cart lines: (productId, skuId, qty). */
    fun cartOf(userId: Int): List<Triple<Int, Int, Int>> = synchronized(state) { state.cartOf(userId) }

    /** Adds points to the user's balance, as a line of the point history. */
    fun givePoints(userId: Int, points: Int) = synchronized(state) { state.givePoints(userId, points) }

    fun pointsOf(userId: Int): Int = synchronized(state) { state.pointsOf(userId) }

    /** The user's delivery info as GetCartDetail answers it (address, cityId, townshipId, deliveryDate, ...). */
    fun deliveryOf(userId: Int): Map<String, Any?> = synchronized(state) { state.deliveryOf(userId) }

    /** The user's account as Auth/myaccount answers it, plus "image" (uploaded path, "" for none) and "wishList" (product ids). */
    fun accountOf(userId: Int): Map<String, Any?> = synchronized(state) { state.accountOf(userId) }

    /**
     * The user's orders, oldest first: id, statusId, lines (productId to qty), netAmt, pointsSpent, slotDate,
     * slotFrom and the last payment's paymentServiceId, bankId, phone, receipt (path, "" for none) and
     * paymentStatusId (1 checking, 2 success, 3 fail).
     */
    fun ordersOf(userId: Int): List<Map<String, Any?>> = synchronized(state) { state.ordersOf(userId) }

    /** The user's notifications, oldest first: id, body, orderId (null when it leads nowhere) and seen. */
    fun notificationsOf(userId: Int): List<Map<String, Any?>> = synchronized(state) { state.notificationsOf(userId) }

    /** Books the delivery slot (index in SeedData's slots) of that day full, so it shows as occupied. */
    fun fillSlot(date: LocalDate, slot: Int) = synchronized(state) { state.fillSlot(date, slot) }

    /** Marks a KBZPay/WavePay payment paid (the latest one when no transaction id is given); false if none. */
    fun markPaid(transactionId: String? = null): Boolean = synchronized(state) { state.markPaid(transactionId) }

    /** The shop moves the order on (2 packaged, 3 sending, 4 sent), as it would; the buyer gets a notification. */
    fun setOrderStatus(orderId: Int, statusId: Int) = synchronized(state) { state.setOrderStatus(orderId, statusId) }

    /** The shop marks the order's latest payment failed (so "pay again" shows); the buyer gets a notification. */
    fun failPayment(orderId: Int) = synchronized(state) { state.failPayment(orderId) }

    // ------------------------------------------------------------------------------------------

    private fun handle(r: RecordedRequest): MockResponse = try {
        val url = r.requestUrl ?: throw ApiError(404, "Not found.")
        val path = url.encodedPath
        when {
            path.startsWith("/images/") -> image(png(path.removePrefix("/images/").removeSuffix(".png")), "image/png")
            path.startsWith("/uploads/") -> synchronized(state) { state.uploads[path.removePrefix("/")] }
                ?.let { image(it.second, it.first) } ?: throw ApiError(404, "Not found.")
            path == "/store/apps/details" -> html("<h1>${url.queryParameter("id") ?: ""}</h1>" +
                    "<div class=\"details\"><div itemprop=\"softwareVersion\"> $storeVersion </div></div>")
            path == "/wavepay/checkout" -> html("<h1>WavePay</h1><p>Transaction ${url.queryParameter("transactionId") ?: ""}." +
                    " This stand-in takes no payment.</p>")
            path.startsWith("/product/") -> html("<h1>Product ${path.removePrefix("/product/")}</h1>")
            else -> api(Req(r, url))
        }
    } catch (e: ApiError) {
        json(e.code, o("message" to e.message))
    } catch (e: Exception) {
        json(500, o("message" to (e.message ?: e.toString())))
    }

    private fun json(code: Int, body: Any?) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun html(body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Store</title></head><body>$body</body></html>")

    private fun image(bytes: ByteArray, type: String) =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))

    /** A request as the routes read it: query values and JSON members by name regardless of case. */
    private inner class Req(val r: RecordedRequest, val url: HttpUrl) {
        val bytes: ByteArray = r.body.readByteArray()
        val bearers = r.headers.values("Authorization").map { it.trim() }
            .filter { it.startsWith("Bearer ", true) }.map { it.substring(7).trim() }.filter { it.isNotEmpty() }

        fun q(name: String) = url.queryParameterNames.firstOrNull { it.equals(name, true) }?.let { url.queryParameter(it) } ?: ""
        fun qi(name: String) = q(name).trim().toDoubleOrNull()?.toInt() ?: 0
        fun qd(name: String) = q(name).trim().toDoubleOrNull() ?: 0.0
        fun qInts(name: String) = url.queryParameterNames.filter { it.equals(name, true) }
            .flatMap { url.queryParameterValues(it) }.mapNotNull { it?.trim()?.toIntOrNull() }

        val json: JsonObject by lazy {
            if (bytes.isEmpty()) JsonObject() else try {
                gson.fromJson(String(bytes, Charsets.UTF_8), JsonElement::class.java)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            } catch (e: JsonParseException) {
                throw ApiError(400, "The request could not be read.")
            }
        }

        /** Text fields of a multipart form (names in lower case) and its file part, if any. */
        fun form(): Pair<Map<String, String>, Pair<ByteArray, String>?> {
            val type = r.headers.values("Content-Type").firstOrNull { it.contains("boundary=", true) }
                ?: throw ApiError(400, "Expected a multipart form.")
            val boundary = type.substringAfter("boundary=").substringBefore(";").trim('"', ' ')
            val fields = HashMap<String, String>()
            var file: Pair<ByteArray, String>? = null
            MultipartReader(Buffer().write(bytes), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"] ?: ""
                    val name = Regex("(?<![a-zA-Z])name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
                    val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                    val data = part.body.readByteArray()
                    if (fileName == null) fields[name.lowercase()] = String(data, Charsets.UTF_8)
                    else if (data.isNotEmpty()) file = data to fileName.substringAfterLast('.', "png")
                }
            }
            return fields to file
        }
    }

    private fun api(req: Req): MockResponse {
        val segments = req.url.pathSegments
        if (segments.size < 3 || segments[1] != "api") throw ApiError(404, "Not found.")
        val endpoint = segments[0].lowercase() + ":" + segments.drop(2).joinToString("/").lowercase()
        return json(200, synchronized(state) { route(endpoint, req, state.userOf(req.bearers)) })
    }

    private fun route(endpoint: String, q: Req, user: User?): Any {
        val s = state
        fun me() = user ?: throw ApiError(401, "Please log in again.")
        val page = q.qi("PageNumber")
        val size = q.qi("PageSize")
        return when (endpoint) {
            // auth
            "auth:auth/login" -> s.login(q.json)
            "auth:auth/facebooklogin" -> s.facebookLogin(q.json)
            "auth:auth/myaccount" -> s.myAccount(me())
            "auth:auth/registration" -> q.form().let { (fields, file) -> s.registration(fields, file) }
            "auth:auth/forgotpassword" -> s.forgotPassword(q.json)
            "auth:auth/passwordreset" -> s.resetPassword(q.json)
            "auth:auth/verifycode" -> s.verifyCode(q.json)
            "auth:auth/verifyregister" -> s.verifyRegister(q.json)
            "auth:auth/resendcode" -> s.resendCode(q.json)
            "auth:auth/changepassword" -> s.changePassword(me(), q.json)
            "auth:auth/changenameandlogo" -> q.form().let { (fields, file) -> s.changeNameAndLogo(me(), fields, file) }
            "auth:auth/addandchangeuseraddress" -> s.changeAddress(me(), q.json)
            "auth:auth/changephonenumber" -> s.changePhone(me(), q.json)
            "auth:auth/verifychangedphonenumber" -> s.verifyChangedPhone(me(), q.json)
            "auth:course" -> s.courses(page, size)
            // member points
            "memberpoint:memberpoint/getconfiglevel" -> s.memberLevels()
            "memberpoint:memberpoint/getmemberinfoforbuyerview" -> s.memberInfo(me())
            "memberpoint:memberpoint/getmemberpointhistorybuyer" -> s.pointHistory(me(), page, size)
            "memberpoint:memberpoint/getmemberpointbyuserid" -> s.memberPoint(me())
            // shop: miscellaneous
            "shop:miscellaneous/getbannerlist" -> s.banners(q.qi("bannerType"))
            "shop:miscellaneous/getbannerbyid" -> s.banner(q.qi("id"))
            "shop:miscellaneous/getbannerlink" -> s.bannerLinks()
            "shop:miscellaneous/getmaincategory" -> s.mainCategories()
            "shop:miscellaneous/getmaincategorybyid" -> s.mainCategoryById(q.qi("productCategoryId"))
            "shop:miscellaneous/getpolicy" -> s.policies()
            "shop:miscellaneous/getminmaxproductprice" -> s.priceRange()
            "shop:miscellaneous/gettag" -> s.tags()
            "shop:miscellaneous/getcity" -> s.cities()
            "shop:miscellaneous/gettownship" -> s.townships(q.qi("CityId"))
            "shop:miscellaneous/getpaymentservicedetail" -> s.paymentServiceDetail(q.qi("paymentServiceId"))
            "shop:miscellaneous/getbank" -> s.banks()
            "shop:miscellaneous/getbrand" -> s.brands()
            // shop: products
            "shop:product/getproductnamesuggestion" -> s.suggestions(q.q("SearchText"), page, size)
            "shop:product/getlandingproductpromotion" -> s.promotions(page, size, user)
            "shop:product/getlandingproductcategory" -> s.eachCategory(q.qi("ProductCategoryId"), page, size, user)
            "shop:product/getbestsellingproduct" -> s.bestSellers(page, size, user)
            "shop:product/getlandingproductlatest" -> s.newItems(page, size, user)
            "shop:product/getproductdetail" -> s.productDetail(q.qi("ProductId"), user)
            "shop:product/getproductbybrand" -> s.productsByBrand(q.qi("BrandId"), page, size, user)
            "shop:product/getproductbyrelatedcategry", "shop:product/getproductbyrelatedcategory" ->
                s.relatedByCategory(q.qi("CategoryId"), page, size, user)
            "shop:product/getproductbyrelatedtag" -> s.relatedByTags(q.qInts("TagIDs"), page, size, user)
            "shop:product/getwishlist" -> s.wishList(me())
            "shop:product/updatewishlist" -> s.updateWish(me(), q.qi("productId"), q.q("isFav").equals("true", true))
            "shop:product/getallproductlistbuyer" -> s.allCategories(page, size, user)
            "shop:product/getproductbymainandsub" -> s.subAndMain(q.qi("mainCategoryId"), q.qi("subCategoryId"), user)
            "shop:product/productsearch" -> s.search(q.qi("SearchType"), q.q("ProductName"), q.qd("FromPrice"), q.qd("ToPrice"),
                q.qi("ProductCategoryId"), q.qInts("tagIds"), q.qi("BrandId"), q.qi("Choose"), page, size, user)
            "shop:product/getvariantvalue" -> s.variantValues(q.json)
            // shop: cart and delivery
            "shop:order/getcartdetail" -> s.cartDetail(me())
            "shop:order/addtocart" -> s.addToCart(me(), q.json)
            "shop:order/updateproductcart" -> s.updateCart(me(), q.json)
            "shop:order/removefromcart" -> s.removeFromCart(me(), q.json)
            "shop:order/updatedeliveryinfo" -> s.updateDeliveryInfo(me(), q.json)
            "shop:order/updatedeliverydateandtime" -> s.updateDeliveryDateTime(me(), q.json)
            "shop:order/getdeliveryslot" -> s.deliverySlots(user, q.qi("FromEstDeliveryDay"))
            // shop: orders and payments
            "shop:order/postorder", "shop:order/postorderbykbzpay" -> s.placeOrder(me(), q.json)
            "shop:order/postorderbywavepay" -> s.placeOrder(me(), q.json, wave = true)
            "shop:order/postorderactivity" -> s.postOrderActivity(me(), q.qi("orderId"))
            "shop:order/checkkpaystatus" -> s.checkPayment(me(), q.q("transactionId"))
            "shop:order/checkwavetransactionstatus" -> s.checkPayment(me(), q.json.s("transactionId"), q.json.i("orderId"))
            "shop:order/getorderdetail" -> s.orderDetail(me(), q.qi("orderId"))
            "shop:order/getorderhistory" -> s.orderHistory(me(), q.q("VoucherNo"), q.qi("PaymentStatusId"), q.qi("OrderStatusId"),
                q.q("OrderDate"), q.q("PaymentDate"), page, size)
            "shop:order/getvouchernosuggestion" -> s.voucherSuggestions(me(), q.q("SearchText"), page, size)
            "shop:order/getvoucher" -> s.voucher(me(), q.qi("orderId"))
            "shop:order/getposvoucher" -> s.posVoucher(me(), q.qi("orderId"))
            "shop:order/paymentagain" -> s.payAgain(me(), q.json)
            "shop:order/buyerordercancel" -> s.cancelOrder(me(), q.json)
            "shop:order/getnotificationbuyer" -> s.notifications(me(), page, size)
            "shop:order/seennotification" -> s.seen(me(), q.qi("Id"))
            // shop: rewards
            "shop:memberpoint/getrewardproduct" -> s.rewards(page, size)
            "shop:memberpoint/getrewardproductdetail" -> s.rewardDetail(q.qi("ProductId"), user)
            "shop:memberpoint/getcartdetailforreward" -> s.rewardCart(me(), q.qi("productId"), q.qi("skuId"))
            "shop:memberpoint/redeemorder", "shop:memberpoint/redeemorderbykbzpay" -> s.redeem(me(), q.json)
            else -> throw ApiError(404, "Not found.")
        }
    }

    // ---------------------------------------------------------------- placeholder images

    /** A solid 64x64 PNG whose colour is picked from a few by the image's name. */
    private fun png(name: String): ByteArray = pngs.getOrPut(name) {
        val palette = intArrayOf(0xB0BEC5, 0x5B8DEF, 0xE57373, 0x81C784, 0xFFB74D, 0x9575CD, 0x4DB6AC, 0xF06292)
        val rgb = palette[Math.floorMod(name.hashCode(), palette.size)]
        val size = 64
        val rows = ByteArrayOutputStream()
        repeat(size) {
            rows.write(0)
            repeat(size) { rows.write(rgb shr 16 and 0xFF); rows.write(rgb shr 8 and 0xFF); rows.write(rgb and 0xFF) }
        }
        val packed = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(rows.toByteArray()) } }.toByteArray()
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val typed = type.toByteArray(Charsets.US_ASCII) + body
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", packed)
        chunk("IEND", ByteArray(0))
        out.toByteArray()
    }
}
