/*
 * Parses JSON text into a string-keyed map with Gson.
 */
package ru.zalririx.sushiwok.net.util

import com.google.gson.Gson
import ru.zalririx.sushiwok.util.Logger

@Suppress("UNCHECKED_CAST")
fun String?.toHashMap(): HashMap<String, Any?> {
    // Null input parses as "{}"; JSON null gives an empty map, and malformed text is logged with
    // its content, then also gives an empty map.
    return try {
        (Gson().fromJson(
                this ?: "{}",
                HashMap::class.java
        ) as HashMap<String, Any?>?) ?: HashMap()
    } catch (e: Exception) {
        Logger.recordException(Exception("Wrong json from server:$this", e))
        HashMap()
    }
}
