/*
 * Sets a whole map of Crashlytics custom keys in one call, passing each value to the typed key
 * overload it matches.
 */
@file:JvmName("FirebaseCrashlyticsKt")

package ru.zalririx.crashlytics.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys

// Version of ktx function from Firebase itself
// to accept `Map<String, Any>` etc
public fun FirebaseCrashlytics.setCustomKeys(map: Map<String, Any>) = setCustomKeys {
    // Short, Byte, Char and any other type reach the else branch and are stored as their toString
    // text.
    map.entries.forEach { (key, value) ->
        when (value) {
            is Int -> key(key, value)
            is Float -> key(key, value)
            is Long -> key(key, value)
            is Double -> key(key, value)
            is Boolean -> key(key, value)
            is String -> key(key, value)
            else -> key(key, value.toString())
        }
    }
}
