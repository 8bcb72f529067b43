/*
 * Bundles four Compose text styles into one immutable value; each must be supplied.
 */
package ru.zalririx.sushiwok.ui.compose.theme

import androidx.compose.ui.text.TextStyle

data class ExtraTypography(
    val bold: TextStyle,
    val regular: TextStyle,
    val light: TextStyle,
    val medium: TextStyle,
)
