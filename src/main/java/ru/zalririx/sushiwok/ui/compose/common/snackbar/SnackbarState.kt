/*
 * Describes one snackbar: its message plus an optional action label and callbacks.
 */
package ru.zalririx.sushiwok.ui.compose.common.snackbar

data class SnackbarState(
    val message: String,
    val actionText: String? = null,
    val action: (() -> Unit)? = null,
    val postAction: (() -> Unit)? = null,
)
