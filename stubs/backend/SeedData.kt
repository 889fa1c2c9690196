package backend

import java.time.LocalDate

// Plain seed catalogue for the backend stand-in (see ShopServer.kt). Built fresh for every server,
// since stock, order counts and the rest change while it runs.

internal class SubCat(val id: Int, val mainId: Int, val name: String)
internal class MainCat(val id: Int, val name: String, val subs: List<SubCat>)
internal class NamedItem(val id: Int, val name: String)
internal class VariantDef(val id: Int, val name: String, val values: List<NamedItem>)
internal class Sku(val id: Int, val values: List<String>, val price: Int, var stock: Int) {
    val value: String get() = values.joinToString(",")
}

internal class Product(
    val id: Int, val name: String, val description: String, val mainId: Int, val subId: Int,
    val brandId: Int, val promotePercent: Int, val tags: List<Int>, val created: LocalDate,
    var orderCount: Int, val variants: List<VariantDef>, val skus: List<Sku>
) {
    fun promo(price: Int) = if (promotePercent > 0) price * (100 - promotePercent) / 100 else price
    val minPrice: Int get() = skus.minOf { it.price }
    val maxPrice: Int get() = skus.maxOf { it.price }
    val hasRange: Boolean get() = minPrice != maxPrice
    val effective: Int get() = promo(minPrice)
    val stock: Int get() = skus.sumOf { it.stock }
    /** Every seventh product has a video on YouTube. */
    val clip: String get() = if (id % 7 == 0) "https://www.youtube.com/watch?v=silverClip$id" else ""
}

internal class Banner(val id: Int, val type: Int, val linkId: Int, val name: String)
internal class Reward(val id: Int, val productId: Int, val point: Int, val percent: Int, val fixedAmount: Int,
                      val start: LocalDate, val end: LocalDate)
internal class Township(val id: Int, val cityId: Int, val name: String, val fee: Int, val fromDay: Int,
                        val toDay: Int, val serviceId: Int)
internal class City(val id: Int, val name: String, val townships: List<Township>)
internal class Bank(val id: Int, val name: String, val accountNo: String)
/** A payment way: a manual transfer (slip) or a gateway (KBZPay, WavePay). */
internal class Gateway(val id: Int, val name: String, val isGateway: Boolean, val type: String, val accountNo: String)
/** A payment service as the cart lists it: one or two ways to pay with it. */
internal class PayService(val id: Int, val name: String, val type: String, val ways: List<Gateway>)
internal class Level(val id: Int, val name: String, val min: Int, val max: Int, val description: String)

internal class Catalogue(today: LocalDate) {
    val shopName = "Silver Shop"
    val shopAddress = "No. 12, Bogyoke Road, Kamayut, Yangon"
    val shopPhone = "09 400 100 200"
    val holderName = "Silver Shop Co., Ltd."

    val mainCats = listOf(
        MainCat(1, "Rings", listOf(SubCat(101, 1, "Band Rings"), SubCat(102, 1, "Stone Rings"), SubCat(103, 1, "Adjustable Rings"))),
        MainCat(2, "Necklaces", listOf(SubCat(201, 2, "Chains"), SubCat(202, 2, "Pendants"))),
        MainCat(3, "Earrings", listOf(SubCat(301, 3, "Studs"), SubCat(302, 3, "Hoops"), SubCat(303, 3, "Drops"))),
        MainCat(4, "Bracelets", listOf(SubCat(401, 4, "Bangles"), SubCat(402, 4, "Chain Bracelets"))),
        MainCat(5, "Accessories", listOf(SubCat(501, 5, "Anklets"), SubCat(502, 5, "Brooches"), SubCat(503, 5, "Hair Pins")))
    )
    val subCats = mainCats.flatMap { it.subs }

    val brands = listOf(NamedItem(1, "Silver Lotus"), NamedItem(2, "Moon River"), NamedItem(3, "Padauk"),
        NamedItem(4, "Ayeyar Craft"), NamedItem(5, "Hill Jewel"))

    val tags = listOf(NamedItem(1, "Gift"), NamedItem(2, "Wedding"), NamedItem(3, "Daily Wear"),
        NamedItem(4, "Handmade"), NamedItem(5, "Traditional"), NamedItem(6, "Kids"))

    val products: List<Product>

