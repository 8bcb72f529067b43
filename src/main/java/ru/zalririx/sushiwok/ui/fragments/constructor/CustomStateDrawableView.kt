/*
 * Lets a view hold a position whose state ids feed its drawable state.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

interface CustomStateDrawableView<T : StateDrawable?> {
    var position: T?
}
