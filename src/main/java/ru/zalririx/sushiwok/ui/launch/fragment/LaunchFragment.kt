/*
 * Drives the launch from two LaunchViewModel flows, both collected while the fragment is started:
 * dialog states become dialogs and navigation states leave the screen. Dialog answers return
 * through onFragmentResultListener, keyed by request key, and become view model calls (retry, city
 * choice, version check) or a store page. The launch checks start only on a fresh create, and a
 * recreated fragment goes on collecting from the view model it already had.
 */
package ru.zalririx.sushiwok.ui.launch.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.ui.Screens
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.ui.dialogs.NearestCityDialog
import ru.zalririx.sushiwok.ui.dialogs.NeedUpdateDialog
import ru.zalririx.sushiwok.ui.dialogs.WaitingDialog
import ru.zalririx.sushiwok.ui.dialogs.core.CANCEL_ACTION
import ru.zalririx.sushiwok.ui.dialogs.core.CONFIRM_ACTION
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.launch.LaunchViewModel
import ru.zalririx.sushiwok.ui.launch.LaunchViewModel.DialogState
import ru.zalririx.sushiwok.ui.launch.LaunchViewModel.SetNavigation

/**
 * The first screen (the splash layout): runs the launch checks of [LaunchViewModel], shows the
 * dialogs they ask for and leaves for the categories or the country and city choice.
 */
class LaunchFragment : BaseAppFragment(R.layout.fragment_launch, -1) {

    private val viewModel: LaunchViewModel by viewModels()

    /**
     * Built by AppModule for LaunchViewModel and used by the viewModels() delegate above.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(LaunchViewModel::class)

    /**
     * Set while the update dialog on screen is the recommended (skippable) one.
     */
    private var updateRecommended = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, recreation included, unlike the calls under the savedInstanceState
        // check.
        viewModel.activateLocationPermissionRequester(activity, lifecycle)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Dialog states are collected in a child coroutine because collect suspends.
                // Without it, the setNavigation collection on the next line would never start.
                launch { viewModel.dialogNavigation.collect(::showDialog) }
                viewModel.setNavigation.collect(::navigate)
            }
        }

        // The view model outlives recreation, so asking for the permission and starting the launch
        // again are skipped when state is restored.
        if (savedInstanceState == null) {
            viewModel.requestNotificationPermission(activity)
            viewModel.tryLaunch()
        }
    }

    private fun showDialog(state: DialogState) {
        // Any state other than Waiting first removes the progress dialog, so it does not stay
        // under the dialog that follows.
        if (state != DialogState.Waiting) WaitingDialog.hideWaitingDialog(this)

        when (state) {
            DialogState.Waiting -> WaitingDialog.showWaitingDialog(this)

            // The only button is repeat, and its answer comes back under NO_INTERNET_REQUEST.
            DialogState.NoInternet -> CommonDialogFragment.showDialogForResult(
                requestKey = NO_INTERNET_REQUEST,
                resultListener = this,
                titleRes = R.string.common_dialog_title_warning,
                messageRes = R.string.common_warning_no_internet_connection,
                actions = listOf(DialogAction(R.string.common_label_repeat, DialogAction.ButtonRole.POSITIVE)),
            )

            DialogState.DataFetchError -> CommonDialogFragment.showDialogForResult(
                requestKey = DATA_FETCH_ERROR_REQUEST,
                resultListener = this,
                titleRes = R.string.common_dialog_title_error,
                messageRes = R.string.common_warning_get_data_error,
                actions = listOf(DialogAction(R.string.common_label_repeat, DialogAction.ButtonRole.POSITIVE)),
            )

            is DialogState.NearestCityFound -> NearestCityDialog.showDialogForResult(
                resultListener = this,
                city = state.city,
            )

            // The flag tells onFragmentResultListener that a negative answer to this dialog is
            // allowed and means skipping the update.
            DialogState.UpdateRecommended -> {
                updateRecommended = true
                NeedUpdateDialog.showDialogForResult(
                    resultListener = this,
                    messageRes = R.string.common_update_recommendation,
                    actions = listOf(DialogAction.CONFIRM_ACTION, DialogAction.CANCEL_ACTION),
                )
            }

            // Only the confirm action is offered, so this dialog gives no way to skip the update.
            DialogState.UpdateRequired -> {
                updateRecommended = false
                NeedUpdateDialog.showDialogForResult(
                    resultListener = this,
                    messageRes = R.string.common_update_required,
                    actions = listOf(DialogAction.CONFIRM_ACTION),
                )
            }
        }
    }

    private fun navigate(destination: SetNavigation) {
        // Any waiting dialog still shown is removed before the screen changes.
        WaitingDialog.hideWaitingDialog(this)
        // The splash ends here: MainActivity's toolbar and content take over.
        (activity as? MainActivity)?.showToolbar()
        when (destination) {
            // Pushed over this screen: when the flow finishes, the launch goes on from here.
            SetNavigation.CountryCityList -> router.push(Screens.CountryListFlow)

            // newRootScreen replaces the stack, so back does not lead to the launch screen again.
            SetNavigation.ProductCategories -> router.newRootScreen(Screens.Categories)
        }
    }

    override fun onFragmentResultListener(requestKey: String, result: FragmentResult, userData: Any?) {
        when (requestKey) {
            // Both error dialogs retry the whole launch from the start.
            NO_INTERNET_REQUEST, DATA_FETCH_ERROR_REQUEST -> viewModel.tryLaunch()

            NearestCityDialog.DIALOG_REQUEST -> {
                val city = (userData as? Bundle)?.let {
                    // From API 33 the typed getParcelable is used. Older versions fall back to the
                    // deprecated untyped call.
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable(NearestCityDialog.CLOSEST_CITY_OUTPUT, City::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelable(NearestCityDialog.CLOSEST_CITY_OUTPUT)
                    }
                }
                // The offered city is taken only when the answer is Ok and a city came back. A
                // negative answer or a missing bundle leads to the manual country and city choice.
                if (result is FragmentResult.Ok && city != null) {
                    viewModel.selectCity(city)
                } else {
                    viewModel.goToCountryCitySelection()
                }
            }

            // A negative answer to the required dialog does nothing here. Only a negative answer
            // to the recommended one marks the version as checked.
            NeedUpdateDialog.DIALOG_REQUEST -> {
                if (result is FragmentResult.Ok) {
                    openStorePage()
                } else if (updateRecommended) {
                    viewModel.markVersionChecked()
                }
            }
        }
    }

    private fun openStorePage() {
        // Nothing happens if the fragment is no longer attached.
        val context = context ?: return
        try {
            // The market scheme needs a store app to handle it. Without one,
            // ActivityNotFoundException is thrown and the same update dialog is shown again: for
            // example, with updateRecommended false, the required dialog with only its confirm
            // button returns.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
        } catch (e: ActivityNotFoundException) {
            showDialog(if (updateRecommended) DialogState.UpdateRecommended else DialogState.UpdateRequired)
        }
    }

    /**
     * Request keys for the two common dialogs, which tell their answers apart in
     * onFragmentResultListener. The other dialogs use their own DIALOG_REQUEST keys.
     */
    private companion object {
        const val NO_INTERNET_REQUEST = "launch_no_internet_request"
        const val DATA_FETCH_ERROR_REQUEST = "launch_data_fetch_error_request"
    }
}
