/*
 * Shows the user's phone, email, name, discount and three subscription switches, and turns taps
 * and text edits into calls on ProfileInfoViewModel. onCreate starts five collectors for user
 * state, navigation events, email and name input errors, and snackbar messages. Each collector
 * runs while the fragment is at least STARTED and is cancelled below that. initUi wires the click
 * listeners and hands the name and email fields to the view model, which reports validation
 * results back through the error flows. Navigation events are mapped onto the router, and
 * finishing the flow also refreshes the activity's menu drawer.
 */
package ru.zalririx.sushiwok.ui.profile.info

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.tznz.navigation.router.FlowRouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.databinding.FragmentOffice1Binding
import ru.zalririx.sushiwok.domain.user.UserAndBonuses
import ru.zalririx.sushiwok.enums.UserSubscriptionType
import ru.zalririx.sushiwok.extensions.setTextWithoutAnimation
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.ViewBindingDelegate
import ru.zalririx.sushiwok.ui.navigation.StackNavigation
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.UserNameFilter

class ProfileInfoFragment : BaseAppFragment(R.layout.fragment_office1, -1) {

	private val binding by ViewBindingDelegate(this, FragmentOffice1Binding::class)
	private val viewModel by viewModels<ProfileInfoViewModel>()

	/**
	 * viewModels() builds its view model through defaultViewModelProviderFactory, so overriding it
	 * makes ProfileInfoViewModel come from the app module's factory.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
		AppModule.viewModelFactoryProducer.createViewModelFactory(ProfileInfoViewModel::class)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each collector gets its own launch because collect suspends until its flow ends, so
		// collectors sharing one block would keep the later ones from starting.
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.stateFlow.collect(::updateUi) }
		}
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.stackNavigation.collect(::handleNavigation) }
		}
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// collectLatest drops an unfinished handler when a newer error value arrives, so
				// the field shows only the latest result.
				viewModel.emailTextInputError.collectLatest { handleInputError(it, binding.userEmail) }
			}
		}
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.userNameTextInputError.collectLatest { handleInputError(it, binding.nameEditText) }
			}
		}
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.messageNotification.collectLatest(::handleMessage)
			}
		}
	}

	override fun initUi() {
		super.initUi()

		binding.logout.setOnClickListener(::onLogout)
		binding.deleteAccount.setOnClickListener(::onDeleteAccount)
		binding.smsSubscription.setOnClickListener(::onSmsSubscribe)
		binding.emailSubscription.setOnClickListener(::onEmailSubscribe)
		binding.phoneSubscription.setOnClickListener(::onPhoneSubscribe)
		binding.nameEditText.filters = arrayOf(UserNameFilter())
		// The phone field is display-only here, and updateUi fills it from the user state.
		AppUtils.disableEditText(binding.phone)
		// This has to run after the bindings exist, since it passes the live EditText views to the
		// view model.
		subscribeOnTextInputChanges()
	}

	private fun handleMessage(message: ProfileInfoViewModel.MessageNotification) {
		// Only the two error subtypes produce a snackbar, and any other notification is ignored.
		when (message) {
			is ProfileInfoViewModel.MessageNotification.Error -> {
				// An Error without a localized description shows nothing.
				message.localizedDescription?.let {
					Snackbar.make(binding.rootCoordinatorLayout, it, Snackbar.LENGTH_LONG).show()
				}
			}
			is ProfileInfoViewModel.MessageNotification.ErrorRes -> {
				Snackbar.make(binding.rootCoordinatorLayout, message.stringRes, Snackbar.LENGTH_LONG).show()
			}
			else -> return
		}
	}

	private fun subscribeOnTextInputChanges() {
		viewModel.subscribeOnUsernameChanges(binding.nameEditText)
		viewModel.subscribeOnEmailChanges(binding.userEmail)
	}

	private fun handleInputError(message: ProfileInfoViewModel.MessageNotification?, editText: EditText) {
		// Any value other than ErrorRes, including null or a plain Error, clears the field's
		// error.
		editText.error = if (message is ProfileInfoViewModel.MessageNotification.ErrorRes) {
			getString(message.stringRes)
		} else {
			null
		}
	}

	/**
	 * A null userAndBonuses blanks the three text fields and unchecks every switch.
	 */
	private fun updateUi(userAndBonuses: UserAndBonuses?) {
		val user = userAndBonuses?.user
		val userPhoneDiscount = userAndBonuses?.userPhoneDiscount

		binding.phone.setTextWithoutAnimation(binding.phoneTextInputLayout, user?.phoneNumber?.phoneInternational)
		binding.userEmail.setTextWithoutAnimation(binding.emailTextInputLayout, user?.email)
		binding.nameEditText.setTextWithoutAnimation(binding.nameTextInputLayout, user?.name)

		// If the fragment has no context, the label is left empty instead of being formatted.
		val discountWithStringRes =
			context?.getString(R.string.profile_your_discount_label)?.let { String.format(it, userPhoneDiscount) } ?: ""
		binding.userDiscount.text = discountWithStringRes

		// Subscribe/Unsubscribe sections
		binding.smsSubscription.isChecked = user?.smsSubscription ?: false
		binding.emailSubscription.isChecked = user?.emailSubscription ?: false
		binding.phoneSubscription.isChecked = user?.phoneSubscription ?: false
	}

	private fun handleNavigation(navigation: StackNavigation) {
		when (navigation) {
			StackNavigation.Back -> router.pop()
			// If the router is not a FlowRouter, finishFlow is skipped, but the drawer is still
			// refreshed.
			StackNavigation.FinishFlow -> {
				(router as? FlowRouter)?.finishFlow()
				(activity as? MainActivity)?.updateMenuDrawer()
			}
			is StackNavigation.Push -> router.push(navigation.screen)
		}
	}

	/**
	 * The clicked view is not used, and logout and account deletion are left entirely to the view
	 * model.
	 */
	private fun onLogout(sender: View) {
		viewModel.logout()
	}

	private fun onDeleteAccount(sender: View) {
		viewModel.deleteAccount()
	}

	private fun onSmsSubscribe(sender: View) {
		viewModel.changeSubscription(UserSubscriptionType.SMS)
	}

	private fun onEmailSubscribe(sender: View) {
		viewModel.changeSubscription(UserSubscriptionType.EMAIL)
	}

	private fun onPhoneSubscribe(sender: View) {
		viewModel.changeSubscription(UserSubscriptionType.PHONE)
	}

}
