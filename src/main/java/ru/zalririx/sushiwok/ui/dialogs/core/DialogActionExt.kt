package ru.zalririx.sushiwok.ui.dialogs.core

import ru.zalririx.sushiwok.R

/**
 * Predefined confirmation or affirmative action that can be supplied to a dialog
 * represented by the positive button.
 */
val DialogAction.Companion.CONFIRM_ACTION
    get() = DialogAction(
        title = R.string.dialog_confirm,
        role = DialogAction.ButtonRole.POSITIVE
    )

/**
 * Predefined cancellation or rejection action that can be supplied to a dialog
 * represented by the negative button.
 */
val DialogAction.Companion.CANCEL_ACTION
    get() = DialogAction(
        title = R.string.dialog_cancel,
        role = DialogAction.ButtonRole.NEGATIVE
    )
