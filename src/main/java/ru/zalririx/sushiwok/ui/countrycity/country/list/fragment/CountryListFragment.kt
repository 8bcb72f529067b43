/*
 * Shows the country list in a Compose view and sends the chosen country to the flow view model it
 * shares with its parent fragment. onCreate sets the toolbar title and keeps the country list
 * subscription running while the fragment is started, while onCreateView renders the view model's
 * state flow.
 */
package ru.zalririx.sushiwok.ui.countrycity.country.list.fragment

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
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity
import ru.zalririx.sushiwok.ui.countrycity.country.list.view.CountryListView
import ru.zalririx.sushiwok.ui.countrycity.flow.CountryCityFlowViewModel

class CountryListFragment : BaseAppFragment(
    titleResId = R.string.title_activity_countries
) {

    // Shared with the parent flow fragment
    private val viewModel by viewModels<CountryCityFlowViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as? BaseCompatActivity)?.let {
            // The title is set only when the host activity is a BaseCompatActivity; any other host
            // skips it.
            it.setToolbarTitle(getFragmentTitle())
        }

        lifecycleScope.launch {
            // The subscription restarts each time the fragment reaches STARTED and is cancelled
            // when it drops below it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.subscribeOnCountryList()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view, so each new view builds a fresh
        // one.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // Only the picked country's id is passed back to the shared view model.
                CountryListView(
                    stateFlow = viewModel.stateFlow,
                    onSelectCountry = { viewModel.setSelectedCountryId(it.id) }
                )
            }
        }
    }
}
