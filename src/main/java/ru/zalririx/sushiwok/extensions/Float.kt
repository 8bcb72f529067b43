package ru.zalririx.sushiwok.extensions

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Usage:
 *
 * - 3.1f.truncateTo(0) = 3
 * - 3.1f.truncateTo(1) = 3.1
 * - 3.1f.truncateTo(2) = 3.1
 */
fun Float.truncateTo(zeros: Int): Float {
    // 0 rounds to a whole number. Any other value keeps one decimal place at least, because p
    // starts at 10.
    if (zeros == 0)
        return roundToInt().toFloat()
    // p becomes 10^zeros. For example 3.146f with zeros = 2 gives p = 100, and 314.6 rounds to
    // 315, which gives 3.15.
    var p = 10.0
    var i = 1; while (i < zeros) { p *= 10f; i++ }
    return ((this * p).roundToInt() / p).toFloat()
}

/**
 * Converts dp to whole pixels with rounding. At density 2.0, 10f gives 20.
 */
fun Float.toPx(context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, DisplayInfo.metrics(context)
    ).roundToInt()
}

/**
 * Convert this [Float] value (pixels) to [Float] dp,
 * using the display density taken from [context]
 */
fun Float.toDp(context: Context): Float {
    // At density 2.0, 30f px gives 15f dp.
    return this / context.resources.displayMetrics.density
}

/**
 * Converts whole dp to whole pixels, as [Float.toPx] does.
 */
fun Int.toPx(context: Context): Int = toFloat().toPx(context)