    init {
        val names = listOf(
            "Classic Silver Band" to 101, "Twisted Silver Band" to 101, "Hammered Band Ring" to 101,
            "Moonstone Ring" to 102, "Ruby Solitaire Ring" to 102, "Jade Cocktail Ring" to 102,
            "Open Leaf Ring" to 103, "Adjustable Knot Ring" to 103,
            "Box Chain 45cm" to 201, "Rope Chain 50cm" to 201, "Snake Chain 40cm" to 201,
            "Heart Pendant" to 202, "Padauk Flower Pendant" to 202, "Pearl Drop Pendant" to 202, "Crescent Moon Pendant" to 202,
            "Round Stud Earrings" to 301, "Pearl Stud Earrings" to 301, "Star Stud Earrings" to 301,
            "Small Hoop Earrings" to 302, "Twisted Hoop Earrings" to 302, "Teardrop Earrings" to 303, "Jade Drop Earrings" to 303,
            "Plain Silver Bangle" to 401, "Engraved Bangle" to 401, "Cuff Bangle" to 401,
            "Curb Chain Bracelet" to 402, "Charm Bracelet" to 402, "Bead Chain Bracelet" to 402,
            "Bell Anklet" to 501, "Beaded Anklet" to 501, "Lotus Brooch" to 502, "Peacock Brooch" to 502,
            "Cufflink Set" to 502, "Pearl Hair Pin" to 503, "Flower Hair Pin" to 503, "Silver Hair Comb" to 503
        )
        var variantId = 0
        var valueId = 0
        var skuId = 0
        fun variant(name: String, vararg values: String) =
            VariantDef(++variantId, name, values.map { NamedItem(++valueId, it) })
        products = names.mapIndexed { index, (name, subId) ->
            val id = index + 1
            val price = 8000 + (id * 7919 % 40) * 1000
            val stock = 8 + id % 5
            val variants: List<VariantDef>
            val skus: List<Sku>
            when {
                // The last product comes in four variants; a rose-gold one is never matte.
                id == 36 -> {
                    variants = listOf(variant("Color", "Silver", "Rose Gold"), variant("Size", "S", "M"),
                        variant("Finish", "Polished", "Matte"), variant("Pack", "Single", "Pair"))
                    skus = listOf("Silver", "Rose Gold").flatMap { c -> listOf("S", "M").flatMap { s ->
                        listOf("Polished", "Matte").filter { c == "Silver" || it == "Polished" }.flatMap { f ->
                            listOf("Single", "Pair").map { n ->
                                Sku(++skuId, listOf(c, s, f, n), price + (if (n == "Pair") 2000 else 0), stock)
                            }
                        }
                    } }
                }
                id % 6 == 0 -> {
                    variants = listOf(variant("Color", "Silver", "Rose Gold"), variant("Size", "S", "M"))
                    skus = listOf("Silver", "Rose Gold").flatMap { c ->
                        listOf("S", "M").map { s -> Sku(++skuId, listOf(c, s), if (c == "Silver") price else price + 3000, stock) }
                    }
                }
                id % 3 == 0 -> {
                    variants = listOf(variant("Size", "S", "M", "L"))
                    // One size of product 3 is sold out, so a run can meet an empty SKU.
                    skus = listOf("S", "M", "L").map { Sku(++skuId, listOf(it), price, if (id == 3 && it == "L") 0 else stock) }
                }
                else -> {
                    variants = listOf(variant("Default"))
                    skus = listOf(Sku(++skuId, listOf("Default"), price, stock))
                }
            }
            var description = "$name, made of 925 sterling silver and polished by hand. Comes in a gift box."
            if (id % 5 == 0) description += " Silver keeps its shine longest when it is worn often, kept dry and " +
                    "stored in its pouch away from air; wipe it with a soft cloth after wearing and avoid perfume, " +
                    "sea water and pool water."
            Product(id, name, description, subId / 100, subId, id % 5 + 1,
                listOf(0, 10, 0, 15, 0, 0, 20, 0)[id % 8], listOf(id % 6 + 1, (id + 2) % 6 + 1),
                today.minusDays((id * 3 % 60).toLong()), id * 13 % 50, variants, skus)
        }
    }

    val banners = listOf(
        Banner(1, 1, 1, "Promotion"), Banner(2, 1, 2, "New Arrivals"), Banner(3, 1, 3, "Best Sellers"),
        Banner(4, 2, 1, "Festival Sale"), Banner(5, 2, 2, "New Season")
    )
    val bannerLinks = listOf(NamedItem(1, "Promotion"), NamedItem(2, "New Items"), NamedItem(3, "Best Selling"))

    val rewards = listOf(
        Reward(1, 2, 300, 0, 0, today.minusDays(10), today.plusDays(80)),
        Reward(2, 9, 500, 50, 0, today.minusDays(10), today.plusDays(80)),
        Reward(3, 16, 200, 0, 3000, today.minusDays(5), today.plusDays(60)),
        Reward(4, 23, 800, 30, 0, today.minusDays(5), today.plusDays(60)),
        Reward(5, 30, 1000, 0, 0, today.minusDays(1), today.plusDays(90))
    )

