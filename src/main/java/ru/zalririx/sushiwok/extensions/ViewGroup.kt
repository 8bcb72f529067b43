/*
 * Lets a ViewGroup's children be looped over or used as a lazy Sequence. childCount is re-read at
 * every step.
 */
package ru.zalririx.sushiwok.extensions

import android.view.View
import android.view.ViewGroup

/**
 * Iterator over ViewGroup children
 */
operator fun ViewGroup.iterator(): MutableIterator<View> = object : MutableIterator<View> {

    private var index = 0

    override fun hasNext() = index < childCount
    override fun next(): View = getChildAt(index++)
        ?: throw IndexOutOfBoundsException()
    override fun remove() {
        // The pre-decrement removes the child that next just returned and leaves index on the
        // child that shifts into its place.
        removeViewAt(--index)
    }
}

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> = this@children.iterator()
    }
