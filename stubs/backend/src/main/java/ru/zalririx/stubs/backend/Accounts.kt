/*
 * Account calls of the backend, each an extension of Backend that handles one Call. The phone
 * check stores a code in smsCodes, keyed by the phone's digits. Register removes that code and
 * maps a new random hex token in tokens to the User found or created for the phone. The calls that
 * act for a signed-in user find it through c.user() and change that same User object, whose fields
 * the tests read directly.
 */
package ru.zalririx.stubs.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.Duration

/** A signed-in customer, found by phone. */
class User(val id: Long, val phone: String, val registered: String) {
    var name: String? = null
    var email: String? = null
    var birthDay: String? = null
    var sex: String? = null
    var smsSubscription = true
    var emailSubscription = true
    var phoneSubscription = true
    var orderCount = 0
    val favorites = LinkedHashSet<Long>()
    val addresses = ArrayList<JsonObject>()
    val viewed = HashSet<Long>()
    val inbox = ArrayList<JsonObject>()

    /** The UserDto keys (api.md §2.18); absent texts are left out, never sent as null. */
    fun dto() = obj(
        "id" to id, "name" to name, "phone" to phone, "email" to email, "birth_day" to birthDay, "sex" to sex,
        "sms_subscription" to smsSubscription, "email_subscription" to emailSubscription, "phone_subscription" to phoneSubscription,
        "phone_confirmed" to registered, "has_franchise" to false, "uber" to false, "order_count" to orderCount,
    )
}

private val random = SecureRandom()
private val SMS_CODE_LIFETIME: Duration = Duration.ofMinutes(5)
private val SMS_RESEND_PAUSE: Duration = Duration.ofSeconds(20)
private const val SMS_ATTEMPTS = 5
private const val WRONG_SMS_CODE = 2

/** Issues a 6-digit code and "sends" it the way an SMS gateway would: into the log. */
internal fun Backend.validatePhone(c: Backend.Call): Any? {
    val phone = c.need("phone").filter { it.isDigit() }
    if (phone.length !in 10..15) throw ApiError(400, "Неверный номер телефона")
    val now = clock()
    smsCodes[phone]?.let { if (Duration.between(it.issued, now) < SMS_RESEND_PAUSE) throw ApiError(429, "Слишком много запросов", httpStatus = 429) }
    val code = 100000 + random.nextInt(900000)
    smsCodes[phone] = Backend.SmsCode(code, now)
    log("SMS to +$phone: код для входа $code")
    return null
}

/** The right code gives the user (found or created by phone) and a new token; a wrong one gives code 2. */
internal fun Backend.register(c: Backend.Call): Any {
    val phone = (c.body.str("phone") ?: c.need("phone")).filter { it.isDigit() }
    val sent = smsCodes[phone]
    val code = (c.body.str("code") ?: c.req.param("code"))?.trim()?.toIntOrNull()
    if (sent == null || Duration.between(sent.issued, clock()) > SMS_CODE_LIFETIME || sent.attempts >= SMS_ATTEMPTS || code != sent.code) {
        sent?.let { it.attempts++ }
        throw ApiError(WRONG_SMS_CODE, "Неверный код из СМС")
    }
    smsCodes.remove(phone)
    val user = users.firstOrNull { it.phone == phone } ?: User(nextId(), phone, Hours.format(clock())).also { users += it }
    val token = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    tokens[token] = user
    log("user ${user.id} (+$phone) signed in")
    return mapOf("token" to token, "userDto" to user.dto(), "user" to user.dto())
}

internal fun Backend.updateUser(c: Backend.Call): Any? {
    val user = c.user()
    val body = c.body
    body.str("name")?.let { user.name = it }
    body.str("email")?.let {
        if (it.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it)) throw ApiError(400, "Неверный адрес почты")
        user.email = it
    }
    body.str("birth_day")?.let { user.birthDay = it }
    body.str("sex")?.let { user.sex = it }
    body.str("sms_subscription")?.let { user.smsSubscription = it == "1" || it == "true" }
    body.str("email_subscription")?.let { user.emailSubscription = it == "1" || it == "true" }
    body.str("phone_subscription")?.let { user.phoneSubscription = it == "1" || it == "true" }
    return null
}

/** Removes the user and every token that pointed at it. */
internal fun Backend.deleteUser(c: Backend.Call): Any? {
    val user = c.user()
    users.remove(user)
    tokens.values.removeAll { it === user }
    log("user ${user.id} deleted")
    return null
}

/** The loyalty card of the user's phone and the promo codes meant for it or for everyone. */
internal fun Backend.bonuses(c: Backend.Call): Any {
    val user = c.user()
    val card = data.objects("cards").firstOrNull { it.str("phone") == user.phone }
    val now = clock()
    val promo = data.objects("promo_codes").filter { p ->
        (p.str("owner") == null || p.str("owner") == user.phone) && (Hours.parse(p.str("expiry"))?.isAfter(now) ?: true)
    }.map { mapOf("promocode" to it.str("code"), "expiry" to it.str("expiry"), "name" to it.str("name"), "action" to it.str("action")) }
    return mapOf(
        "has_card" to (card != null), "discount" to (card?.long("discount") ?: 0), "balance" to (card?.long("balance") ?: 0),
        "products" to card?.objects("gifts").orEmpty(), "promo" to promo,
    )
}

internal fun Backend.toggleFavorite(c: Backend.Call): Any {
    val user = c.user()
    val id = c.need("product_id").toLongOrNull()?.takeIf { it in products } ?: throw ApiError(400, "Нет такого товара")
    val state = if (user.favorites.remove(id)) "deleted" else "inserted".also { user.favorites += id }
    return mapOf("state" to state)
}

/** The shared messages of the data file and the user's own, with the user's viewed flags. */
internal fun Backend.messagesOf(user: User): List<JsonObject> =
    (data.objects("messages") + user.inbox).map { it.deepCopy().apply { addProperty("viewed", it.long("id") in user.viewed) } }
        .sortedByDescending { it.long("id") }

internal fun Backend.markViewed(c: Backend.Call): Any? {
    val user = c.user()
    val ids = c.body.longs("messageIds") + c.body.longs("message_id")
    val known = messagesOf(user).mapNotNull { it.long("id") }.toSet()
    user.viewed += ids.filter { it in known }
    return null
}
