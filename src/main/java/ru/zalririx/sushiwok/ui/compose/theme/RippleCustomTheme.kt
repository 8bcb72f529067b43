/*
 * Supplies a ripple theme whose ripple color is the app's on-primary theme color, with alpha
 * values taken from the library defaults for black content on a light theme.
 */
@file:Suppress("DEPRECATION_ERROR")

package ru.zalririx.sushiwok.ui.compose.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.zalririx.sushiwok.ui.compose.theme.colors.tznz_theme_color_on_primary

internal object RippleCustomTheme : RippleTheme {
    @Composable
    override fun defaultColor() = tznz_theme_color_on_primary

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        Color.Black,
        lightTheme = true
    )
}
