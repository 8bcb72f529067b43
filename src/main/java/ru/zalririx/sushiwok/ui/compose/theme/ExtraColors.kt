/*
 * Groups Compose colors into one immutable value that can be passed and compared as a whole.
 */
package ru.zalririx.sushiwok.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * None of the eighteen colors has a default, so each must be supplied; copy changes single
 * entries.
 */
data class ExtraColors(
    val primaryColor: Color,
    val pushIconColor: Color,
    val titleColor: Color,
    val subtitleColor: Color,
    val priceMainColor: Color,
    val priceCartColor: Color,
    val priceOfferColor: Color,
    val priceMainOldColor: Color,
    val activeElementColor: Color,
    val tabUnselectedColor: Color,
    val tabSelectedColor: Color,
    val titleToolbarColor: Color,
    val errorColor: Color,
    val splashBackgroundColor: Color,
    val backgroundColor: Color,
    val backgroundSecondaryColor: Color,
    val invertedTitleColor: Color,
    val alertColor: Color,
)
