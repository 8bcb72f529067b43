package ru.zalririx.stubs.backend

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets.UTF_8
import java.security.SecureRandom
import java.time.LocalDateTime
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

const val CUTLERY_ID = 1139L
private const val MAX_PAID_CUTLERY = 10
private val PAYMENT_TYPES = mapOf("ch" to "cash", "cc" to "card_courier", "co" to "card_online", "gp" to "card_online")
private val random = SecureRandom()

/** A cart line: the product at [price] (0 for a gift) with its toppings, each counted per unit. */
class Line(val product: JsonObject, val qty: Int, val price: Double, val toppings: List<Pair<JsonObject, Int>> = emptyList(),
           val gift: Boolean = false, val ruleId: Long? = null) {
    val id: Long get() = product.long("id")!!
    val sum: Double get() = (price + toppings.sumOf { (t, q) -> (t.num("price") ?: 0.0) * q }) * qty
}

class Calculation(val json: JsonObject, val lines: List<Line>, val total: Double, val freeCutlery: Int)

class DeliveryTerms(val zone: JsonObject, val store: JsonObject, val price: Double, val json: Map<String, Any?>)

fun round2(v: Double) = (v * 100).roundToLong() / 100.0

/** An order error the app reads on the 2xx path: HTTP 200, the code in the body, data.errors an object. */
fun orderError(code: Int, message: String, vararg errors: Pair<String, Any?>) =
    ApiError(code, message, json(mapOf("errors" to mapOf(*errors))))

/** A promo code of the data that exists and has not expired, else 210. */
internal fun Backend.validPromo(code: String): JsonObject {
    val promo = data.objects("promo_codes").firstOrNull { it.str("code").equals(code.trim(), ignoreCase = true) }
    if (promo == null || Hours.parse(promo.str("expiry"))?.isBefore(clock()) == true) throw orderError(210, "Промокод недействителен")
    return promo
}

/** Products that may only be ordered with their promo code: 115 when that code is not given. */
internal fun Backend.checkPromoProducts(ids: List<Long>, code: String?) {
    val locked = ids.distinct().filter { id -> products[id]?.str("promo_only")?.let { !it.equals(code?.trim(), ignoreCase = true) } ?: false }
    if (locked.isNotEmpty()) throw orderError(115, "Эти товары доступны только по промокоду", "products" to locked)
}

internal fun Backend.cardOf(phone: String?): JsonObject? =
    phone?.filter { it.isDigit() }?.takeIf { it.length > 4 }?.let { p -> data.objects("cards").firstOrNull { it.str("phone") == p } }

internal fun Backend.storeOpen(store: JsonObject, at: LocalDateTime): Boolean {
    val day = store.objects("worktime").firstOrNull { it.long("day") == at.dayOfWeek.value.toLong() }
        ?: return Hours.isOpen(store.str("worktime_from"), store.str("worktime_to"), at)
    return Hours.isOpen(day.str("worktime_from"), day.str("worktime_to"), at)
}

/** 101 with open_at when [at] is outside the city's delivery hours. */
internal fun Backend.checkDeliveryHours(city: JsonObject, at: LocalDateTime) {
    val hours = city.getAsJsonObject("info")?.getAsJsonObject("delivery") ?: return
    val from = hours.str("from") ?: return
    if (!Hours.isOpen(from, hours.str("to"), at)) throw orderError(101, "Доставка сейчас не работает", "open_at" to Hours.format(Hours.nextOpening(from, at)))
}

private fun Backend.itemJson(product: JsonObject, qty: Int, price: Double, gift: Boolean, ruleId: Long?, child: List<Map<String, Any?>>?) = mapOf(
    "product_id" to product.long("id"), "qty" to qty, "title" to product.get("title"), "price" to price,
    "price_orig" to (product.num("price") ?: 0.0), "price_old" to (product.num("price_old") ?: product.num("price") ?: 0.0),
    "is_action" to product.bool("is_action"), "is_delivery" to product.bool("is_delivery"), "menu_id" to product.long("menu_id"),
    "gift" to gift, "promo_product" to (product.str("promo_only") != null), "product_month" to false, "spec_action" to (ruleId != null),
    "discount_rule_id" to ruleId, "child" to child,
)

