/*
 * Supplies an IDE preview of the phone number authorization view and a hint composable that draws
 * the localized input placeholder in the theme's extra subtitle colour and regular style.
 */
package ru.zalririx.sushiwok.ui.authorization.phone

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableStateFlow
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.compose.theme.extraColors
import ru.zalririx.sushiwok.ui.compose.theme.extraTypography

/**
 * Rendered only by the IDE preview tooling, with a background behind it.
 */
@Preview(showBackground = true)
@Composable
private fun AuthorizationPhoneNumberViewPreview() {
    // Passes the default state copied with isLoading true, fixed flows and no-op callbacks, so the
    // loading look renders without a view model.
    AuthorizationPhoneNumberView(
        MutableStateFlow(AuthorizationPhoneNumberViewModel.State.default.copy(isLoading = true)),
        false,
        "",
        MutableStateFlow(null),
        {},
        { it },
        { _, _ -> },
        { _ -> },
        { _ -> }
    )
}

// Placeholder shown in the empty phone number field
internal val phoneInputHint: @Composable () -> Unit = {
    Text(
        stringResource(id = R.string.auth_phone_input_hint),
        color = MaterialTheme.extraColors.subtitleColor,
        style = MaterialTheme.extraTypography.regular
    )
}
