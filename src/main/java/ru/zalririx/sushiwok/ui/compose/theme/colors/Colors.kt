package ru.zalririx.sushiwok.ui.compose.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Основные цвета.
 */

val tznz_theme_color_on_primary: Color = Color(0xFFFFFFFF) // Цвет контраста
/**
 * Values are 0xAARRGGBB, and the leading FF makes every color here fully opaque.
 */
val tznz_theme_color_title_inverted: Color = Color(0xFFFFFFFF) // Цвет заголовков на фоне с основным цветом

val tznz_theme_color_background: Color = Color(0xFFFFFFFF) // Цвет бэкграунда
val tznz_theme_color_background_secondary: Color = Color(0xFFEAEAEA) //Цвет доп. бэкграунда

val tznz_theme_color_alert: Color = Color(0xFFD60F03) // Цвет уведомлений/предупреждений

/**
 * This shares its value with alert, error, active element, offer price and push icon. Each is its
 * own constant, so changing one leaves the others as they are.
 */
val tznz_theme_color_primary: Color = Color(0xFFD60F03)
val tznz_theme_color_push_icon: Color = Color(0xFFD60F03)

val tznz_theme_color_title: Color = Color(0xFF3E3E3E) // Цвет заголовков
val tznz_theme_color_subtitle: Color = Color(0xFF898989) // Цвет подзаголовков

val tznz_theme_color_price_main: Color = Color(0xFF3E3E3E) // Цвет цены
val tznz_theme_color_price_cart: Color = Color(0xFF901D20) // Цвет цена на корзине
val tznz_theme_color_price_offer: Color = Color(0xFFD60F03) // Цвет цена на скидке
val tznz_theme_color_price_main_old: Color = Color(0xFF9E9E9E) // Цвет старой цены

val tznz_theme_color_active_element: Color = Color(0xFFD60F03) // Цвет активных элементов

val tznz_theme_color_tab_unselected: Color = Color(0xFF898989)
val tznz_theme_color_tab_selected: Color = Color(0xFF3E3E3E)

val tznz_theme_color_title_toolbar: Color = Color(0xFF3E3E3E)

val tznz_theme_color_error: Color = Color(0xFFD60F03) // Цвет ошибки

val tznz_theme_color_splash_background: Color = Color(0xFFFFFFFF) // Цвет фона заставки
