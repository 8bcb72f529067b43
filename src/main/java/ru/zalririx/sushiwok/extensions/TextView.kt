/*
 * Sets text size in sp and checks whether the displayed text fits on a single line.
 */
package ru.zalririx.sushiwok.extensions

import android.util.TypedValue
import android.widget.TextView
import kotlin.math.roundToInt

fun TextView.setTextSizeInSp(value: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
}

fun TextView.isTextFitBounds(): Boolean {
    val text = (transformationMethod?.getTransformation(text, this) ?: text).toString()
    val neededWidth = paint.measureText(text).roundToInt()
    // The width comes from measuredWidth, so the result means something only after the view has
    // been measured.
    val maxSize = measuredWidth - paddingEnd - paddingStart
    return neededWidth <= maxSize
}
