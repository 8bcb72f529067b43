/*
 * Shows the SMS code entry step of authorization as a Compose screen, wiring its flows and
 * callbacks to the sendSmsCodeViewModel held by the AuthorizationViewModel it shares with the
 * parent fragment. While started, it collects authorization progress and, on a LoggedIn result,
 * tells the shared view model to finish authorization. Between onStart and onStop it listens for
 * incoming SMS broadcasts and passes the message text to the same sub view model. A back press
 * aborts the whole authorization.
 */
package ru.zalririx.sushiwok.ui.authorization.sendsms

import android.content.IntentFilter
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult
import ru.zalririx.sushiwok.sms.SmsCodeReceiver
import ru.zalririx.sushiwok.sms.SmsListener
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.core.BaseAppFragment

class AuthorizationSendSmsCodeFragment : BaseAppFragment(
	titleResId = R.string.title_activity_authorize
) {

	// Shared with the parent fragment that hosts the authorization flow
	private val viewModel: AuthorizationViewModel by viewModels(ownerProducer = ::requireParentFragment)

	override fun onBackPressed() {
		viewModel.abortAuthorization()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		lifecycleScope.launch {
			// Collection stops in onStop and restarts in onStart; distinctUntilChanged only drops
			// repeats within one collection, so a restart can deliver the latest result again.
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.sendSmsCodeViewModel.authorizationResultProgress
					.distinctUntilChanged()
					.collect(::onAuthorizationResult)
			}
		}
	}

	// A code read from an incoming SMS is entered and submitted while this screen is started.
	private val smsCodeReceiver = SmsCodeReceiver().apply {
		bindListener(object : SmsListener {
			override fun messageReceived(messageText: String) {
				viewModel.sendSmsCodeViewModel.onSmsCodeReceived(messageText)
			}
		})
	}

	override fun onStart() {
		super.onStart()
		// Registration here is paired with unregisterReceiver in onStop, so the receiver is live
		// only while the fragment is started and each start registers it once.
		ContextCompat.registerReceiver(
			requireContext(),
			smsCodeReceiver,
			IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION),
			ContextCompat.RECEIVER_EXPORTED
		)
	}

	override fun onStop() {
		requireContext().unregisterReceiver(smsCodeReceiver)
		super.onStop()
	}

	private fun onAuthorizationResult(result: AuthorizationResult) {
		// Any other result is ignored here.
		if (result is AuthorizationResult.LoggedIn) {
			viewModel.finishAuthorization()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return ComposeView(requireContext()).apply {
			// The composition is disposed when the fragment's view lifecycle is destroyed, which
			// follows view recreation rather than window detach.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				AppTheme {
					AuthorizationSendSmsCodeView(
						stateFlow = viewModel.sendSmsCodeViewModel.stateFlow,
						onCodeChanged = remember(viewModel.sendSmsCodeViewModel) { viewModel.sendSmsCodeViewModel::onCodeChanged },
						onSendSmsAgainClicked = remember(viewModel.sendSmsCodeViewModel) { viewModel.sendSmsCodeViewModel::onSendSmsAgainClicked },
						onSubmitClicked = remember(viewModel.sendSmsCodeViewModel) { viewModel.sendSmsCodeViewModel::onSubmitClicked },
						snackBarMessageFlow = viewModel.sendSmsCodeViewModel.messageNotification,
						onSnackBarDismiss = remember(viewModel.sendSmsCodeViewModel) { viewModel.sendSmsCodeViewModel::hideMessage },
						onLoad = remember(viewModel.sendSmsCodeViewModel) { viewModel.sendSmsCodeViewModel::onLoad },
					)
				}
			}
		}
	}
}
