package ru.zalririx.sushiwok.ui.fragments.constructor

/**
 * Place of a constructor step against the current one: steps already passed are FIRST, the
 * current one MIDDLE and the ones still ahead LAST. Each adds its android:state_* id to the
 * drawable state, so state-list colours can tell them apart.
 */
enum class Position(override val stateIds: IntArray?) : StateDrawable {
    FIRST(intArrayOf(android.R.attr.state_first)),
    MIDDLE(intArrayOf(android.R.attr.state_middle)),
    LAST(intArrayOf(android.R.attr.state_last))
}
