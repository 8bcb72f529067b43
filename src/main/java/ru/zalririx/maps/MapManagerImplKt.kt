/*
 * Draws a drawable into a new ARGB_8888 bitmap at its intrinsic size, returning null for a null
 * drawable; the drawable's bounds are reset as a side effect.
 */
@file:JvmName("MapManagerImplKt")

package ru.zalririx.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

internal fun Drawable?.toBitmap(): Bitmap? {
    this ?: return null
    val canvas = Canvas()
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(canvas)
    return bitmap
}
