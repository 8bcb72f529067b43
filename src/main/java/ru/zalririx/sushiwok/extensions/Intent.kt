/*
 * Reads typed Parcelable or Serializable extras from an Intent. On API 33 (TIRAMISU) and newer it
 * uses the getters that take the class; earlier releases fall back to the deprecated untyped
 * getters.
 */
package ru.zalririx.sushiwok.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Intent.parcelable(name: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelableExtra(name, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        return getParcelableExtra(name)
    }
}

inline fun <reified T : Serializable> Intent.serializable(name: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getSerializableExtra(name, T::class.java)
    } else {
        // Because T is reified, this cast is checked and throws ClassCastException when the stored
        // extra has another type.
        @Suppress("DEPRECATION")
        return getSerializableExtra(name) as T?
    }
}
