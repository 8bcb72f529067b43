/*
 * Shows a list of static pages as Compose content and opens a details dialog for a chosen page.
 * The view model comes from a factory built by AppModule and is created lazily on first access.
 * While the fragment is at least started, one coroutine keeps the view model's page-list
 * subscription running and another collects dialog navigation events. Page clicks go to the view
 * model's showStaticPage, and each DialogState event dismisses open dialogs before showing the
 * page description.
 */
package ru.zalririx.sushiwok.ui.staticpage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.domain.staticpage.StaticPage
import ru.zalririx.sushiwok.ui.compose.theme.AppTheme
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity
import ru.zalririx.sushiwok.ui.dialogs.StaticPageDetailsDialog
import ru.zalririx.sushiwok.ui.dialogs.core.CONFIRM_ACTION
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.dismissAllDialogs
import ru.zalririx.sushiwok.ui.staticpage.StaticPageListViewModel
import ru.zalririx.sushiwok.ui.staticpage.StaticPageListViewModel.DialogState
import ru.zalririx.sushiwok.ui.staticpage.view.StaticPageListView

class StaticPageListFragment : BaseAppFragment(
        titleResId = R.string.title_activity_terms_and_conditions
) {
    /**
     * Overridden so that viewModels() below builds the view model with the AppModule factory
     * instead of the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * The getter above reads this only when the view model is first created, after construction,
     * so it is already set.
     */
    private val viewModelFactory = AppModule.viewModelFactoryProducer.createViewModelFactory(
        StaticPageListViewModel::class)

    private val viewModel by viewModels<StaticPageListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? BaseCompatActivity)?.setToolbarTitle(getFragmentTitle())

        // repeatOnLifecycle cancels this block when the fragment drops below STARTED and runs it
        // again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.subscribeOnStaticPageList()
            }
        }

        // A separate coroutine, so collecting dialog events does not wait on the subscription call
        // above.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dialogNavigation.collect { state ->
                    dismissAllDialogs()
                    when (state) {
                        is DialogState.StaticPageDialog -> showStaticPageDialog(state.staticPage)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the lifecycle of the view tree this view is
            // attached to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    StaticPageListView(
                        stateFlow = this@StaticPageListFragment.viewModel.stateFlow,
                        onPageClicked = remember(this@StaticPageListFragment.viewModel) {
                            this@StaticPageListFragment.viewModel::showStaticPage
                        }
                    )
                }
            }
        }

    /**
     * Only a confirm action is offered, and this fragment receives the dialog result.
     */
    private fun showStaticPageDialog(staticPage: StaticPage) =
        StaticPageDetailsDialog
            .showDialogForResult(
                resultListener = this,
                message = staticPage.description,
                actions = listOf(DialogAction.CONFIRM_ACTION)
            )

    companion object {
        fun newInstance(): StaticPageListFragment = StaticPageListFragment()
    }
}
