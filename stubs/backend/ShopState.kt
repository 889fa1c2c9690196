package backend

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale

// In-memory state of the backend stand-in (see ShopServer.kt): users, codes, tokens, carts, orders,
// payments, points and notifications, and the answers built from them. Every answer is a plain
// Map/List that Gson writes with exactly the field names the app's model classes read.

internal class ApiError(val code: Int, override val message: String) : RuntimeException(message)

internal class CartLine(val productId: Int, val skuId: Int, var qty: Int)

internal class User(val id: Int, var name: String, var email: String, var phone: String) {
    var salt = ""
    var passwordHash = ""
    var facebookId = ""
    var dateOfBirth = ""
    var verified = true
    var image = ""                 // path of an uploaded image on this server, "" for none
    var occupationId = 0
    var address = ""
    var cityId = 0
    var townshipId = 0
    var remark = ""
    var slotDate: LocalDate? = null
    var slotFrom = ""
    var slotTo = ""
    var points = 0
    val cart = mutableListOf<CartLine>()
    val wish = linkedSetOf<Int>()
    var pendingCode = ""
    var pendingPhone = ""
    var resetAllowed = false
}

internal class OrderLine(val productId: Int, val skuId: Int, val name: String, val skuValue: String,
                         val originalPrice: Int, val promotePercent: Int, val price: Int, val qty: Int)

internal class Payment(val id: Int, val gatewayId: Int, val bankId: Int, val phone: String, val remark: String,
                       val slip: String, var statusId: Int, val date: LocalDateTime, val transactionId: String)

internal class Order(val id: Int, val userId: Int, val voucherNo: String, val created: LocalDateTime,
                     val lines: List<OrderLine>, val totalAmt: Int, val deliveryFee: Int, val name: String,
                     val phone: String, val address: String, val cityId: Int, val townshipId: Int, val remark: String,
                     val slotDate: LocalDate?, val slotFrom: String, val slotTo: String,
                     val pointsEarned: Int, val pointsSpent: Int) {
    var statusId = 1
    val payments = mutableListOf<Payment>()
    val netAmt: Int get() = totalAmt + deliveryFee
}

internal class Notice(val id: Int, val userId: Int, val body: String, val image: String, val date: LocalDateTime,
                      val redirect: String?, val reference: String?) {
    var seen = false
}

internal class PointEntry(val id: Int, val userId: Int, val typeId: Int, val point: Int, val remark: String,
                          val date: LocalDateTime)

internal fun o(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

// Lenient readers for request bodies: names are matched without regard to case.
internal fun JsonObject.el(name: String) = get(name) ?: entrySet().firstOrNull { it.key.equals(name, true) }?.value
internal fun JsonObject.s(name: String): String = el(name)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
internal fun JsonObject.i(name: String): Int =
    el(name)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble.toInt() }.getOrNull() } ?: 0
internal fun JsonObject.obj(name: String): JsonObject? = el(name)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.arr(name: String): List<JsonObject> =
    el(name)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

internal class ShopState(val cat: Catalogue) {
    companion object {
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        /** The display date inside "date(from - to)" strings; the app's convertDate must give the same. */
        val DISPLAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
        val ORDER_STATUS = mapOf(1 to "Ordered", 2 to "Packaged", 3 to "Sending", 4 to "Sent", 5 to "Canceled")
        val PAYMENT_STATUS = mapOf(1 to "Checking", 2 to "Success", 3 to "Fail")
        const val ORDERED = "\u1021\u1031\u102c\u103a\u1012\u102b\u1019\u103e\u102c\u101a\u1030\u1001\u1032\u1037\u101e\u100a\u103a"
        const val CANCELED = "\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u101e\u100a\u103a"
        /** What the buyer is told when the shop moves an order on: packaged, dispatched, delivered. */
        val STATUS_NEWS = mapOf(
            2 to "\u1011\u102f\u1015\u103a\u1015\u102d\u102f\u1038\u1015\u103c\u102e\u1038 \u1016\u103c\u1005\u103a\u101e\u100a\u103a",
            3 to "\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u101b\u1014\u103a\u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u101e\u100a\u103a",
            4 to "\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u1015\u103c\u102e\u1038\u1016\u103c\u1005\u103a\u101e\u100a\u103a")
    }

    var base = ""                  // the server's own address, ending in "/"
    private val rnd = SecureRandom()
    private val users = mutableListOf<User>()
    private val tokens = HashMap<String, Int>()
    private val codes = HashMap<String, String>()
    private val orders = mutableListOf<Order>()
    private val notices = mutableListOf<Notice>()
    private val pointLog = mutableListOf<PointEntry>()
    val uploads = HashMap<String, Pair<String, ByteArray>>()
    private var seq = 0
    private fun nextId() = ++seq

