/*
 * Shows a Material 3 snackbar whenever a new non-null SnackbarState arrives and reports the
 * outcome through callbacks. A coroutine waits for the host's result, calls onActionClick if the
 * action was pressed, and then calls onDismiss.
 */
package ru.zalririx.sushiwok.ui.compose.common.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun SnackbarContainer(
    modifier: Modifier = Modifier,
    state: SnackbarState?,
    duration: SnackbarDuration = SnackbarDuration.Short,
    actionOnNewLine: Boolean = true,
    onActionClick: () -> Unit = { },
    onDismiss: () -> Unit = { },
) {
    // Remembered so the same host and its queue survive recomposition.
    val snackBarHostState = remember { SnackbarHostState() }

    if (state != null) {
        // Keyed on state, so an equal data-class value won't show again, and a changed or null
        // state cancels the wait and skips both callbacks.
        LaunchedEffect(state) {
            val snackbarResult = snackBarHostState.showSnackbar(
                message = state.message,
                actionLabel = state.actionText,
                duration = duration
            )

            if (snackbarResult == SnackbarResult.ActionPerformed) {
                onActionClick()
            }

            onDismiss()
        }
    }

    SnackbarHost(snackBarHostState, modifier) {
        Snackbar(it, actionOnNewLine = actionOnNewLine)
    }

}