/**
 * Prices the cart from the menu: each line is (price + toppings) × qty; then the promo code, the loyalty card of
 * bonus_phone, the offers (a gift chosen in gift_select once the sum is reached, unless declined) and the free cutlery.
 */
internal fun Backend.calculate(body: JsonObject, user: User?, city: JsonObject): Calculation {
    val missing = ArrayList<Long>()
    val lines = ArrayList<Line>()
    for (item in body.objects("items")) {
        val id = item.long("product_id") ?: continue
        val product = products[id]?.takeIf { !it.has("available") || it.bool("available") }
        if (product == null) {
            missing += id
            continue
        }
        val qty = item.long("qty")?.toInt() ?: 1
        if (qty <= 0) throw ApiError(400, "Неверное количество товара $id")
        val allowed = product.objects("product_toppings").mapNotNull { it.long("product_id") }
        val toppings = item.objects("child").map { child ->
            val topping = child.long("product_id")?.takeIf { it in allowed }?.let { products[it] }
                ?: throw orderError(106, "Топпинг недоступен для товара $id")
            topping to (child.long("qty")?.toInt() ?: 1)
        }
        lines += Line(product, qty, product.num("price") ?: 0.0, toppings)
    }
    if (missing.isNotEmpty()) throw orderError(105, "Некоторых товаров нет в меню", "products" to missing)
    val subtotal = lines.sumOf { it.sum }

    val code = body.str("promo_code")?.trim()?.takeIf { it.isNotEmpty() }
    var promoDiscount = 0.0
    var promoBonuses: Map<String, Any?>? = null
    if (code != null) {
        val promo = validPromo(code)
        val owner = promo.str("owner")
        val minSum = promo.num("min_sum") ?: 0.0
        val status = when {
            owner != null && user == null -> "client_required"
            owner != null && owner != user?.phone -> throw orderError(210, "Промокод принадлежит другому клиенту")
            subtotal < minSum -> "not_used"
            else -> "active"
        }
        if (status == "active") promoDiscount = promo.num("nominal")?.let { min(it, subtotal) } ?: round2(subtotal * (promo.num("percent") ?: 0.0) / 100)
        promoBonuses = mapOf(
            "promo_code" to promo.str("code"), "status" to status, "nominal" to promoDiscount.roundToLong(),
            "message" to when (status) {
                "client_required" -> "Войдите, чтобы применить промокод"
                "not_used" -> "Промокод действует для заказа от ${minSum.roundToLong()} ₽"
                else -> "Промокод применён"
            },
            "remark" to promo.str("name"),
        )
    }
    checkPromoProducts(lines.map { it.id }, code.takeIf { promoBonuses?.get("status") == "active" })

    val bonusPhone = body.str("bonus_phone")?.filter { it.isDigit() }?.takeIf { it.length > 4 }
    val card = cardOf(bonusPhone)
    val cardDiscount = card?.let { round2((subtotal - promoDiscount) * (it.num("discount") ?: 0.0) / 100) } ?: 0.0

    val declined = body.longs("rule_decline").toSet()
    val chosen = body.objects("gift_select")
    val actions = ArrayList<Map<String, Any?>>()
    val recommendations = ArrayList<Map<String, Any?>>()
    for (offer in data.objects("offers")) {
        val rule = offer.getAsJsonObject("rule") ?: continue
        val id = offer.long("id")!!
        val gifts = rule.longs("gifts")
        val giftSelect = gifts.map { listOf(mapOf("product_id" to it, "qty" to 1, "price" to 0)) }
        if (subtotal < (rule.num("min_sum") ?: 0.0)) {
            recommendations += mapOf("id" to id, "title" to offer.get("title"), "action" to mapOf("action" to mapOf("gift_select" to giftSelect)))
            continue
        }
        actions += mapOf("id" to id, "title" to offer.get("title"), "gift_multiply" to 1, "action" to mapOf("gift_select" to giftSelect))
        if (id in declined) continue
        chosen.filter { it.long("rule_id") == id }.flatMap { it.objects("items") }.mapNotNull { it.long("product_id") }
            .filter { it in gifts }.take(1).forEach { lines += Line(products[it]!!, 1, 0.0, gift = true, ruleId = id) }
    }

    val deliveryDate = Hours.parse(body.str("delivery_date"))
    if (deliveryDate != null) checkDeliveryHours(city, deliveryDate)

    val total = round2(max(0.0, subtotal - promoDiscount - cardDiscount))
    val notForDelivery = lines.filter { !it.product.bool("is_delivery") }.sumOf { it.sum }
    val cityMin = city.getAsJsonObject("info")?.getAsJsonObject("delivery")?.num("order_min") ?: 0.0
    val freeCutlery = lines.filter { !it.gift }.sumOf { line ->
        line.qty * (menu.firstOrNull { it.long("id") == line.product.long("menu_id") }?.long("max_cutlery") ?: 0L).toInt()
    }
    val order = obj(
        "items" to lines.map { line ->
            itemJson(line.product, line.qty, line.price, line.gift, line.ruleId,
                line.toppings.map { (t, q) -> itemJson(t, q, t.num("price") ?: 0.0, false, null, null) })
        },
        "total" to total, "total_for_delivery" to round2(max(0.0, total - notForDelivery)),
        "promo_applied" to (promoDiscount > 0), "allow_for_delivery" to (lines.all { it.product.bool("is_delivery") } && total >= cityMin),
        "promo_code" to code, "bonus_phone" to bonusPhone, "bonuses" to card?.long("balance"),
        "promo_code_bonuses" to promoBonuses,
        "phone_bonuses" to bonusPhone?.let {
            mapOf("discount" to (card?.long("discount") ?: 0), "has_card" to (card != null), "products" to card?.objects("gifts").orEmpty())
        },
        "actions" to actions, "recommendations" to recommendations,
        "complectations" to listOf(mapOf("id" to CUTLERY_ID, "qty" to freeCutlery, "max" to 0), mapOf("id" to CUTLERY_ID, "qty" to 0, "max" to MAX_PAID_CUTLERY)),
    )
    return Calculation(order, lines, total, freeCutlery)
}

