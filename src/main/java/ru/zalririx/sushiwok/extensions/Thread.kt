/*
 * Compares this thread with the thread that owns the main Looper.
 */
package ru.zalririx.sushiwok.extensions

import android.os.Looper

fun Thread.isMainThread(): Boolean {
    return Looper.getMainLooper().thread == this
}
