/*
 * Shows AuthorizationSendSmsCodeView in the IDE preview with one fixed state: a phone number built
 * with a stub localization, an empty SMS code, zero TTL and no loading. Every callback does
 * nothing, and both flows are plain MutableStateFlow instances that nothing updates.
 */
package ru.zalririx.sushiwok.ui.authorization.sendsms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableStateFlow
import ru.zalririx.sushiwok.di.localization.AppCommonLocalizationInterface
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber

@Composable
@Preview
private fun AuthorizationSendSmsCodeViewPreview() {
    // The snackbar flow starts as null, and each lambda is wrapped in remember so recomposition
    // keeps the same instance.
    AuthorizationSendSmsCodeView(
        stateFlow = MutableStateFlow(
            AuthorizationSendSmsCodeViewModel.State(
                phoneNumber = PhoneNumber(
                    rawNumber = "+7 999 999 99-99",
                    localizationProvider = object : DILocalizationProvider {
                        // An anonymous provider supplies the STUB localization, so PhoneNumber
                        // needs no dependency injection to format the number.
                        override val localization: AppCommonLocalizationInterface =
                            AppCommonLocalizationInterface.STUB
                    }
                ),
                smsCode = "",
                ttlRemained = 0L,
                isLoading = false,
            )
        ),
        onCodeChanged = remember { { _: String -> } },
        onSendSmsAgainClicked = remember { { } },
        onSubmitClicked = remember { { } },
        snackBarMessageFlow = MutableStateFlow(null),
        onSnackBarDismiss = remember { { } },
        onLoad = remember { { } },
    )
}
