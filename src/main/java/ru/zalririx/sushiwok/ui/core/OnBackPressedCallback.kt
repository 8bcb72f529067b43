/*
 * Exposes whether a component wants back presses, plus the handler for them.
 */
package ru.zalririx.sushiwok.ui.core

interface OnBackPressedCallback {
    val shouldInterceptBackPress: Boolean

    fun onBackPressed()
}
