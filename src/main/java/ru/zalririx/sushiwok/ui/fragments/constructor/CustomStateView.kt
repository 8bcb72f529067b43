/*
 * Plain view that adds the state ids of its assigned Position to its drawable state, so state-list
 * drawables can style it by position.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.content.Context
import android.util.AttributeSet
import android.view.View

class CustomStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), CustomStateDrawableView<Position?> {

    override var position: Position? = null
        set(value) {
            field = value
            // Recomputes the drawable state so the new position shows at once.
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot, which is the room mergeDrawableStates has for the position's
        // ids.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (position == null) return drawableState
        return View.mergeDrawableStates(drawableState, position?.stateIds)
    }
}
