/*
 * Material button that adds its Position's state ids to its drawable state, so the step row's
 * color state lists for text, stroke and background change with its position.
 */
package ru.zalririx.sushiwok.ui.fragments.constructor

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton

class MaterialCustomStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr), CustomStateDrawableView<Position?> {

    override var position: Position? = null
        set(value) {
            field = value
            // Recomputes the drawable state so the colors follow the new position at once.
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot, which is the room mergeDrawableStates has for the position's
        // ids.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (position == null) return drawableState
        return mergeDrawableStates(drawableState, position?.stateIds)
    }
}
