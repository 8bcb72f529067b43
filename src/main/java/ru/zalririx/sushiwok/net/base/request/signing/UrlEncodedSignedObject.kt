/*
 * Builds a request signature by reflection: each declared field carrying a CodingValue with a
 * non-empty encoded name becomes one or more URL-encoded key=value pieces, and the pieces are
 * sorted and joined with "&". Lists expand into indexed keys, and nested UrlEncodedSignedObject
 * values recurse with their key as a bracketed parent. Values and key names go through the same
 * encoder: URLEncoder with UTF-8, then a character replacement pass. The result is logged at debug
 * level before it is returned.
 */
package ru.zalririx.sushiwok.net.base.request.signing

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.io.UnsupportedEncodingException

import ru.zalririx.sushiwok.util.Logger

interface UrlEncodedSignedObject {
    fun resolveSignature() = signature()

    companion object {
        // Characters whose URLEncoder output is replaced in the signature string
        private var mapping: Map<Char, String> = hashMapOf('*' to "%2A", '+' to "%20")

        // A null value gives an empty string. Otherwise the URLEncoder output has '*' replaced
        // with "%2A" and '+' replaced with "%20", so "a b*" becomes "a+b*" and then "a%20b%2A"; a
        // literal '+' in the input is already "%2B" and is left alone.
        private fun String?.encodeString(): String {
            return if (null == this) ""
            else {
                var encoded = try {
                    URLEncoder.encode(this, StandardCharsets.UTF_8.name())
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    this
                }
                StringBuilder().apply {
                    encoded.forEach { character ->
                        if (mapping.containsKey(character)) append(mapping[character])
                        else append(character)
                    }
                }.toString()
            }
        }
    }

    /**
     * With a non-empty parentKey, each key is wrapped as parent[name], so a nested field "id"
     * under "item" signs as "item[id]=...".
     */
    private fun signature(parentKey: String? = null): String {
        val set = mutableListOf<String>()
        // declaredFields covers only fields declared on the runtime class itself and returns them
        // in no fixed order, which is why the pieces are sorted before joining.
        javaClass.declaredFields.forEach {
            it.isAccessible = true

            val annotation = it.annotations.filterIsInstance<CodingValue>().firstOrNull()
            val encoded = annotation?.encoded

            if (!encoded.isNullOrEmpty()) {
                val encodedValue = encoded.encodeString()

                val keyVal = if (!parentKey.isNullOrEmpty()) {
                    "${parentKey}[${encodedValue}]"
                } else encodedValue

                when (val fieldValue = it.get(this)) {
                    is List<*> -> {
                        val array = mutableListOf<String>()
                        // An empty list gives -1 here and emits a single "key=" piece; a list
                        // ["x","y"] under "items" gives "items[0]=x&items[1]=y".
                        val size = fieldValue.size - 1
                        if (size >= 0) (0..size).forEach { index ->
                            val key = "$keyVal[$index]"
                            val value = fieldValue.getOrNull(index)
                            array.add(encodeKeyValue(key, value))
                        } else array.add("$keyVal=")

                        // This is a plain string sort, so for lists of more than ten items "k[10]"
                        // sorts before "k[2]".
                        set.add(array.sorted().joinToString("&"))
                    }

                    else -> {
                        // Null non-list fields are left out of the signature entirely.
                        fieldValue?.let { nonNullValue ->
                            set.add(encodeKeyValue(keyVal, nonNullValue))
                        }
                    }
                }
            }
        }

        return set.sorted().joinToString("&").apply {
            Logger.debug(message = "testSignatureReflection $this")
        }
    }

    /**
     * A nested signed object contributes its own sorted pieces under this key; any other value
     * uses its toString, and a null element gives "key=".
     */
    private fun encodeKeyValue(key: String, value: Any?) = if (value is UrlEncodedSignedObject) {
        value.signature(key)
    } else "$key=${value?.toString().encodeString()}"
}
