/*
 * Turns a theme attribute into a Compose Color by resolving it to a resource id in the current
 * theme, then loading that color resource.
 */
package ru.zalririx.sushiwok.extensions.compose

import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource

@Composable
fun colorAttribute(@AttrRes attrColor: Int): Color {
    val value = TypedValue()
    LocalContext.current.theme.resolveAttribute(attrColor, value, true)
    // The attribute must resolve to a color resource; resourceId is what colorResource reads.
    return colorResource(value.resourceId)
}
