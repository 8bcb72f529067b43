/*
 * Runs the country and city choice as a nested screen stack that starts at Screens.CountryList.
 * While the fragment is at least started, each StackNavigation event from the shared view model
 * becomes a router push, a router pop or the end of the flow. Unlike the sign-in flow, finishing
 * does nothing more than close the flow through the router.
 */
package ru.zalririx.sushiwok.ui.countrycity.flow.fragment

import android.os.Bundle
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
import ru.zalririx.sushiwok.ui.countrycity.flow.CountryCityFlowViewModel
import ru.zalririx.sushiwok.ui.navigation.StackNavigation

/**
 * The country and city choice: holds CountryListFragment, then CityListFragment, which share its
 * [CountryCityFlowViewModel], and follows the view model's navigation.
 */
class CountryListFlowFragment : FlowAppFragment() {

    override val launchScreen: Screen = Screens.CountryList

    /**
     * Built by AppModule for CountryCityFlowViewModel. The viewModels() delegate below uses it,
     * and that model is scoped to this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(CountryCityFlowViewModel::class)

    private val viewModel: CountryCityFlowViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events arriving while the fragment is stopped are not handled by this collector
                // until it is started again.
                viewModel.stackNavigation.collect { navigation ->
                    when (navigation) {
                        is StackNavigation.Push -> router.push(navigation.screen)
                        StackNavigation.Back -> router.pop()
                        // If the router is not a FlowRouter, FinishFlow is ignored.
                        StackNavigation.FinishFlow -> (router as? FlowRouter)?.finishFlow()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the host activity is not MainActivity.
     */
    override fun refreshCommonUi() {
        (activity as? MainActivity)?.updateToolbar()
    }
}
