/*
 * Visits each SparseArray entry by position, passing its key and value in ascending key order. It
 * also wraps get so that a missing key yields null.
 */
package ru.zalririx.sushiwok.extensions

import android.util.SparseArray

fun <T> SparseArray<T>.forEachIndexed(handler: (key: Int, value: T) -> Unit) {
    val size = this.size() - 1
    if (size < 0) return
    repeat(size + 1) { index ->
        val key = keyAt(index)
        val value = valueAt(index)
        handler(key, value)
    }
}

fun <T> SparseArray<T>.getOrNull(key: Int): T? {
    return get(key)
}
