/*
 * Reports screen size from the context's display metrics, in pixels or density-independent pixels,
 * and gives 0 when the metrics are null.
 */
package ru.zalririx.sushiwok.extensions

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DisplayInfo {
    fun metrics(context: Context): DisplayMetrics? {
        return context.resources.displayMetrics
    }

    fun density(context: Context): Float? {
        return metrics(context)?.density
    }

    fun heightDp(context: Context): Int {
        // dp is pixels divided by density, rounded. For example, 2400 px at density 3.0 gives 800
        // dp.
        return metrics(context)?.run { (heightPixels / density).roundToInt() } ?: 0
    }

    fun widthDp(context: Context): Int {
        return metrics(context)?.run { (widthPixels / density).roundToInt() } ?: 0
    }

    fun heightPx(context: Context): Int {
        return metrics(context)?.run { heightPixels } ?: 0
    }

    fun widthPx(context: Context): Int {
        return metrics(context)?.run { widthPixels } ?: 0
    }
}
