/*
 * Shows the phone-number step of authorization as a Compose screen and routes its events through
 * an AuthorizationViewModel owned by the parent fragment, so this step and the parent share one
 * instance. User input from the composable is passed as method references to enterNumberViewModel,
 * whose flows feed back into the UI. Two collectors started in onCreate react to that view model's
 * output while the fragment is at least STARTED. Dialog state opens or closes the static page
 * dialog, and a validated number asks the parent view model to move to the SMS code step. Back
 * presses are forwarded to the same shared view model.
 */
package ru.zalririx.sushiwok.ui.authorization.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult
import ru.zalririx.sushiwok.domain.staticpage.StaticPage
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.dialogs.StaticPageDetailsDialog
import ru.zalririx.sushiwok.ui.dialogs.core.CONFIRM_ACTION
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.dismissAllDialogs

class AuthorizationPhoneNumberFragment : BaseAppFragment(titleResId = R.string.title_activity_authorize) {

    // Shared with the parent authorization flow fragment.
    private val viewModel by viewModels<AuthorizationViewModel>(ownerProducer = { requireParentFragment() })

    override fun onBackPressed() {
        viewModel.backPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection stops when the fragment drops below STARTED and restarts on return, so
        // dialogs are not shown while the fragment is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Consecutive equal dialog states within one started period are dropped, so the
                // same state does not dismiss and reopen the dialog twice.
                viewModel.enterNumberViewModel.dialogNavigation
                    .distinctUntilChanged()
                    .collect { onDialogStateChanged(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.enterNumberViewModel.authorizationResultProgress
                    .distinctUntilChanged()
                    .collect { onAuthorizationResult(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // ties it to the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                with(viewModel.enterNumberViewModel) {
                    AuthorizationPhoneNumberView(
                        stateFlow = stateFlow,
                        showKeyboardOnAppear = true,
                        snackBarMessageFlow = messageNotification,
                        onSnackBarDismiss = viewModel.enterNumberViewModel::hideMessage,
                        onPhoneInputChange = viewModel.enterNumberViewModel::onPhoneChanged,
                        onCheckedChange = viewModel.enterNumberViewModel::onCheckedChange,
                        onUrlClicked = viewModel.enterNumberViewModel::onUrlClicked,
                        onSubmitClicked = viewModel.enterNumberViewModel::sendSMS,
                    )
                }
            }
        }
    }

    private fun onAuthorizationResult(progress: AuthorizationResult) {
        // Any other result is ignored here.
        if (progress is AuthorizationResult.NumberSuccessfullyValidated) {
            viewModel.goToSmsCodeView()
        }
    }

    private fun onDialogStateChanged(dialogState: AuthorizationPhoneNumberViewModel.DialogState) {
        // Every state change first closes open dialogs, so a state that is not ShowStaticPage
        // leaves no dialog shown.
        dismissAllDialogs()
        if (dialogState is AuthorizationPhoneNumberViewModel.DialogState.ShowStaticPage) {
            showStaticPageDialog(dialogState.staticPage)
        }
    }

    private fun showStaticPageDialog(staticPage: StaticPage?) {
        // A null page shows nothing, and the caller has already dismissed any open dialogs.
        staticPage ?: return

        StaticPageDetailsDialog.showDialogForResult(
            resultListener = this,
            message = staticPage.description,
            actions = listOf(DialogAction.CONFIRM_ACTION),
        )
    }
}
