/*
 * Connects each given side of a view, such as START or TOP, to the same side of its parent.
 */
package ru.zalririx.sushiwok.extensions

import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.constrainToParent(id: Int, vararg anchors: Int) {
    for (anchor in anchors) {
        connect(id, anchor, ConstraintSet.PARENT_ID, anchor)
    }
}