    private fun today(): LocalDate = LocalDate.now()
    private fun iso(t: LocalDateTime): String = t.withNano(0).format(ISO)
    private fun raw(d: LocalDate): String = d.atStartOfDay().format(ISO)
    private fun display(d: LocalDate): String = d.format(DISPLAY)
    fun img(name: String) = "${base}images/$name.png"
    private fun productImg(p: Product, n: Int = 1) = img("product-${p.id}-$n")
    private fun userImg(u: User) = if (u.image.isEmpty()) img("avatar") else base + u.image
    private fun hex(bytes: Int) = ByteArray(bytes).also { rnd.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    // ---------------------------------------------------------------- users, codes, tokens

    /** "09..", "9..", "+959.." name one phone; e-mails ignore case. */
    fun norm(s: String): String {
        val t = s.trim()
        if (t.contains("@")) return t.lowercase()
        val d = t.filter { it.isDigit() }
        if (d.isEmpty()) return t.lowercase()
        return when {
            d.startsWith("959") -> "0" + d.substring(2)
            d.startsWith("9") -> "0$d"
            else -> d
        }
    }

    private fun findUser(ident: String): User? {
        val n = norm(ident)
        if (n.isEmpty()) return null
        return users.find { (it.email.isNotEmpty() && norm(it.email) == n) || (it.phone.isNotEmpty() && norm(it.phone) == n) }
    }

    private fun userById(id: Int) = users.find { it.id == id }

    fun userOf(bearers: List<String>): User? = bearers.firstNotNullOfOrNull { tokens[it] }?.let { userById(it) }

    private fun sha256(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun setPassword(u: User, password: String) {
        u.salt = hex(8)
        u.passwordHash = sha256(u.salt + ":" + password)
    }

    private fun passwordOk(u: User, password: String) = u.passwordHash.isNotEmpty() && sha256(u.salt + ":" + password) == u.passwordHash

    private fun newUser(name: String, ident: String, password: String): User {
        val isEmail = ident.contains("@")
        val u = User(nextId(), name.trim(), if (isEmail) ident.trim() else "", if (isEmail) "" else ident.trim())
        setPassword(u, password)
        users.add(u)
        return u
    }

    private fun issueCode(u: User, target: String): String {
        val code = (100000 + rnd.nextInt(900000)).toString()
        u.pendingCode = code
        codes[norm(target)] = code
        return code
    }

    fun lastCode(ident: String): String? = codes[norm(ident)]

    private fun checkCode(u: User, code: String) {
        if (u.pendingCode.isEmpty() || u.pendingCode != code.trim()) throw ApiError(400, "The verification code is incorrect.")
        u.pendingCode = ""
    }

    private fun issueToken(u: User): Map<String, Any?> {
        val token = hex(24)
        tokens[token] = u.id
        return o("accessToken" to token, "accessTokenExpiration" to 2592000, "refreshToken" to hex(24))
    }

    private fun userJson(u: User) = o("cityId" to u.cityId, "email" to u.email, "id" to u.id, "name" to u.name,
        "phoneNo" to u.phone, "townshipId" to u.townshipId)

    private fun tokenAnswer(u: User, message: String? = null) =
        o("message" to message, "token" to issueToken(u), "user" to userJson(u))

    /** Stores a Base64 image (as the app sends receipts and photos) and gives its path, "" for none. */
    fun saveBase64(data: String?, ext: String?): String {
        if (data.isNullOrBlank()) return ""
        val bytes = try {
            Base64.getMimeDecoder().decode(data.substringAfter("base64,"))
        } catch (e: IllegalArgumentException) {
            throw ApiError(400, "The image could not be read.")
        }
        return saveFile(bytes, ext)
    }

    fun saveFile(bytes: ByteArray, ext: String?): String {
        val e = (ext ?: "").trim('.', ' ').lowercase().ifEmpty { "png" }
        val path = "uploads/${nextId()}.$e"
        uploads[path] = (if (e == "jpg" || e == "jpeg") "image/jpeg" else "image/$e") to bytes
        return path
    }

    // ---------------------------------------------------------------- auth service

    fun login(j: JsonObject): Any {
        val u = findUser(j.s("emailOrPhoneNo"))
        if (u == null || !passwordOk(u, j.s("password"))) throw ApiError(400, "Incorrect email or phone number or password.")
        if (!u.verified) throw ApiError(400, "Please verify your account with the code we sent you.")
        return o("token" to issueToken(u), "user" to userJson(u))
    }

    fun facebookLogin(j: JsonObject): Any {
        val fbId = j.s("facebookId").ifBlank { j.s("name") }
        if (fbId.isBlank()) throw ApiError(400, "The Facebook account could not be read.")
        val u = users.find { it.facebookId == fbId } ?: run {
            val ident = j.s("emailOrPhoneNo")
            newUser(j.s("name").ifBlank { "Facebook User" }, if (ident.contains("@")) ident else "", hex(12)).also {
                it.facebookId = fbId
                it.dateOfBirth = j.s("dateOfBirth")
                val image = j.obj("userImage")
                if (image != null) it.image = saveBase64(image.s("userImageStr"), image.s("userImageStrExtension"))
            }
        }
        return o("token" to issueToken(u), "user" to o("id" to u.id, "facebookId" to u.facebookId, "phoneNo" to u.phone,
            "email" to u.email, "name" to u.name, "dateOfBirth" to u.dateOfBirth, "cityId" to u.cityId, "townshipId" to u.townshipId))
    }

    fun myAccount(me: User) = o("address" to me.address, "cityName" to (cat.city(me.cityId)?.name ?: ""),
        "email" to me.email, "id" to me.id, "name" to me.name, "phoneNo" to me.phone,
        "townName" to (cat.township(me.townshipId)?.name ?: ""), "url" to userImg(me), "userTypeName" to "Buyer")

    fun registration(form: Map<String, String>, file: Pair<ByteArray, String>?): Any {
        val name = form["name"].orEmpty().trim()
        val ident = form["emailorphoneno"].orEmpty().trim()
        val password = form["password"].orEmpty()
        if (name.isEmpty() || ident.isEmpty() || password.isEmpty())
            throw ApiError(400, "Name, email or phone number and password are required.")
        val old = findUser(ident)
        if (old != null && old.verified) throw ApiError(400, "This email or phone number is already registered.")
        val u = old ?: newUser(name, ident, password)
        u.name = name
        setPassword(u, password)
        u.verified = false
        u.occupationId = form["occupationid"]?.toIntOrNull() ?: 0
        if (file != null) u.image = saveFile(file.first, file.second)
        issueCode(u, ident)
        return o("message" to "A verification code has been sent to $ident.", "user" to userJson(u))
    }

    fun forgotPassword(j: JsonObject): Any {
        val ident = j.s("emailOrPhoneNo")
        val u = findUser(ident) ?: throw ApiError(404, "No account was found for this email or phone number.")
        u.resetAllowed = false
        issueCode(u, ident)
        return o("message" to "A verification code has been sent to $ident.",
            "token" to o("accessToken" to "", "accessTokenExpiration" to 0, "refreshToken" to ""), "user" to userJson(u))
    }

    fun verifyCode(j: JsonObject): Any {
        val u = userById(j.i("userId")) ?: throw ApiError(404, "User not found.")
        checkCode(u, j.s("code"))
        u.resetAllowed = true
        u.verified = true
        return o("message" to "Your code is verified.", "user" to userJson(u))
    }

    fun verifyRegister(j: JsonObject): Any {
        val u = userById(j.i("userId")) ?: throw ApiError(404, "User not found.")
        checkCode(u, j.s("code"))
        u.verified = true
        return o("token" to issueToken(u), "user" to userJson(u))
    }

    fun resendCode(j: JsonObject): Any {
        val ident = j.s("emailOrPhoneNo")
        val u = userById(j.i("userId")) ?: findUser(ident) ?: throw ApiError(404, "User not found.")
        val target = ident.ifBlank { u.pendingPhone.ifEmpty { u.email.ifEmpty { u.phone } } }
        issueCode(u, target)
        return o("message" to "A new code has been sent to $target.", "user" to userJson(u))
    }

    fun resetPassword(j: JsonObject): Any {
        val u = findUser(j.s("emailOrPhoneNo")) ?: throw ApiError(404, "No account was found for this email or phone number.")
        if (!u.resetAllowed) throw ApiError(400, "Please verify the code we sent you first.")
        if (j.s("password").isEmpty()) throw ApiError(400, "Please enter a new password.")
        setPassword(u, j.s("password"))
        u.resetAllowed = false
        return tokenAnswer(u, "Your password has been reset.")
    }

    fun changePassword(me: User, j: JsonObject): Any {
        if (!passwordOk(me, j.s("oldPassword"))) throw ApiError(400, "Your old password is incorrect.")
        if (j.s("newPassword").isEmpty()) throw ApiError(400, "Please enter a new password.")
        setPassword(me, j.s("newPassword"))
        return tokenAnswer(me, "Your password has been changed.")
    }

    fun changeNameAndLogo(me: User, form: Map<String, String>, file: Pair<ByteArray, String>?): Any {
        form["name"]?.trim()?.takeIf { it.isNotEmpty() }?.let { me.name = it }
        if (file != null) me.image = saveFile(file.first, file.second)
        return o("message" to "Your profile has been updated.")
    }

    private fun setAddress(me: User, address: String, cityId: Int, townshipId: Int) {
        val city = cat.city(cityId) ?: throw ApiError(400, "Please choose a city.")
        if (city.townships.isNotEmpty() && city.townships.none { it.id == townshipId })
            throw ApiError(400, "Please choose a township.")
        me.address = address.trim()
        me.cityId = cityId
        me.townshipId = townshipId
    }

    fun changeAddress(me: User, j: JsonObject): Any {
        setAddress(me, j.s("address"), j.i("cityId"), j.i("townId"))
        return o("message" to "Your address has been saved.")
    }

    fun changePhone(me: User, j: JsonObject): Any {
        val phone = j.s("emailOrPhoneNo").trim()
        if (phone.isEmpty()) throw ApiError(400, "Please enter a phone number.")
        val other = findUser(phone)
        if (other != null && other !== me) throw ApiError(400, "This phone number is already used by another account.")
        me.pendingPhone = phone
        issueCode(me, phone)
        return o("user" to userJson(me))
    }

    fun verifyChangedPhone(me: User, j: JsonObject): Any {
        val phone = j.s("emailOrPhoneNo").ifBlank { me.pendingPhone }
        if (me.pendingPhone.isEmpty() || norm(phone) != norm(me.pendingPhone))
            throw ApiError(400, "Please ask for a code for this phone number first.")
        checkCode(me, j.s("code"))
        me.phone = me.pendingPhone
        me.pendingPhone = ""
        return tokenAnswer(me, "Your phone number has been changed.")
    }

    fun courses(page: Int, size: Int) = paged(cat.courses.mapIndexed { i, name ->
        o("createdDate" to raw(today().minusDays(30L * (i + 1))), "count" to 0, "id" to i + 1, "isActive" to true,
            "name" to name, "description" to "$name: a short guide from the shop.", "qty" to 0, "sku" to "C-${i + 1}")
    }, page, size)

    // ---------------------------------------------------------------- catalogue

    fun <T> paged(list: List<T>, number: Int, size: Int, default: Int = 10): List<T> {
        val s = if (size > 0) size else default
        val from = ((if (number > 0) number else 1) - 1) * s
        return if (from >= list.size) emptyList() else list.subList(from, minOf(list.size, from + s))
    }

    private val latest get() = cat.products.sortedWith(compareByDescending<Product> { it.created }.thenByDescending { it.id })
    private val bestSelling get() = cat.products.sortedWith(compareByDescending<Product> { it.orderCount }.thenBy { it.id })

    /** One product as every list in the app reads it (the fields of all list models together). */
    private fun item(p: Product, me: User?): Map<String, Any?> = o(
        "id" to p.id, "productId" to p.id, "name" to p.name, "url" to productImg(p), "isFav" to (me?.wish?.contains(p.id) == true),
        "originalPrice" to p.minPrice, "promotePercent" to p.promotePercent,
        "promotePrice" to (if (p.promotePercent > 0) p.effective else 0),
        "hasFromToPrice" to p.hasRange, "fromPrice" to p.promo(p.minPrice), "toPrice" to p.promo(p.maxPrice),
        "createdDate" to raw(p.created), "orderCount" to p.orderCount, "qty" to p.stock,
        "productCategoryId" to p.mainId, "subCategoryId" to p.subId,
        "subCategoryName" to (cat.subCats.find { it.id == p.subId }?.name ?: ""), "tagId" to p.tags)

    fun banners(type: Int) = cat.banners.filter { it.type == type }.map(::bannerJson)
    fun banner(id: Int) = bannerJson(cat.banners.find { it.id == id } ?: throw ApiError(404, "Banner not found."))
    private fun bannerJson(b: Banner) = o("bannerLinkId" to b.linkId, "id" to b.id, "name" to b.name, "url" to img("banner-${b.id}"))
    fun bannerLinks() = cat.bannerLinks.map { o("id" to it.id, "name" to it.name) }

    fun mainCategories() = cat.mainCats.map { m ->
        o("id" to m.id, "name" to m.name, "url" to img("category-${m.id}"),
            "subCategory" to m.subs.map { o("id" to it.id, "mainCategoryId" to m.id, "name" to it.name, "url" to img("category-${it.id}")) })
    }

    private fun mainCat(id: Int) = cat.mainCats.find { it.id == id }
        ?: cat.subCats.find { it.id == id }?.let { s -> cat.mainCats.find { it.id == s.mainId } }
        ?: throw ApiError(404, "Category not found.")

    fun mainCategoryById(id: Int): Any {
        val m = mainCat(id)
        return o("id" to m.id, "name" to m.name, "url" to img("category-${m.id}"), "videoUrl" to "",
            "subCategory" to m.subs.map { s ->
                o("id" to s.id, "mainCategoryId" to m.id, "name" to s.name, "productCount" to cat.products.count { it.subId == s.id },
                    "url" to img("category-${s.id}"), "variant" to emptyList<Any>())
            })
    }

    fun eachCategory(id: Int, page: Int, size: Int, me: User?): Any {
        val m = mainCat(id)
        return o("landingProductCategory" to paged(cat.products.filter { it.mainId == m.id }.map { item(it, me) }, page, size),
            "mainCategoryId" to m.id, "mainCategoryName" to m.name, "url" to img("category-${m.id}"))
    }

    fun allCategories(page: Int, size: Int, me: User?) = o("mainCategory" to cat.mainCats.map { m ->
        o("id" to m.id, "name" to m.name, "url" to img("category-${m.id}"),
            "productListBuyers" to paged(cat.products.filter { it.mainId == m.id }.map { item(it, me) }, page, size))
    })

    fun subAndMain(mainId: Int, subId: Int, me: User?) =
        cat.products.filter { it.mainId == mainId && (subId == 0 || it.subId == subId) }.map { item(it, me) }

    fun promotions(page: Int, size: Int, me: User?) = paged(latest.filter { it.promotePercent > 0 }.map { item(it, me) }, page, size)
    fun newItems(page: Int, size: Int, me: User?) = paged(latest.map { item(it, me) }, page, size)
    fun bestSellers(page: Int, size: Int, me: User?) = paged(bestSelling.map { item(it, me) }, page, size)

    private fun product(id: Int) = cat.product(id) ?: throw ApiError(404, "Product not found.")

    private fun productCategories(p: Product): List<Any> {
        val main = cat.mainCats.first { it.id == p.mainId }
        val sub = cat.subCats.first { it.id == p.subId }
        return listOf(o("isMainCategory" to true, "productCategoryId" to main.id, "productCategoryName" to main.name, "url" to img("category-${main.id}")),
            o("isMainCategory" to false, "productCategoryId" to sub.id, "productCategoryName" to sub.name, "url" to img("category-${sub.id}")))
    }

    /** Product 35 has no images of its own (its lists show the placeholder). */
    private fun imageCount(p: Product) = if (p.id == 35) 0 else if (p.id % 4 == 0) 3 else 2
    private fun variants(p: Product) = p.variants.map { o("name" to it.name, "variantId" to it.id) }
    private fun firstValues(p: Product) = p.variants.first().values.filter { it.name != "Default" }.map { o("valueId" to it.id, "valueName" to it.name) }

    fun productDetail(id: Int, me: User?): Any {
        val p = product(id)
        val created = iso(p.created.atTime(10, 0))
        return o("customerCarePhone" to cat.shopPhone, "description" to p.description, "fromPrice" to p.promo(p.minPrice),
            "hasFromToPrice" to p.hasRange, "id" to p.id, "isFav" to (me?.wish?.contains(p.id) == true), "name" to p.name,
            "price" to p.minPrice, "priceId" to p.id, "productCategory" to productCategories(p), "productCategoryId" to p.mainId,
            "productClip" to o("clipPath" to p.clip, "name" to (if (p.clip.isEmpty()) "" else p.name), "productId" to p.id, "seqNo" to 0),
            "productImage" to (1..imageCount(p)).map { n ->
                o("createdBy" to 1, "createdDate" to created, "id" to p.id * 10 + n, "isMain" to (n == 1), "productId" to p.id,
                    "thumbnailUrl" to productImg(p, n), "url" to productImg(p, n))
            },
            "promoteId" to (if (p.promotePercent > 0) p.id else 0), "promotePercent" to p.promotePercent,
            "promotePrice" to (if (p.promotePercent > 0) p.effective else 0), "qty" to p.stock, "sharedUrl" to "${base}product/${p.id}",
            "skuValue" to p.skus.map { s ->
                o("fixedAmount" to 0, "originalPrice" to s.price, "point" to 0, "promotePercent" to p.promotePercent,
                    "promotePrice" to (if (p.promotePercent > 0) p.promo(s.price) else 0), "qty" to s.stock, "rewardAmount" to 0,
                    "rewardPercent" to 0, "skuId" to s.id, "value" to s.value)
            },
            "tagsList" to p.tags.mapNotNull { t -> cat.tags.find { it.id == t } }.map { o("id" to it.id, "name" to it.name) },
            "toPrice" to p.promo(p.maxPrice), "variant" to variants(p), "variantValues" to firstValues(p))
    }

    /** Values of the current variant that some SKU has together with the selected value. */
    fun variantValues(j: JsonObject): Any {
        val p = product(j.i("productId"))
        val selected = p.variants.indexOfFirst { it.id == j.i("selectedVariantId") }
        val current = p.variants.indexOfFirst { it.id == j.i("currentVariantId") }
        if (selected < 0 || current < 0) throw ApiError(400, "Unknown variant.")
        val value = p.variants[selected].values.find { it.id == j.i("selectedValueId") }?.name ?: throw ApiError(400, "Unknown variant value.")
        val names = p.skus.filter { it.values[selected] == value }.map { it.values[current] }.toSet()
        return p.variants[current].values.filter { it.name in names }.map { o("valueId" to it.id, "valueName" to it.name) }
    }

    fun brands() = cat.brands.map { o("id" to it.id, "logoUrl" to img("brand-${it.id}"), "name" to it.name, "url" to img("brand-cover-${it.id}")) }

    fun productsByBrand(id: Int, page: Int, size: Int, me: User?): Any {
        val b = cat.brands.find { it.id == id } ?: throw ApiError(404, "Brand not found.")
        return o("brandLogo" to img("brand-${b.id}"), "brandName" to b.name, "url" to img("brand-cover-${b.id}"),
            "products" to paged(cat.products.filter { it.brandId == id }.map { item(it, me) }, page, size))
    }

    fun relatedByCategory(id: Int, page: Int, size: Int, me: User?) =
        paged(cat.products.filter { it.mainId == id || it.subId == id }.map { item(it, me) }, page, size)

    fun relatedByTags(tags: List<Int>, page: Int, size: Int, me: User?) =
        paged(cat.products.filter { p -> p.tags.any { it in tags } }.map { item(it, me) }, page, size)

    fun suggestions(text: String, page: Int, size: Int) = paged(cat.products.filter { it.name.contains(text.trim(), true) }
        .map { o("imageUrl" to productImg(it), "name" to it.name) }, page, size)

    fun priceRange() = o("maxPrice" to cat.products.maxOf { it.promo(it.maxPrice) }, "minPrice" to cat.products.minOf { it.effective })

    fun tags() = cat.tags.map { o("id" to it.id, "name" to it.name) }

    fun policies() = cat.policies.map { (p, text) ->
        o("createdBy" to 1, "createdDate" to raw(today().minusDays(90)), "description" to text, "id" to p.id, "serNo" to p.id, "title" to p.name)
    }

    /**
     * SearchType: 1 text, 2 category, 3 tags, 4 latest, 5 promotion, 6 sub-category, 7 best selling,
     * 8 brand (others: everything). Choose: 1 price low-high, 2 high-low, 3 latest, 4 best selling.
     * A brand id, a price range (ToPrice > 0) and a product name narrow any type.
     */
    fun search(type: Int, name: String, fromPrice: Double, toPrice: Double, categoryId: Int, tagIds: List<Int>,
               brandId: Int, choose: Int, page: Int, size: Int, me: User?): Any {
        var list: List<Product> = when (type) {
            2 -> cat.products.filter { it.mainId == categoryId || it.subId == categoryId }
            6 -> cat.products.filter { it.subId == categoryId || (categoryId < 100 && it.mainId == categoryId) }
            3 -> if (tagIds.isEmpty()) cat.products else cat.products.filter { p -> p.tags.any { it in tagIds } }
            4 -> latest
            5 -> latest.filter { it.promotePercent > 0 }
            7 -> bestSelling
            else -> cat.products
        }
        if (name.isNotBlank()) list = list.filter { it.name.contains(name.trim(), true) }
        if (brandId > 0) list = list.filter { it.brandId == brandId }
        if (toPrice > 0) list = list.filter { it.effective >= fromPrice && it.effective <= toPrice }
        list = when (choose) {
            1 -> list.sortedBy { it.effective }
            2 -> list.sortedByDescending { it.effective }
            3 -> list.sortedWith(compareByDescending<Product> { it.created }.thenByDescending { it.id })
            4 -> list.sortedByDescending { it.orderCount }
            else -> list
        }
        return o("count" to list.size, "productList" to paged(list.map { item(it, me) }, page, size))
    }

    fun wishList(me: User) = me.wish.mapNotNull { cat.product(it) }.map { item(it, me) }

    fun updateWish(me: User, productId: Int, isFav: Boolean): Any {
        product(productId)
        if (isFav) me.wish.add(productId) else me.wish.remove(productId)
        return o("message" to "Success")
    }

    fun cities() = o("cityList" to cat.cities.map {
        o("createdBy" to 1, "createdDate" to raw(today().minusDays(365)), "id" to it.id, "name" to it.name, "remark" to "")
    })

    fun townships(cityId: Int) = o("townList" to (cat.city(cityId)?.townships ?: emptyList()).map {
        o("cityId" to it.cityId, "deliveryServiceId" to it.serviceId, "deliveryServiceTimeId" to 1,
            "description" to "Delivery in ${it.fromDay} to ${it.toDay} days", "fromEstDeliveryDay" to it.fromDay, "id" to it.id,
            "name" to it.name, "serviceAmount" to it.fee, "toEstDeliveryDay" to it.toDay)
    })

    fun banks() = cat.banks.map {
        o("accountNo" to it.accountNo, "holderName" to cat.holderName, "id" to it.id, "name" to it.name,
            "selectUrl" to img("bank-${it.id}-selected"), "url" to img("bank-${it.id}"))
    }

    fun paymentServiceDetail(id: Int): Any {
        val g = cat.gateway(id) ?: throw ApiError(404, "Payment service not found.")
        return o("accountNo" to g.accountNo, "backgroundUrl" to img("pay-background-${g.id}"), "holderName" to cat.holderName,
            "isActive" to true, "isPaymentGateWay" to g.isGateway, "name" to g.name, "paymentServiceId" to g.id,
            "paymentType" to g.type, "url" to img("pay-${g.id}"))
    }

    private fun newPaymentServices() = cat.payServices.mapIndexed { i, s ->
        o("id" to s.id, "name" to s.name, "paymentType" to s.type, "serNo" to i + 1, "url" to img("service-${s.id}"),
            "paymentServiceGateWay" to s.ways.map { o("id" to it.id, "isPaymentGateWay" to it.isGateway, "name" to it.name, "url" to img("pay-${it.id}")) })
    }

    private fun paymentServices() = cat.payServices.map { o("id" to it.id, "imgUrl" to img("service-${it.id}"), "name" to it.name) }

    // ---------------------------------------------------------------- cart and delivery

    private fun unitPrice(p: Product, s: Sku) = p.promo(s.price)

    private fun cartIssues(lines: List<CartLine>) = lines.mapNotNull { line ->
        val p = cat.product(line.productId)
        val s = p?.skus?.find { it.id == line.skuId }
        when {
            p == null || s == null -> o("action" to "Delete", "productId" to line.productId, "productName" to (p?.name ?: ""),
                "qty" to line.qty, "reason" to "This item is no longer sold.", "skuId" to line.skuId)
            line.qty > s.stock -> o("action" to "OutOfStock", "productId" to p.id, "productName" to p.name, "qty" to line.qty,
                "reason" to if (s.stock == 0) "Out of stock." else "Only ${s.stock} left in stock.", "skuId" to s.id)
            else -> null
        }
    }

    private fun slotDateOf(me: User): LocalDate? {
        val t = cat.township(me.townshipId)
        val d = me.slotDate ?: return null
        return if (d.isBefore(today().plusDays((t?.fromDay ?: 0).toLong()))) null else d
    }

    private fun deliveryInfo(me: User): Map<String, Any?> {
        val c = cat.city(me.cityId)
        val t = cat.township(me.townshipId)?.takeIf { it.cityId == me.cityId }
        val date = slotDateOf(me)
        return o("address" to me.address, "areaInfo" to (if (c != null && t != null) "${t.name}\u104a ${c.name}" else c?.name ?: ""),
            "cityId" to me.cityId, "cityName" to (c?.name ?: ""), "deliveryAmt" to (t?.fee ?: 0),
            "deliveryDate" to (date?.let { "${display(it)}(${me.slotFrom}-${me.slotTo})" } ?: ""),
            "deliveryFromTime" to (if (date != null) me.slotFrom else ""), "deliveryServiceId" to (t?.serviceId ?: 0),
            "deliveryToTime" to (if (date != null) me.slotTo else ""), "fromEstDeliveryDay" to (t?.fromDay ?: 0),
            "name" to me.name, "phoNo" to me.phone, "remark" to me.remark, "toEstDeliveryDay" to (t?.toDay ?: 0),
            "townshipId" to (t?.id ?: 0), "townshipName" to (t?.name ?: ""), "userId" to me.id)
    }

    fun cartDetail(me: User): Any {
        val lines = me.cart.mapNotNull { line ->
            val p = cat.product(line.productId) ?: return@mapNotNull null
            val s = p.skus.find { it.id == line.skuId } ?: return@mapNotNull null
            Triple(p, s, line.qty)
        }
        val total = lines.sumOf { (p, s, q) -> unitPrice(p, s) * q }
        val fee = cat.township(me.townshipId)?.fee ?: 0
        return o("deliveryFee" to fee, "deliveryInfo" to deliveryInfo(me), "netAmt" to total + fee,
            "newPaymentService" to newPaymentServices(), "paymentService" to paymentServices(),
            "productInfo" to lines.map { (p, s, q) ->
                o("availableQty" to s.stock, "name" to p.name, "price" to s.price, "productId" to p.id, "productUrl" to productImg(p),
                    "promotePrice" to (if (p.promotePercent > 0) unitPrice(p, s) else 0), "qty" to q, "skuId" to s.id,
                    "variation" to s.value, "action" to "", "reason" to "")
            },
            "productIssues" to cartIssues(me.cart), "totalAmt" to total)
    }

    private fun cartAnswer(me: User, message: String) = o("message" to message, "cartCount" to me.cart.sumOf { it.qty })

    fun addToCart(me: User, j: JsonObject): Any {
        val p = product(j.i("productId"))
        val s = p.skus.find { it.id == j.i("skuId") } ?: throw ApiError(400, "Please choose ${p.variants.joinToString(", ") { it.name }}.")
        val qty = j.i("qty")
        if (qty <= 0) throw ApiError(400, "The quantity must be at least 1.")
        val line = me.cart.find { it.productId == p.id && it.skuId == s.id }
        if ((line?.qty ?: 0) + qty > s.stock)
            throw ApiError(400, if (s.stock == 0) "This item is out of stock." else "Only ${s.stock} left in stock.")
        if (line == null) me.cart.add(CartLine(p.id, s.id, qty)) else line.qty += qty
        return cartAnswer(me, "Added to your cart.")
    }

    /** Sets the quantities of the lines named; lines not named stay as they are. */
    private fun applyCart(me: User, lines: List<JsonObject>) {
        for (l in lines) {
            val line = me.cart.find { it.productId == l.i("productId") && it.skuId == l.i("skuId") } ?: continue
            if (l.i("qty") <= 0) me.cart.remove(line) else line.qty = l.i("qty")
        }
    }

    fun updateCart(me: User, j: JsonObject): Any {
        applyCart(me, j.arr("productCarts"))
        return cartAnswer(me, "Your cart has been updated.")
    }

    fun removeFromCart(me: User, j: JsonObject): Any {
        if (!me.cart.removeAll { it.productId == j.i("productId") && it.skuId == j.i("skuId") })
            throw ApiError(404, "This item is not in your cart.")
        return cartAnswer(me, "Removed from your cart.")
    }

    fun updateDeliveryInfo(me: User, j: JsonObject): Any {
        setAddress(me, j.s("address"), j.i("cityId"), j.i("townshipId"))
        me.remark = j.s("remark")
        applyCart(me, j.arr("productCarts"))
        return cartAnswer(me, "Your delivery address has been saved.")
    }

    /** Reads "yyyy-MM-dd..." (the raw dates this server sends) or the display form. */
    private fun parseDay(s: String): LocalDate? {
        val t = s.trim()
        return runCatching { LocalDate.parse(t.take(10)) }.getOrNull()
            ?: runCatching { LocalDate.parse(t.substringBefore("("), DISPLAY) }.getOrNull()
    }

    /** Deliveries booked in a slot by other channels (the shop's own), by date and slot. */
    private val booked = HashMap<Pair<LocalDate, String>, Int>()

    private fun occupied(date: LocalDate, from: String, to: String) =
        orders.count { it.statusId != 5 && it.slotDate == date && it.slotFrom == from && it.slotTo == to } +
            (booked[date to from] ?: 0) >= cat.slotCapacity

    /** ShopServer.fillSlot: the slot of that day has no room left. */
    fun fillSlot(date: LocalDate, slot: Int) {
        booked[date to cat.slots[slot].first] = cat.slotCapacity
    }

    fun updateDeliveryDateTime(me: User, j: JsonObject): Any {
        val date = parseDay(j.s("deliveryDate")) ?: throw ApiError(400, "Please choose a delivery date.")
        val from = j.s("deliveryFromTime").trim()
        val to = j.s("deliveryToTime").trim()
        if (cat.slots.none { it.first == from && it.second == to }) throw ApiError(400, "Please choose a delivery time.")
        val earliest = today().plusDays((cat.township(me.townshipId)?.fromDay ?: 0).toLong())
        if (date.isBefore(earliest)) throw ApiError(400, "The earliest delivery date for your township is ${display(earliest)}.")
        if (occupied(date, from, to)) throw ApiError(400, "This time slot is full. Please choose another one.")
        me.slotDate = date
        me.slotFrom = from
        me.slotTo = to
        applyCart(me, j.arr("productCarts"))
        return cartAnswer(me, "Your delivery time has been saved.")
    }

    fun deliverySlots(me: User?, fromDay: Int): Any {
        val today = today()
        val earliest = today.plusDays(fromDay.coerceAtLeast(0).toLong())
        val first = cat.slots.first()
        val occupiedList = (0L..13L).flatMap { n ->
            val d = today.plusDays(n)
            cat.slots.filter { occupied(d, it.first, it.second) }.map { o("deliveryDate" to raw(d), "fromTime" to it.first, "toTime" to it.second) }
        }
        return o("deliverySerivceTimeList" to cat.slots.map { o("fromTime" to it.first, "toTime" to it.second) },
            "occupiedList" to occupiedList,
            "selectedDate" to "${display(earliest)}(${first.first} - ${first.second})",
            "userSelectedDeliveryDate" to (me?.let { u -> slotDateOf(u)?.let { "${display(it)}(${u.slotFrom} - ${u.slotTo})" } }
                ?: "${display(earliest)}(${first.first} - ${first.second})"),
            "weekOne" to o("endDate" to raw(today.plusDays(6)), "startDate" to raw(today)),
            "weekTwo" to o("endDate" to raw(today.plusDays(13)), "startDate" to raw(today.plusDays(7))))
    }

    // ---------------------------------------------------------------- orders and payments

    private fun orderOf(me: User, id: Int) = orders.find { it.id == id && it.userId == me.id } ?: throw ApiError(404, "Order not found.")

    private fun notify(userId: Int, body: String, image: String = "", orderId: Int? = null): Int {
        val n = Notice(nextId(), userId, body, image, LocalDateTime.now(), orderId?.let { "GetOrderDetail" }, orderId?.toString())
        notices.add(n)
        return n.id
    }

    fun pushNotification(userId: Int, body: String, orderId: Int?): Int {
        userById(userId) ?: throw IllegalArgumentException("No user $userId")
        return notify(userId, body, "", orderId)
    }

    private fun logPoints(me: User, typeId: Int, point: Int, remark: String) {
        me.points += point
        pointLog.add(PointEntry(nextId(), me.id, typeId, point, remark, LocalDateTime.now()))
    }

    /** Checks the payment part of an order or pay-again request and records it as a payment. */
    private fun payment(gatewayId: Int, bankId: Int, phone: String, remark: String, image: String?, ext: String?): Payment {
        val g = cat.gateway(gatewayId) ?: throw ApiError(400, "Please choose a payment service.")
        if (g.id == cat.bankTransfer.id && cat.banks.none { it.id == bankId }) throw ApiError(400, "Please choose a bank.")
        if (!g.isGateway && g.id != cat.cod.id && image.isNullOrBlank()) throw ApiError(400, "Please attach your payment receipt.")
        val slip = if (g.isGateway || g.id == cat.cod.id) "" else saveBase64(image, ext)
        val tx = if (g.isGateway) (if (g.name.startsWith("Wave")) "WAVE" else "KBZ") + hex(6).uppercase() else ""
        return Payment(nextId(), g.id, if (g.id == cat.bankTransfer.id) bankId else 0, phone, remark, slip, 1, LocalDateTime.now(), tx)
    }

    private fun payment(j: JsonObject?): Payment {
        val pi = j ?: JsonObject()
        val image = pi.obj("approvalImage")
        return payment(pi.i("paymentServiceId"), pi.i("bankId"), pi.s("phoNo"), pi.s("remark"),
            image?.s("approvalImage"), image?.s("approvalImageExtension"))
    }

    private fun createOrder(me: User, lines: List<OrderLine>, pay: Payment?, remark: String, pointsSpent: Int,
                            fee: Int = cat.township(me.townshipId)?.fee ?: 0, asked: JsonObject? = null): Order {
        val t = cat.township(me.townshipId)
        // The delivery date and time the order asks for (split by the app from its "date(from-to)"),
        // else the slot saved with the address.
        val wanted = asked ?: JsonObject()
        val askedDate = parseDay(wanted.s("deliveryDate"))
        if (askedDate != null && cat.slots.none { it.first == wanted.s("fromTime") && it.second == wanted.s("toTime") })
            throw ApiError(400, "Please choose a delivery time.")
        val id = nextId()
        val now = LocalDateTime.now()
        val total = lines.sumOf { it.price * it.qty }
        val earned = if (pointsSpent > 0) 0 else total / 1000
        val date = askedDate ?: slotDateOf(me)
        val order = Order(id, me.id, "V" + now.format(DateTimeFormatter.ofPattern("yyMMdd")) + "%04d".format(id), now, lines,
            total, fee, me.name, me.phone, me.address, me.cityId, me.townshipId, remark.ifBlank { me.remark },
            date, if (askedDate != null) wanted.s("fromTime") else if (date != null) me.slotFrom else "",
            if (askedDate != null) wanted.s("toTime") else if (date != null) me.slotTo else "", earned, pointsSpent)
        if (pay != null) order.payments.add(pay)
        orders.add(order)
        for (l in lines) {
            val p = cat.product(l.productId) ?: continue
            p.skus.find { it.id == l.skuId }?.let { it.stock -= l.qty }
            p.orderCount += l.qty
        }
        me.slotDate = null
        me.remark = ""
        if (earned > 0) logPoints(me, 1, earned, "Earned $earned points from order ${order.voucherNo}")
        if (pointsSpent > 0) logPoints(me, 2, -pointsSpent, "Redeemed $pointsSpent points for order ${order.voucherNo}")
        val firstProduct = cat.product(lines.first().productId)
        notify(me.id, "Order ${order.voucherNo} $ORDERED", firstProduct?.let { productImg(it) } ?: "", order.id)
        return order
    }

    private fun orderAnswer(order: Order?, issues: List<Any>): Any {
        val pay = order?.payments?.firstOrNull()
        val tx = pay?.transactionId ?: ""
        val nonce = if (tx.isEmpty()) "" else hex(8)
        val prepay = if (tx.isEmpty()) "" else "PP" + hex(8)
        return o("nonceStr" to nonce, "orderId" to (order?.id ?: 0),
            "precreate" to o("response" to o("code" to "0", "merch_order_id" to (order?.voucherNo ?: ""), "msg" to "success",
                "prepay_id" to prepay, "result" to "SUCCESS", "sign" to if (tx.isEmpty()) "" else sha256("$prepay$nonce").uppercase(),
                "sign_type" to "SHA256")),
            "timestamp" to (System.currentTimeMillis() / 1000).toInt(), "productIssues" to issues, "transactionId" to tx)
    }

    /**
     * PostOrder, PostOrderByKBZPay and PostOrderByWavePay: the order is made from the lines sent
     * (product, sku and quantity; prices and stock from the catalogue, as for the cart).
     */
    fun placeOrder(me: User, j: JsonObject, wave: Boolean = false): Any {
        val sent = j.arr("productInfo").map { CartLine(it.i("productId"), it.i("skuId"), it.i("qty")) }
        if (sent.isEmpty()) throw ApiError(400, "Your cart is empty.")
        if (cat.township(me.townshipId) == null) throw ApiError(400, "Please add your delivery address.")
        val issues = cartIssues(sent)
        if (issues.isNotEmpty()) {
            if (wave) throw ApiError(400, "Some items in your cart are not available. Please update your cart.")
            return orderAnswer(null, issues)
        }
        val pay = payment(j.obj("paymentInfo"))
        val lines = sent.map { line ->
            val p = cat.product(line.productId)!!
            val s = p.skus.first { it.id == line.skuId }
            OrderLine(p.id, s.id, p.name, s.value, s.price, p.promotePercent, unitPrice(p, s), line.qty)
        }
        val order = createOrder(me, lines, pay, j.obj("deliveryInfo")?.s("remark") ?: "", 0, asked = j.obj("deliveryInfo"))
        me.cart.clear()
        if (wave) return o("message" to "Success", "transaction_id" to pay.transactionId,
            "waveUrl" to "${base}wavepay/checkout?transactionId=${pay.transactionId}")
        return orderAnswer(order, emptyList())
    }

    fun postOrderActivity(me: User, orderId: Int): Any {
        orderOf(me, orderId)
        return o("message" to "Success")
    }

    private fun gatewayPayment(me: User, transactionId: String, orderId: Int): Pair<Order, Payment> {
        for (order in orders.filter { it.userId == me.id }) {
            val pay = order.payments.lastOrNull { (transactionId.isNotEmpty() && it.transactionId == transactionId) ||
                    (transactionId.isEmpty() && order.id == orderId && it.transactionId.isNotEmpty()) }
            if (pay != null) return order to pay
        }
        throw ApiError(404, "Transaction not found.")
    }

    /** KBZPay / WavePay status: unpaid (and the payment marked failed) unless markPaid was called. */
    fun checkPayment(me: User, transactionId: String, orderId: Int = 0): Any {
        val (order, pay) = gatewayPayment(me, transactionId.trim(), orderId)
        if (pay.statusId != 2) {
            pay.statusId = 3
            throw ApiError(400, "The payment has not been made.")
        }
        return o("orderId" to order.id)
    }

    fun markPaid(transactionId: String?): Boolean {
        val all = orders.flatMap { ord -> ord.payments.map { ord to it } }.filter { it.second.transactionId.isNotEmpty() }
        val (order, pay) = (if (transactionId == null) all.lastOrNull() else all.find { it.second.transactionId == transactionId })
            ?: return false
        pay.statusId = 2
        notify(order.userId, "Payment for order ${order.voucherNo} was received.", "", order.id)
        return true
    }

    /** The shop moves an order on (2 packaged, 3 sending, 4 sent); its buyer is told. */
    fun setOrderStatus(orderId: Int, statusId: Int) {
        val order = orders.find { it.id == orderId } ?: throw IllegalArgumentException("No order $orderId")
        require(order.statusId != 5 && statusId in STATUS_NEWS) { "Order $orderId can't be set to status $statusId" }
        order.statusId = statusId
        notify(order.userId, "Order ${order.voucherNo} ${STATUS_NEWS[statusId]}", "", order.id)
    }

    /** The shop finds the order's latest payment did not arrive: it is marked failed and the buyer told. */
    fun failPayment(orderId: Int) {
        val order = orders.find { it.id == orderId } ?: throw IllegalArgumentException("No order $orderId")
        val pay = order.payments.lastOrNull() ?: throw IllegalArgumentException("Order $orderId has no payment")
        pay.statusId = 3
        notify(order.userId, "Payment for order ${order.voucherNo} was not received.", "", order.id)
    }

    private fun paymentJson(pay: Payment): Map<String, Any?> {
        val g = cat.gateway(pay.gatewayId) ?: cat.cod
        val bank = cat.banks.find { it.id == pay.bankId }
        return o("approveImg" to (if (pay.slip.isEmpty()) "" else base + pay.slip), "bankId" to pay.bankId,
            "bankName" to (bank?.name ?: ""), "bankLogo" to (bank?.let { img("bank-${it.id}") } ?: ""), "id" to pay.id,
            "isApproved" to (pay.statusId == 2),
            "paymentService" to o("imgPath" to img("pay-${g.id}"), "bankName" to (bank?.name ?: ""), "name" to g.name),
            "paymentStatus" to o("id" to pay.statusId, "name" to PAYMENT_STATUS[pay.statusId]), "phoneNo" to pay.phone,
            "remark" to pay.remark, "transactionDate" to iso(pay.date))
    }

    private fun slotText(order: Order) = order.slotDate?.let { "${display(it)}(${order.slotFrom}-${order.slotTo})" } ?: ""
    private fun lineImg(l: OrderLine) = cat.product(l.productId)?.let { productImg(it) } ?: img("product")

    fun orderDetail(me: User, id: Int): Any {
        val order = orderOf(me, id)
        val t = cat.township(order.townshipId)
        val service = cat.deliveryServices.find { it.id == t?.serviceId }
        return o("deliveryFee" to order.deliveryFee,
            "deliveryInfo" to o("address" to order.address, "cityId" to order.cityId, "cityName" to (cat.city(order.cityId)?.name ?: ""),
                "deliveryDate" to slotText(order),
                "deliveryService" to o("fromEstDeliveryDay" to (t?.fromDay ?: 0), "id" to (service?.id ?: 0),
                    "imgPath" to img("delivery-${service?.id ?: 0}"), "name" to (service?.name ?: ""),
                    "serviceAmount" to order.deliveryFee, "toEstDeliveryDay" to (t?.toDay ?: 0)),
                "name" to order.name, "phNo" to order.phone, "remark" to order.remark, "townshipId" to order.townshipId,
                "townshipName" to (t?.name ?: "")),
            "isDeleted" to (order.statusId == 5), "netAmt" to order.netAmt, "newPaymentService" to newPaymentServices(),
            "orderDate" to iso(order.created), "orderId" to order.id,
            "orderItem" to order.lines.map { l ->
                o("id" to l.productId, "name" to l.name, "originalPrice" to l.originalPrice, "promotePercent" to l.promotePercent,
                    "promotePrice" to (if (l.promotePercent > 0) l.price else 0), "qty" to l.qty, "skuId" to l.skuId,
                    "skuValue" to l.skuValue, "url" to lineImg(l))
            },
            "orderStatus" to o("id" to order.statusId, "name" to ORDER_STATUS[order.statusId]),
            "paymentInfo" to order.payments.map(::paymentJson), "paymentService" to paymentServices(),
            "totalAmt" to order.totalAmt, "userId" to order.userId, "userUrl" to userImg(me), "voucherNo" to order.voucherNo)
    }

    private fun sameDay(t: LocalDateTime, filter: String): Boolean {
        val parts = filter.trim().split("-").mapNotNull { it.trim().toIntOrNull() }
        return parts.size == 3 && t.year == parts[0] && t.monthValue == parts[1] && t.dayOfMonth == parts[2]
    }

    fun orderHistory(me: User, voucherNo: String, paymentStatusId: Int, orderStatusId: Int, orderDate: String,
                     paymentDate: String, page: Int, size: Int): Any {
        val list = orders.filter { it.userId == me.id }
            .filter { voucherNo.isBlank() || it.voucherNo.contains(voucherNo.trim(), true) }
            .filter { paymentStatusId <= 0 || it.payments.lastOrNull()?.statusId == paymentStatusId }
            .filter { orderStatusId <= 0 || it.statusId == orderStatusId }
            .filter { orderDate.isBlank() || sameDay(it.created, orderDate) }
            .filter { paymentDate.isBlank() || it.payments.any { p -> sameDay(p.date, paymentDate) } }
            .sortedByDescending { it.id }
        return paged(list, page, size).map { order ->
            val pay = order.payments.lastOrNull()
            o("createdDate" to iso(order.created), "orderDate" to iso(order.created), "orderId" to order.id,
                "orderStatus" to ORDER_STATUS[order.statusId], "orderStatusId" to order.statusId,
                "paymentDate" to (pay?.let { iso(it.date) } ?: ""), "paymentServiceImgPath" to (pay?.let { img("pay-${it.gatewayId}") } ?: ""),
                "paymentStatusId" to (pay?.statusId ?: 0), "paymentStatusName" to (pay?.let { PAYMENT_STATUS[it.statusId] } ?: ""),
                "price" to order.netAmt, "productUrl" to lineImg(order.lines.first()), "qty" to order.lines.sumOf { it.qty },
                "voucherNo" to order.voucherNo)
        }
    }

    fun voucherSuggestions(me: User, text: String, page: Int, size: Int) =
        paged(orders.filter { it.userId == me.id && it.voucherNo.contains(text.trim(), true) }.sortedByDescending { it.id }
            .map { it.voucherNo }, page, size)

    private fun voucherCommon(order: Order): Map<String, Any?> {
        val pay = order.payments.lastOrNull()
        return o("address" to cat.shopAddress, "bankName" to (cat.banks.find { it.id == pay?.bankId }?.name ?: ""),
            "commercialTax" to 0, "deliveryAmount" to order.deliveryFee,
            "discount" to order.lines.sumOf { (it.originalPrice - it.price) * it.qty }, "netAmount" to order.netAmt,
            "orderDate" to iso(order.created), "paymentType" to (pay?.let { cat.gateway(it.gatewayId)?.name } ?: ""),
            "phoneNo" to cat.shopPhone, "qrCode" to img("qr-order-${order.id}"), "shopName" to cat.shopName,
            "totalAmount" to order.totalAmt, "voucherNo" to order.voucherNo)
    }

    fun voucher(me: User, id: Int): Any {
        val order = orderOf(me, id)
        val town = cat.township(order.townshipId)?.name
        return voucherCommon(order) + o("buyerAddress" to listOfNotNull(order.address.ifBlank { null }, town, cat.city(order.cityId)?.name).joinToString(", "),
            "buyerName" to order.name, "buyerPhoneNo" to order.phone, "buyerRemark" to order.remark, "shopUrl" to img("shop-logo"),
            "itemList" to order.lines.map { l ->
                o("name" to l.name, "originalPrice" to l.originalPrice, "price" to l.price, "productId" to l.productId,
                    "promotePercent" to l.promotePercent, "promotePrice" to (if (l.promotePercent > 0) l.price else 0), "qty" to l.qty,
                    "sku" to l.skuValue, "skuId" to l.skuId)
            })
    }

    fun posVoucher(me: User, id: Int): Any {
        val order = orderOf(me, id)
        return voucherCommon(order) + o("cashier" to "Online", "changed" to 0, "orderId" to order.id, "taxplayerId" to 0,
            "itemList" to order.lines.map { l ->
                o("name" to l.name, "price" to l.price, "productId" to l.productId, "qty" to l.qty, "sku" to l.skuValue, "skuId" to l.skuId)
            })
    }

    fun payAgain(me: User, j: JsonObject): Any {
        val order = orderOf(me, j.i("orderId"))
        if (order.statusId == 5) throw ApiError(400, "This order has been canceled.")
        if (order.payments.any { it.statusId == 2 }) throw ApiError(400, "This order has already been paid.")
        val image = j.obj("approvalImage")
        order.payments.add(payment(j.i("paymentServiceId"), j.i("bankId"), j.s("phoNo"), j.s("remark"),
            image?.s("approvalImage"), image?.s("approvalImageExtension")))
        return o("message" to "Success", "orderId" to order.id)
    }

    fun cancelOrder(me: User, j: JsonObject): Any {
        val order = orderOf(me, j.i("orderId"))
        if (order.statusId != 1) throw ApiError(400, "Only orders that are not packed yet can be canceled.")
        order.statusId = 5
        for (l in order.lines) cat.product(l.productId)?.skus?.find { it.id == l.skuId }?.let { it.stock += l.qty }
        if (order.pointsEarned > 0) logPoints(me, 3, -order.pointsEarned, "Points from canceled order ${order.voucherNo} taken back")
        if (order.pointsSpent > 0) logPoints(me, 3, order.pointsSpent, "Points for canceled order ${order.voucherNo} returned")
        notify(me.id, "Order ${order.voucherNo} $CANCELED", "", order.id)
        return o("message" to "Your order has been canceled.")
    }

    // ---------------------------------------------------------------- rewards and member points

    private fun activeReward(productId: Int) = cat.rewards.find { it.productId == productId && !today().isBefore(it.start) && !today().isAfter(it.end) }
        ?: throw ApiError(404, "This reward is not available.")

    /** Money still to pay for a reward: the reduced price, or the fixed amount (0 when free). */
    private fun rewardPay(r: Reward, price: Int) = if (r.percent > 0) price * (100 - r.percent) / 100 else r.fixedAmount

    fun rewards(page: Int, size: Int) = paged(cat.rewards.filter { !today().isBefore(it.start) && !today().isAfter(it.end) }.map { r ->
        val p = product(r.productId)
        o("endDate" to raw(r.end), "fixedAmount" to r.fixedAmount, "id" to r.id, "name" to p.name, "originalPrice" to p.minPrice,
            "point" to r.point, "productId" to p.id, "qty" to p.stock, "rewardAmount" to rewardPay(r, p.minPrice),
            "rewardPercent" to r.percent, "startDate" to raw(r.start), "url" to productImg(p))
    }, page, size)

    fun rewardDetail(productId: Int, me: User?): Any {
        val r = activeReward(productId)
        val p = product(productId)
        return o("description" to p.description, "endDate" to raw(r.end), "fixedAmount" to r.fixedAmount,
            "myOwnPoint" to (me?.points ?: 0), "name" to p.name, "originalPrice" to p.minPrice, "point" to r.point,
            "productCategory" to productCategories(p), "productId" to p.id,
            "productImage" to (1..imageCount(p)).map { productImg(p, it) },
            "productTag" to p.tags.mapNotNull { t -> cat.tags.find { it.id == t }?.name }, "qty" to p.stock,
            "rewardAmount" to rewardPay(r, p.minPrice), "rewardPercent" to r.percent,
            "skuValue" to p.skus.map { s ->
                o("fixedAmount" to r.fixedAmount, "originalPrice" to s.price, "point" to r.point, "promotePercent" to 0,
                    "promotePrice" to 0, "qty" to s.stock, "rewardAmount" to rewardPay(r, s.price), "rewardPercent" to r.percent,
                    "skuId" to s.id, "value" to s.value)
            },
            "startDate" to raw(r.start), "variant" to variants(p), "variantValues" to firstValues(p))
    }

    private fun rewardSku(p: Product, skuId: Int) = p.skus.find { it.id == skuId } ?: p.skus.singleOrNull()
        ?: throw ApiError(400, "Please choose ${p.variants.joinToString(", ") { it.name }}.")

    fun rewardCart(me: User, productId: Int, skuId: Int): Any {
        val r = activeReward(productId)
        val p = product(productId)
        val s = rewardSku(p, skuId)
        val pay = rewardPay(r, s.price)
        // A free reward (nothing to pay for it) is delivered free as well.
        val fee = if (pay == 0) 0 else cat.township(me.townshipId)?.fee ?: 0
        return o("deliveryFee" to fee, "deliveryInfo" to deliveryInfo(me), "myOwnPoint" to me.points, "netAmt" to pay + fee,
            "newPaymentService" to newPaymentServices(), "paymentService" to paymentServices(),
            "productInfo" to listOf(o("availableQty" to s.stock, "fixedPrice" to r.fixedAmount, "name" to p.name,
                "originalPrice" to (if (r.percent != 0) s.price else r.fixedAmount), "point" to r.point, "productId" to p.id,
                "productUrl" to productImg(p), "qty" to 1, "rewardAmount" to pay, "rewardPercent" to r.percent, "skuId" to s.id,
                "variation" to s.value)),
            "totalAmt" to pay, "totalPoint" to r.point)
    }

    fun redeem(me: User, j: JsonObject): Any {
        val items = j.arr("productInfo")
        if (items.isEmpty()) throw ApiError(400, "Please choose a reward.")
        if (cat.township(me.townshipId) == null) throw ApiError(400, "Please add your delivery address.")
        val lines = items.map { item ->
            val r = activeReward(item.i("productId"))
            val p = product(r.productId)
            val s = rewardSku(p, item.i("skuId"))
            val qty = item.i("qty").coerceAtLeast(1)
            if (qty > s.stock) throw ApiError(400, if (s.stock == 0) "This reward is out of stock." else "Only ${s.stock} left in stock.")
            Triple(r, OrderLine(p.id, s.id, p.name, s.value, s.price, r.percent, rewardPay(r, s.price), qty), r.point * qty)
        }
        val points = lines.sumOf { it.third }
        if (me.points < points) throw ApiError(400, "You need $points points but have ${me.points}.")
        val price = lines.sumOf { it.second.price * it.second.qty }
        val fee = if (price == 0) 0 else cat.township(me.townshipId)?.fee ?: 0
        val pay = if (price + fee > 0) payment(j.obj("paymentInfo")) else null
        val order = createOrder(me, lines.map { it.second }, pay, j.obj("deliveryInfo")?.s("remark") ?: "", points, fee, j.obj("deliveryInfo"))
        return orderAnswer(order, emptyList())
    }

    fun memberLevels() = cat.levels.map { l ->
        o("description" to l.description, "id" to l.id, "maxPoint" to l.max, "minPoint" to l.min, "name" to l.name,
            "totalMember" to users.count { cat.levelFor(it.points) === l }, "url" to img("level-${l.id}"))
    }

    fun memberInfo(me: User): Any {
        val level = cat.levelFor(me.points)
        val next = cat.levels.getOrNull(cat.levels.indexOf(level) + 1)
        return o("memberLevel" to level.name, "memberLevelUrl" to img("level-${level.id}"),
            "message" to (next?.let { "Earn ${it.min - me.points} more points to become a ${it.name} member." } ?: "You are at the highest level."),
            "name" to me.name, "qrCodeUrl" to img("qr-member-${me.id}"), "totalPoint" to me.points, "url" to userImg(me), "userId" to me.id)
    }

    fun memberPoint(me: User): Any {
        val level = cat.levelFor(me.points)
        return o("description" to level.description, "expiredDate" to iso(LocalDateTime.now().plusYears(1)), "memberLevel" to level.name,
            "maxPoint" to level.max, "totalPoint" to me.points, "userId" to me.id)
    }

    fun pointHistory(me: User, page: Int, size: Int) = paged(pointLog.filter { it.userId == me.id }.sortedByDescending { it.id }.map {
        o("configMemberPointTypeId" to it.typeId, "createdDate" to iso(it.date), "id" to it.id, "point" to it.point, "remark" to it.remark)
    }, page, size)

    /** ShopServer.addUser: a verified user, with an address and points if given. */
    fun addUser(name: String, ident: String, password: String, cityId: Int, townshipId: Int, address: String, points: Int,
                facebookId: String = ""): Int {
        require(findUser(ident) == null) { "$ident is already registered" }
        val u = newUser(name, ident, password)
        u.facebookId = facebookId
        if (cityId != 0) setAddress(u, address, cityId, townshipId)
        if (points != 0) logPoints(u, 1, points, "Welcome points")
        return u.id
    }

    // ---------------------------------------------------------------- seen and set by tests (ShopServer)

    fun putInCart(userId: Int, productId: Int, qty: Int, skuId: Int) {
        val me = userById(userId) ?: throw IllegalArgumentException("No user $userId")
        val p = product(productId)
        val s = p.skus.find { it.id == skuId } ?: p.skus.first()
        val line = me.cart.find { it.productId == p.id && it.skuId == s.id }
        if (line == null) me.cart.add(CartLine(p.id, s.id, qty)) else line.qty += qty
    }

    fun cartOf(userId: Int) = userById(userId)?.cart?.map { Triple(it.productId, it.skuId, it.qty) } ?: emptyList()

    fun givePoints(userId: Int, points: Int) = logPoints(userById(userId) ?: throw IllegalArgumentException("No user $userId"),
        1, points, "Points given by the shop")

    fun pointsOf(userId: Int) = userById(userId)?.points ?: 0

    fun deliveryOf(userId: Int) = deliveryInfo(userById(userId) ?: throw IllegalArgumentException("No user $userId"))

    fun accountOf(userId: Int) = (userById(userId) ?: throw IllegalArgumentException("No user $userId")).let {
        myAccount(it) + o("image" to it.image, "wishList" to it.wish.toList())
    }

    fun ordersOf(userId: Int) = orders.filter { it.userId == userId }.map { order ->
        val pay = order.payments.lastOrNull()
        o("id" to order.id, "statusId" to order.statusId, "lines" to order.lines.map { it.productId to it.qty }, "netAmt" to order.netAmt,
            "pointsSpent" to order.pointsSpent, "slotDate" to order.slotDate, "slotFrom" to order.slotFrom, "slotTo" to order.slotTo,
            "paymentServiceId" to pay?.gatewayId, "bankId" to pay?.bankId, "phone" to pay?.phone,
            "receipt" to pay?.slip, "paymentStatusId" to pay?.statusId)
    }

    // ---------------------------------------------------------------- notifications

    fun notifications(me: User, page: Int, size: Int): Any {
        val mine = notices.filter { it.userId == me.id }.sortedByDescending { it.id }
        val unseen = mine.count { !it.seen }
        return paged(mine, page, size).map {
            o("body" to it.body, "count" to unseen, "id" to it.id, "isSeen" to it.seen, "url" to it.image.ifEmpty { null },
                "notificationDate" to iso(it.date), "redirectAction" to it.redirect, "referenceAttribute" to it.reference)
        }
    }

    fun notificationsOf(userId: Int) = notices.filter { it.userId == userId }.map {
        o("id" to it.id, "body" to it.body, "orderId" to it.reference?.toIntOrNull(), "seen" to it.seen)
    }

    fun seen(me: User, id: Int): Any {
        val n = notices.find { it.id == id && it.userId == me.id } ?: throw ApiError(404, "Notification not found.")
        n.seen = true
        return o("message" to "Success")
    }

}
