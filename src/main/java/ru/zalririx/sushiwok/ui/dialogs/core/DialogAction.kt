package ru.zalririx.sushiwok.ui.dialogs.core

import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import kotlinx.parcelize.Parcelize
import ru.zalririx.sushiwok.R

/**
 * Represents an action button displayed in a dialog.
 * @property title The string resource ID for the button's text, or `null`.
 * @property role Determines whether the button confirms (positive),
 * cancels (negative), or performs an alternative action (neutral).
 * @property customStyleId Optional style resource for custom button appearance.
 */
@Parcelize
class DialogAction(
    @StringRes val title: Int?,
    val role: ButtonRole,
    @StyleRes val customStyleId: Int? = null
) : Parcelable {
    /**
     * Defines the semantic purpose of the action button
     */
    enum class ButtonRole(
        @IdRes val id: Int,
        @AttrRes val styleId: Int
    ) {
        /** Affirmative or confirmation action (e.g., "OK", "Yes", "Save") */
        POSITIVE(
            id = R.id.dialog_positive_button,
            styleId = R.attr.dialogPositiveButtonStyle
        ),
        /** Cancellation or rejection action (e.g., "Cancel", "No", "Discard") */
        NEGATIVE(
            id = R.id.dialog_negative_button,
            styleId = R.attr.dialogNegativeButtonStyle
        ),
        /** Alternative action (e.g., "Neutral", "Ask Later", "Help") */
        NEUTRAL(
            id = R.id.dialog_neutral_button,
            styleId = R.attr.dialogNeutralButtonStyle
        )
    }

    /**
     * This companion is left empty so extension properties such as CONFIRM_ACTION and
     * CANCEL_ACTION can be declared on DialogAction.Companion. Removing it breaks those
     * declarations. Each of those getters builds a new DialogAction on every access.
     */
    companion object
}