/**
 * Delivery to the point: the zone whose polygon holds it (else 101), the products it can bring (113), the promo code
 * (210/115), the city's delivery hours (101 with open_at), the serving store's hours (104) and the zone's minimum (101
 * with order_min); then the price, free above the zone's threshold, with and without the card discount.
 */
internal fun Backend.checkDelivery(lat: Double, lon: Double, productIds: List<Long>, promoCode: String?, bonusPhone: String?,
                                   withCard: Boolean, orderSum: Double, date: LocalDateTime?): DeliveryTerms {
    val (city, zone) = cities.flatMap { c -> c.objects("zones").map { c to it } }.firstOrNull { (_, z) ->
        Geo.inPolygon(lat, lon, z.getAsJsonArray("polygon").map { p -> p.asJsonArray.let { doubleArrayOf(it[0].asDouble, it[1].asDouble) } })
    } ?: throw orderError(101, "Адрес вне зоны доставки")
    val store = stores.first { it.long("id") == zone.long("store_id") }
    val stopped = productIds.distinct().filter { id -> products[id]?.let { !it.bool("is_delivery") || id in store.longs("stop_list") } ?: true }
    if (stopped.isNotEmpty()) throw orderError(113, "Эти товары не доставляются", "products" to stopped)
    val code = promoCode?.trim()?.takeIf { it.isNotEmpty() }
    code?.let(::validPromo)
    checkPromoProducts(productIds, code)
    val at = date ?: clock()
    checkDeliveryHours(city, at)
    if (!storeOpen(store, at)) throw orderError(104, "Ресторан, который доставляет по этому адресу, закрыт")
    val orderMin = zone.num("order_min") ?: 0.0
    if (orderSum > 0 && orderSum < orderMin) throw orderError(101, "Сумма заказа меньше минимальной", "order_min" to orderMin)

    val discount = cardOf(bonusPhone)?.num("discount") ?: 0.0
    val freeFrom = zone.num("zero_min_order") ?: Double.MAX_VALUE
    fun cost(sum: Double) = if (sum >= freeFrom) 0.0 else zone.num("delivery_price") ?: 0.0
    val withoutCard = cost(orderSum)
    val withCardCost = cost(round2(orderSum * (1 - discount / 100)))
    val price = if (withCard) withCardCost else withoutCard
    val json = mapOf(
        "cash" to zone.bool("cash"), "card_courier" to zone.bool("card_courier"), "card_online" to zone.bool("card_online"),
        "is_google_pay" to (config.bool("google_pay") && zone.bool("card_online")),
        "delivery_price" to price, "avg_delivery_time" to zone.long("avg_delivery_time"), "store_id" to store.long("id"),
        "order_min_price" to orderMin, "pickup" to city.bool("is_pickup"), "cost_with_card" to withCardCost,
        "cost_without_card" to withoutCard, "zero_min_order" to zone.num("zero_min_order"),
        "notify" to if (withCardCost == withoutCard) emptyList() else
            listOf(mapOf("notify_id" to if (withCardCost > withoutCard) 1 else 2, "params" to listOf("cost_with_card"))),
    )
    return DeliveryTerms(zone, store, price, json)
}

