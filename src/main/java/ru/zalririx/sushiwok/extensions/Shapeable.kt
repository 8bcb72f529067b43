/*
 * Rounds all four corners to one pixel radius by rebuilding the shape model from the current one,
 * so its other settings are kept.
 */
package ru.zalririx.sushiwok.extensions

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.Shapeable

fun Shapeable.setCornerRadius(valuePx: Float) {
    val newModel = shapeAppearanceModel.toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, valuePx).build()
    shapeAppearanceModel = newModel
}
