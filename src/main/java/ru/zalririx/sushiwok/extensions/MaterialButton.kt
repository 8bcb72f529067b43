/*
 * Sets a MaterialButton's icon and tint from a drawable resource id and a color resource id, both
 * resolved through the button's context.
 */
package ru.zalririx.sushiwok.extensions

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton

fun MaterialButton.setTintedIcon(icon: Int, iconTint: Int) {
    this.iconTint = ColorStateList.valueOf(
        ContextCompat.getColor(this.context, iconTint)
    )
    this.icon = ContextCompat.getDrawable(this.context, icon)
}