internal fun Backend.deliveryCheck(c: Backend.Call): Any {
    val body = c.body
    val lat = body.num("latitude") ?: throw ApiError(400, "Не указана точка", httpStatus = 400)
    val lon = body.num("longitude") ?: throw ApiError(400, "Не указана точка", httpStatus = 400)
    val terms = checkDelivery(lat, lon, body.longs("product_ids"), body.str("promo_code"), body.str("bonus_phone"),
        body.str("enabled_discount") == "1", body.str("order_sum")?.toDoubleOrNull() ?: 0.0, Hours.parse(body.str("delivery_date")))
    return mapOf("delivery" to terms.json)
}

/** The products a store cannot sell for pickup: not is_pickup, unknown, or on its stop-list. */
internal fun Backend.stoppedForPickup(store: JsonObject, ids: List<Long>) =
    ids.distinct().filter { id -> products[id]?.let { !it.bool("is_pickup") || id in store.longs("stop_list") } ?: true }

internal fun Backend.storeOf(id: Long?): JsonObject =
    stores.firstOrNull { it.long("id") == id } ?: throw ApiError(404, "Нет такого ресторана", httpStatus = 404)

internal fun Backend.selfCateringCheck(c: Backend.Call): Any {
    val store = storeOf(c.body.long("store_id"))
    return mapOf("stopped_products" to stoppedForPickup(store, c.body.longs("product_ids")))
}

private fun productInOrder(id: Long, product: JsonObject, parent: Long, price: Double, qty: Int, gift: Boolean) = mapOf(
    "id" to id, "product_id" to product.long("id"), "title" to product.get("title"), "parent_id" to parent, "price" to price,
    "qty" to qty, "price_orig" to (product.num("price") ?: 0.0).toString(), "is_gift" to gift, "images" to product.get("images"),
)

