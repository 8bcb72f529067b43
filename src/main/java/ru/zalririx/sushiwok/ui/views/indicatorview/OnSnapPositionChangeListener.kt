/*
 * Callbacks for a drag starting and for the snapped position once scrolling stops.
 */
package ru.zalririx.sushiwok.ui.views.indicatorview

interface OnSnapPositionChangeListener {
    fun onUserInteraction()

    fun onSnapPositionChange(position: Int)
}
