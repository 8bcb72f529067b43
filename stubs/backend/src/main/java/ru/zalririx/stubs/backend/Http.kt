package ru.zalririx.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.nio.charset.StandardCharsets.UTF_8

/** One HTTP request as the backend sees it: the parameters may come in the query, a form, a JSON body or multipart parts. */
class Request(
    val method: String,
    val path: String,
    val query: Map<String, String> = emptyMap(),
    headers: Map<String, String> = emptyMap(),
    val body: ByteArray = ByteArray(0),
) {
    val headers: Map<String, String> = headers.mapKeys { it.key.lowercase() }
    private val contentType: String = header("Content-Type") ?: ""

    fun header(name: String): String? = headers[name.lowercase()]

    val json: JsonObject? by lazy {
        if (body.isEmpty() || contentType.contains("form")) null
        else runCatching { JsonParser.parseString(String(body, UTF_8)).asJsonObject }.getOrNull()
    }

    val form: Map<String, String> by lazy {
        if (contentType.contains("application/x-www-form-urlencoded")) parseQuery(String(body, UTF_8)) else emptyMap()
    }

    val parts: List<Part> by lazy { if (contentType.contains("multipart/")) parseMultipart() else emptyList() }

    /** A scalar parameter, from the query string, then a form body, then a JSON body, then a multipart text part. */
    fun param(name: String): String? = query[name] ?: form[name]
        ?: json?.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        ?: parts.firstOrNull { it.name == name && it.filename == null }?.text

    private fun parseMultipart(): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"', ' ')
        if (boundary.isEmpty()) return emptyList()
        // ISO-8859-1 keeps every byte as one char, so binary parts survive the split.
        val text = String(body, ISO_8859_1)
        return text.split("--$boundary").mapNotNull { chunk ->
            val headEnd = chunk.indexOf("\r\n\r\n")
            if (headEnd < 0) return@mapNotNull null
            val head = chunk.substring(0, headEnd)
            val disposition = head.lines().firstOrNull { it.lowercase().startsWith("content-disposition") } ?: return@mapNotNull null
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: return@mapNotNull null
            val filename = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            val type = head.lines().firstOrNull { it.lowercase().startsWith("content-type") }?.substringAfter(":")?.trim()
            Part(name, filename, type, chunk.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(ISO_8859_1))
        }
    }

    companion object {
        fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), UTF_8)
        }
    }
}

class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, UTF_8)
}

/** An answer the app reads as an error: [code] goes into the envelope, [httpStatus] on the wire. */
class ApiError(val code: Int, message: String, val data: JsonElement? = null, val httpStatus: Int = 200) : Exception(message)

class Reply(val status: Int, val contentType: String, val body: ByteArray, val headers: Map<String, String> = emptyMap()) {
    val text: String get() = String(body, UTF_8)
    val json: JsonObject get() = JsonParser.parseString(text).asJsonObject

    companion object {
        fun envelope(code: Int, message: String, data: JsonElement?, status: Int = 200): Reply {
            val body = obj("result" to if (code == 200) "ok" else "error", "code" to code, "message" to message, "data" to data?.takeUnless { it.isJsonNull })
            return Reply(status, "application/json; charset=utf-8", body.toString().toByteArray(UTF_8))
        }
    }
}

/** Builds JSON from Kotlin values; null values are left out, as the app's readers want. */
fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is String -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject().also { o -> value.forEach { (k, v) -> if (v != null) o.add(k.toString(), json(v)) } }
    is Iterable<*> -> JsonArray().also { a -> value.forEach { a.add(json(it)) } }
    else -> JsonPrimitive(value.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = json(mapOf(*pairs)) as JsonObject

fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.num(key: String): Double? = get(key)?.takeIf { it.isJsonPrimitive }?.let { runCatching { it.asDouble }.getOrNull() }
fun JsonObject.long(key: String): Long? = num(key)?.toLong()
fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
fun JsonObject.objects(key: String): List<JsonObject> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()
fun JsonObject.longs(key: String): List<Long> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray
    ?.filter { it.isJsonPrimitive }?.mapNotNull { runCatching { it.asLong }.getOrNull() } ?: emptyList()

/** A copy of the object without the keys that only the backend reads. */
fun JsonObject.without(vararg keys: String): JsonObject = deepCopy().also { copy -> keys.forEach { copy.remove(it) } }