/** Re-prices the cart, checks delivery (or pickup), and stores the order under a new hash. */
internal fun Backend.createOrder(c: Backend.Call): Any {
    val user = c.user()
    val body = c.body
    val payment = body.str("payment_type") ?: "ch"
    if (payment !in PAYMENT_TYPES) throw ApiError(400, "Неизвестный способ оплаты")
    val calc = calculate(body, user, c.city)
    val date = Hours.parse(body.str("delivery_date"))
    val at = date ?: clock()
    val card = cardOf(body.str("bonus_phone")) ?: cardOf(user.phone)
    val cardGifts = card?.objects("gifts").orEmpty()
    val giftLines = body.objects("user_gifts").mapNotNull { g ->
        val allowed = cardGifts.firstOrNull { it.long("product_id") == g.long("product_id") } ?: return@mapNotNull null
        Line(products[allowed.long("product_id")]!!, min(g.long("qty") ?: 1, allowed.long("qty") ?: 1).toInt(), 0.0, gift = true)
    }
    val lines = calc.lines + giftLines
    val ids = lines.map { it.id }
    val storeId = body.long("store_id")
    val store: JsonObject
    var deliveryPrice = 0.0
    var avgMinutes = 20L
    var address: Map<String, Any?>? = null
    if (storeId != null) {
        store = stores.firstOrNull { it.long("id") == storeId } ?: throw orderError(112, "Самовывоз из этого ресторана недоступен")
        val stopped = stoppedForPickup(store, ids)
        if (stopped.isNotEmpty()) throw orderError(112, "Эти товары нельзя забрать в этом ресторане", "products" to stopped)
        if (!storeOpen(store, at)) throw orderError(104, "Ресторан закрыт")
    } else {
        val lat = body.num("latitude") ?: throw ApiError(400, "Не указан адрес доставки")
        val lon = body.num("longitude") ?: throw ApiError(400, "Не указан адрес доставки")
        val terms = checkDelivery(lat, lon, ids, body.str("promo_code"), null, false, calc.total, date)
        if (!terms.zone.bool(PAYMENT_TYPES.getValue(payment))) throw ApiError(400, "Этот способ оплаты недоступен по адресу")
        store = terms.store
        deliveryPrice = terms.price
        avgMinutes = terms.zone.long("avg_delivery_time") ?: avgMinutes
        address = mapOf(
            "id" to nextId(), "city" to body.str("city"), "street" to body.str("street"), "house" to body.str("house"),
            "entrance" to body.str("entrance"), "apartment" to body.str("apartment"), "floor" to body.long("floor"),
            "latitude" to lat, "longitude" to lon, "addressDescription" to body.str("address"),
        )
        val same = user.addresses.any { it.str("street") == body.str("street") && it.str("house") == body.str("house") && it.str("apartment") == body.str("apartment") }
        if (!same) user.addresses += json(address) as JsonObject
    }

    val items = ArrayList<Map<String, Any?>>()
    for (line in lines) {
        val itemId = nextId()
        items += productInOrder(itemId, line.product, 0, line.price, line.qty, line.gift)
        line.toppings.forEach { (t, q) -> items += productInOrder(nextId(), t, itemId, t.num("price") ?: 0.0, q, false) }
    }
    // The sets the customer asked for on the checkout, else the cart's free complectations.
    val cutlery = body.long("cutlery_qty")?.toInt()
        ?: body.objects("complectations").filter { it.long("product_id") == CUTLERY_ID }.sumOf { it.long("qty") ?: 0 }.toInt()
    val paidCutlery = max(0, cutlery - calc.freeCutlery)
    val cutleryProduct = products.getValue(CUTLERY_ID)
    if (cutlery - paidCutlery > 0) items += productInOrder(nextId(), cutleryProduct, 0, 0.0, cutlery - paidCutlery, false)
    if (paidCutlery > 0) items += productInOrder(nextId(), cutleryProduct, 0, cutleryProduct.num("price") ?: 0.0, paidCutlery, false)

    val hash = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    // The app reads total as the food's sum and adds total_dlv to it (post-order screen, order history).
    val food = round2(calc.total + paidCutlery * (cutleryProduct.num("price") ?: 0.0))
    val total = round2(food + deliveryPrice)
    val now = clock()
    val order = obj(
        "hash" to hash, "user_id" to user.id, "name" to body.str("name"), "phone" to body.str("phone"), "email" to body.str("email"),
        "total" to food, "total_dlv" to deliveryPrice, "status_id" to 1, "status" to "Принят", "created_at" to Hours.format(now),
        "payment_type" to payment, "is_pickup" to (storeId != null), "delivery_date" to Hours.format(at),
        "delivery_date_last" to Hours.format(at.plusMinutes(avgMinutes)),
        "payment_status" to if (payment == "co" || payment == "gp") 1 else null,
        "store_address" to store.str("store_name_site"), "address" to address, "cutlery_qty" to cutlery.toString(),
        "comment" to body.str("comment"), "change_from" to body.long("change_from"), "items" to items,
    )
    orders += order
    user.orderCount++
    user.inbox += obj("id" to nextId(), "title" to "Заказ принят", "body" to "Ваш заказ на $total ₽ принят.", "link" to "",
        "created" to Hours.format(now), "expired" to Hours.format(now.plusDays(30)))
    log("order $hash created for user ${user.id}: $total ₽, payment $payment")
    return mapOf("order" to mapOf("hash" to hash))
}

internal fun Backend.orderOf(c: Backend.Call, hash: String): JsonObject {
    val user = c.user()
    return orders.firstOrNull { it.str("hash") == hash && it.long("user_id") == user.id } ?: throw orderError(107, "Заказ не найден")
}

