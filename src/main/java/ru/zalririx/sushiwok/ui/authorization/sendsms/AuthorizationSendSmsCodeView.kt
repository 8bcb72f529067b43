/*
 * Renders the SMS confirmation step of authorization as a stateless Compose screen. It reads the
 * screen state from a StateFlow and snackbar messages from a SharedFlow, and it reports every user
 * action back through the callbacks it is given. The code field, the resend button and the submit
 * button are all drawn from that one state value, so the caller changes the screen only by
 * emitting a new state.
 */
package ru.zalririx.sushiwok.ui.authorization.sendsms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel
import ru.zalririx.sushiwok.ui.authorization.phone.toSnackBarState
import ru.zalririx.sushiwok.ui.compose.common.button.ScalingButton
import ru.zalririx.sushiwok.ui.compose.common.snackbar.SnackbarContainer
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.compose.theme.extraColors
import ru.zalririx.sushiwok.ui.compose.theme.extraTypography

/**
 * Nothing typed is kept here: the TextField shows whatever state.smsCode holds, so typing appears
 * only after onCodeChanged leads to a new state on stateFlow.
 */
@Composable
fun AuthorizationSendSmsCodeView(
    stateFlow: StateFlow<AuthorizationSendSmsCodeViewModel.State>,
    onCodeChanged: (String) -> Unit,
    onSendSmsAgainClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
    snackBarMessageFlow: SharedFlow<AuthorizationViewModel.MessageNotification?>,
    onSnackBarDismiss: () -> Unit,
    onLoad: () -> Unit
) {
    // collectAsState on a StateFlow starts from its current value, and each new emission
    // recomposes the whole screen.
    val state = stateFlow.collectAsState().value
    // A SharedFlow has no current value, so collection starts from null. An emitted null message
    // likewise gives a null snackbar state, and that null is passed straight to SnackbarContainer.
    val snackbarState = snackBarMessageFlow
        .collectAsState(initial = null).value
        ?.toSnackBarState()
    // Wait for the first frame before notifying that the screen is loaded
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so recompositions do not restart the effect and onLoad is not repeated.
        // It runs again only if this composable leaves and re-enters composition.
        awaitFrame()
        onLoad()
    }
    Scaffold(
        snackbarHost = {
            SnackbarContainer(
                onActionClick = { snackbarState?.action?.invoke() },
                onDismiss = onSnackBarDismiss,
                state = snackbarState
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.extraColors.backgroundSecondaryColor),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null phone number is formatted as an empty string, so the sentence still renders,
            // just without a number.
            Text(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 25.dp),
                text = stringResource(
                    id = R.string.auth_sms_sent_to_number,
                    state.phoneNumber?.phoneInternational ?: ""
                ),
                fontSize = 18.sp,
                style = MaterialTheme.extraTypography.regular,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier
                    .background(MaterialTheme.extraColors.backgroundColor),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.auth_confirmation_code_label),
                    fontSize = 18.sp,
                    style = MaterialTheme.extraTypography.light,
                    textAlign = TextAlign.Center
                )
                // onValueChange forwards the raw text unchanged. KeyboardType.Number only selects
                // the keyboard and does not reject other characters, so any filtering or length
                // limit must happen behind onCodeChanged.
                TextField(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    value = state.smsCode,
                    onValueChange = { onCodeChanged(it) },
                    textStyle = MaterialTheme.extraTypography.light.copy(fontSize = 18.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    maxLines = 1,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        cursorColor = MaterialTheme.extraColors.primaryColor,
                        selectionColors = TextSelectionColors(
                            MaterialTheme.extraColors.primaryColor,
                            Color.Transparent
                        ),
                        focusedIndicatorColor = MaterialTheme.extraColors.primaryColor,
                        unfocusedIndicatorColor = Color.Black,
                        disabledIndicatorColor = Color.Transparent,
                    )
                )
            }
            // The button is enabled only when ttlRemained is exactly -1. Any other value,
            // including other negatives, keeps it disabled; for example, 30 leaves it disabled
            // while the countdown label shows 30.
            ScalingButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 27.dp),
                onClick = onSendSmsAgainClicked,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent
                ),
                // -1 means the resend countdown is over
                enabled = state.ttlRemained == -1L
            ) {
                // This mirrors the enabled check, so the label and the enabled state always agree.
                // For example, 42 gives the "send again after" string formatted with 42, and -1
                // gives the plain resend text.
                Text(
                    text = if (state.ttlRemained != -1L) stringResource(R.string.auth_send_sms_again_after_label, state.ttlRemained) else stringResource(
                        R.string.auth_send_sms_again
                    ),
                    color = MaterialTheme.extraColors.alertColor,
                    style = MaterialTheme.extraTypography.light
                )
            }
            // The button itself stays enabled while loading. The isLoading guard in onClick drops
            // taps, so a second submit cannot start while one is in progress.
            ScalingButton(
                onClick = { if (!state.isLoading) onSubmitClicked() },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.extraColors.primaryColor)
            ) {
                if (state.isLoading) {
                    // A 24 dp height with aspect ratio 1 gives a 24 by 24 dp spinner in place of
                    // the label.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .height(24.dp)
                            .aspectRatio(1f),
                        color = Color.White
                    )
                } else Text(
                    text = stringResource(R.string.auth_confirm_code).uppercase(),
                    color = MaterialTheme.extraColors.invertedTitleColor,
                    style = MaterialTheme.extraTypography.regular
                )
            }
        }
    }
}


/**
 * The preview state has no phone number, an empty code, ttlRemained -1 and no loading. So it shows
 * the enabled resend text and the confirm label, and the bare MutableSharedFlow never emits, so no
 * snackbar appears.
 */
@Preview
@Composable
private fun AuthorizationSendSmsCodeView_Preview() {
    AppTheme {
        AuthorizationSendSmsCodeView(
            stateFlow = MutableStateFlow(AuthorizationSendSmsCodeViewModel.State(null, "", -1, false)),
            onCodeChanged = {},
            onSendSmsAgainClicked = {},
            onSubmitClicked = {},
            snackBarMessageFlow = MutableSharedFlow(),
            onSnackBarDismiss = {},
            onLoad = {}
        )
    }
}
