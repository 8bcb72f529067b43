/*
 * Runs the phone sign-in as its own screen stack, starting at the phone number step. While the
 * fragment is at least started, each StackNavigation event from the view model becomes a router
 * push, a router pop or the end of the flow. Ending the flow closes it through the router and may
 * then open the profile page in MainActivity, depending on the view model's openProfile.
 */
package ru.zalririx.sushiwok.ui.authorization.flow

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tznz.navigation.Screen
import com.tznz.navigation.router.FlowRouter
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.ui.Screens
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.FlowAppFragment
import ru.zalririx.sushiwok.ui.navigation.StackNavigation
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage

/**
 * Sign-in by phone: holds the phone number step, then the SMS code step, which share its
 * [AuthorizationViewModel], and follows the view model's navigation. When the flow finishes with
 * openProfile set, the profile opens.
 */
class AuthorizationFlowFragment : FlowAppFragment() {

    override val launchScreen: Screen = Screens.AuthorizationPhoneNumber

    /**
     * Built by AppModule for AuthorizationViewModel. The viewModels() delegate below uses it, and
     * that model is scoped to this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(AuthorizationViewModel::class)

    private val viewModel: AuthorizationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and starts again when it
            // returns, so the router is only driven while the fragment is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stackNavigation.collect { navigation ->
                    when (navigation) {
                        is StackNavigation.Push -> router.push(navigation.screen)
                        StackNavigation.Back -> router.pop()
                        StackNavigation.FinishFlow -> finishFlow()
                    }
                }
            }
        }
    }

    private fun finishFlow() {
        // Read before the router closes the flow, while this fragment still holds its view model.
        val openProfile = viewModel.openProfile
        (router as? FlowRouter)?.finishFlow()
        // With openProfile false, the flow just closes and nothing else opens.
        if (openProfile) {
            (activity as? MainActivity)?.showProfileFragment(ProfilePage.PROFILE_INFO)
        }
    }

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    override fun refreshCommonUi() {
        (activity as? MainActivity)?.updateToolbar()
    }

    companion object {
        /**
         * The flag is stored under AuthorizationViewModel.OPEN_PROFILE, the key named by the view
         * model, and the view model later exposes it as openProfile.
         */
        fun newInstance(openProfile: Boolean): AuthorizationFlowFragment = AuthorizationFlowFragment().apply {
            arguments = bundleOf(AuthorizationViewModel.OPEN_PROFILE to openProfile)
        }
    }
}
