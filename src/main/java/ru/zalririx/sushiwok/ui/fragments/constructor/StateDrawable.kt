package ru.zalririx.sushiwok.ui.fragments.constructor

/**
 * Supplies the extra state ids merged into a view's drawable state.
 */
interface StateDrawable {
    /**
     * @return android:state_* ids like      { android.R.attr.state_pressed,
     * android.R.attr.state_enabled }
     */
    val stateIds: IntArray?
}
