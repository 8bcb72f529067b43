package ru.zalririx.sushiwok.ui.dialogs.core

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import ru.zalririx.sushiwok.ui.core.FragmentResult

/**
 * A [MaterialButton] that represents a button in a dialog.
 */
class DialogMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    /** Indicates what kind of action this button performs when clicked. */
    var purpose: DialogAction.ButtonRole = DialogAction.ButtonRole.NEUTRAL

    /** The result that will be returned in the callback when
     * the button is clicked. */
    var result: FragmentResult = FragmentResult.Ok
}