    val deliveryServices = listOf(NamedItem(1, "City Express"), NamedItem(2, "Upper Myanmar Post"))
    val cities = listOf(
        City(1, "Yangon", listOf(Township(1, 1, "Kamayut", 2000, 1, 2, 1), Township(2, 1, "Bahan", 2000, 1, 2, 1),
            Township(3, 1, "Hlaing", 2500, 1, 3, 1), Township(4, 1, "Thingangyun", 2500, 2, 3, 1))),
        City(2, "Mandalay", listOf(Township(5, 2, "Chanayethazan", 3000, 2, 4, 2), Township(6, 2, "Mahaaungmye", 3000, 2, 4, 2),
            Township(7, 2, "Amarapura", 3500, 3, 5, 2))),
        City(3, "Naypyitaw", listOf(Township(8, 3, "Zabuthiri", 4000, 3, 5, 2), Township(9, 3, "Ottarathiri", 4000, 3, 5, 2))),
        City(4, "Bago", listOf(Township(10, 4, "Bago", 3500, 2, 4, 2)))
    )
    val townships = cities.flatMap { it.townships }

    /** Delivery time slots, the same every day. Times hold no "-" (the app splits "date(from-to)" on it). */
    val slots = listOf("09:00 AM" to "12:00 PM", "01:00 PM" to "04:00 PM", "04:00 PM" to "07:00 PM")
    /** Orders one slot on one day takes before it shows as occupied. */
    val slotCapacity = 3

    val banks = listOf(Bank(1, "KBZ", "0271 0010 0123 4567"), Bank(2, "AYA", "0200 2010 0456 7890"),
        Bank(3, "CB", "0086 6001 0007 1234"), Bank(4, "Yoma", "0011 2233 4455 6677"))

    /** Service names the app compares with: cash on delivery and bank transfer (Burmese), "KBZPay". */
    val cod = Gateway(7, "\u1021\u102d\u1019\u103a\u1021\u101b\u1031\u102c\u1000\u103a", false, "Cash", "")
    val bankTransfer = Gateway(5, "\u1018\u100f\u103a\u1019\u103e\u101c\u103d\u103e\u1032\u101b\u1014\u103a", false, "Bank", "")
    val payServices = listOf(
        PayService(1, "WavePay", "Mobile Wallet", listOf(Gateway(11, "WavePay Transfer", false, "Mobile Wallet", "09 970 000 111"),
            Gateway(12, "WavePay", true, "Payment Gateway", ""))),
        PayService(2, "KBZPay", "Mobile Wallet", listOf(Gateway(21, "KBZPay Transfer", false, "Mobile Wallet", "09 970 000 222"),
            Gateway(22, "KBZPay", true, "Payment Gateway", ""))),
        PayService(3, "AYA Pay", "Mobile Wallet", listOf(Gateway(31, "AYA Pay", false, "Mobile Wallet", "09 970 000 333"))),
        PayService(5, bankTransfer.name, "Bank", listOf(bankTransfer))
    )
    val gateways = payServices.flatMap { it.ways } + cod

    val levels = listOf(
        Level(1, "Silver", 0, 999, "Welcome level: earn 1 point for every 1,000 Ks you spend."),
        Level(2, "Gold", 1000, 4999, "Gold members get early access to new collections."),
        Level(3, "Platinum", 5000, 19999, "Platinum members get free gift wrapping and priority delivery."),
        Level(4, "Diamond", 20000, 999999, "Diamond members get a yearly gift and free delivery.")
    )

    val policies = listOf(
        NamedItem(1, "Delivery") to "Orders are delivered to your address in the time slot you choose. The fee depends on your township.",
        NamedItem(2, "Returns") to "Items can be returned unworn within 7 days of delivery with their box and voucher.",
        NamedItem(3, "Payment") to "Pay cash on delivery, by mobile wallet or bank transfer with a receipt, or with KBZPay.",
        NamedItem(4, "Member Points") to "Every 1,000 Ks spent earns 1 point. Points can be redeemed for reward products."
    )

    val courses = listOf("Silver Care Basics", "Choosing a Ring Size", "Gift Wrapping")

    fun product(id: Int) = products.find { it.id == id }
    fun township(id: Int) = townships.find { it.id == id }
    fun city(id: Int) = cities.find { it.id == id }
    fun gateway(id: Int) = gateways.find { it.id == id } ?: payServices.find { it.id == id }?.ways?.firstOrNull()
    fun levelFor(points: Int) = levels.lastOrNull { points >= it.min } ?: levels.first()
}