private fun JsonObject.paid() = long("payment_status") == 0L

/** The URL of the backend's own payment page for the order; it sends the payer back to return_url. */
internal fun Backend.paymentUrl(c: Backend.Call): Any {
    val order = orderOf(c, c.need("hash"))
    if (order.paid()) throw orderError(108, "Заказ уже оплачен")
    val host = c.req.header("Host") ?: "127.0.0.1:${Backend.DEFAULT_PORT}"
    val url = "http://$host/pay?hash=${order.str("hash")}&return_url=${URLEncoder.encode(c.need("return_url"), UTF_8)}"
    return mapOf("paymentFormUrl" to url)
}

internal fun Backend.paymentStatus(c: Backend.Call): Any {
    val status = when (orderOf(c, c.need("hash")).long("payment_status")) {
        0L -> "success"
        2L -> "failed"
        else -> "incomplete"
    }
    return mapOf("status" to status)
}

internal fun Backend.gatewayMerchantId(c: Backend.Call): Any {
    orderOf(c, c.need("hash"))
    return mapOf("data" to mapOf("gatewayMerchantId" to config.str("gateway_merchant_id")))
}

internal fun Backend.googlePay(c: Backend.Call): Any {
    val order = orderOf(c, c.need("hash"))
    // Here the token only has to be present: its value is never read, and the next lines mark the
    // order paid at once (payment_status 0). A real Google Pay payment instead hands the token to
    // the payment gateway, which charges the card.
    c.need("token")
    if (order.paid()) throw orderError(108, "Заказ уже оплачен")
    order.addProperty("payment_status", 0)
    log("order ${order.str("hash")} paid with Google Pay")
    return mapOf("data" to mapOf("success" to true))
}

/** GET: the payment page of an order; POST: its buttons, which mark the order paid or failed and go to return_url. */
internal fun Backend.payPage(req: Request): Reply {
    val hash = req.param("hash")
    val order = orders.firstOrNull { it.str("hash") == hash }
        ?: return Reply(404, "text/html; charset=utf-8", "<html><body>Заказ не найден</body></html>".toByteArray(UTF_8))
    val returnUrl = req.param("return_url").orEmpty()
    if (req.method == "POST") {
        if (!order.paid()) order.addProperty("payment_status", if (req.param("result") == "success") 0 else 2)
        log("payment page: order $hash ${if (order.paid()) "paid" else "failed"}")
        return Reply(302, "text/html; charset=utf-8", ByteArray(0), mapOf("Location" to returnUrl))
    }
    fun button(result: String, label: String) = """<form method="post" action="/pay"><input type="hidden" name="hash" value="$hash">""" +
        """<input type="hidden" name="return_url" value="${returnUrl.replace("\"", "&quot;")}"><input type="hidden" name="result" value="$result">""" +
        """<button type="submit" id="$result">$label</button></form>"""
    val page = "<html><head><meta charset=\"utf-8\"><title>Оплата заказа</title></head><body><h1>Оплата заказа</h1>" +
        "<p>К оплате: ${round2(order.num("total")!! + order.num("total_dlv")!!)} ₽</p>" + button("success", "Оплатить") + button("failed", "Отказаться") + "</body></html>"
    return Reply(200, "text/html; charset=utf-8", page.toByteArray(UTF_8))
}

/** Stores the review's seven fields and its photo part, if any. */
internal fun Backend.addReview(c: Backend.Call): Any? {
    val alternates = mapOf("store_id" to "rest_id", "comment" to "review_body", "category" to "selected_response")
    val fields = Backend.REVIEW_FIELDS.associateWith { f -> c.req.param(f)?.takeIf { it.isNotEmpty() } ?: alternates[f]?.let(c.req::param).orEmpty() }
    if (fields.getValue("comment").isBlank()) throw ApiError(400, "Напишите текст отзыва")
    val photo = c.req.parts.firstOrNull { it.filename != null || it.name == "image" }
    reviews += Backend.Review(fields, photo?.bytes, photo?.contentType)
    log("review #${reviews.size} stored: store ${fields["store_id"]}, category ${fields["category"]}, photo ${photo?.bytes?.size ?: 0} bytes")
    return null
}
