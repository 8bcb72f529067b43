/*
 * Removes a nullable view from its parent ViewGroup, if it has one.
 */
@file:JvmName("UIFlippableButtonKt")

package ru.zalririx.sushiwok.ui.views

import android.view.View
import android.view.ViewGroup

fun View?.removeSelf() {
    this?.let { view ->
        (view.parent as? ViewGroup)?.let {
            it.removeView(view)
        }
    }
}
