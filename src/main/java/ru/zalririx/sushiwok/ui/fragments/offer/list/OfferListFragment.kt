/*
 * Shows the offer list and opens an offer's details on tap. onCreate starts collecting the view
 * model's StateFlow, initUi postpones the enter transition and installs the adapter, and each
 * emitted list goes through updateList. That call refreshes the toolbar, toggles the empty-state
 * group, submits the list and resumes the postponed transition before the next draw.
 */
package ru.zalririx.sushiwok.ui.fragments.offer.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.databinding.FragmentOfferListBinding
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.model.Offer
import ru.zalririx.sushiwok.ui.FragmentsCoordinatorImpl
import ru.zalririx.sushiwok.ui.Screens
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.SharedElementTransitionAnimatable
import ru.zalririx.sushiwok.ui.core.ViewBindingDelegate

class OfferListFragment : BaseAppFragment(R.layout.fragment_offer_list, -1), SharedElementTransitionAnimatable {
    private val binding by ViewBindingDelegate(this, FragmentOfferListBinding::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is tied to the fragment's own lifecycle and runs only while it is at least
        // STARTED, after the view and binding exist. On each restart the StateFlow replays its
        // current value, so the list is redrawn.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.offerListFlow.collect {
                    updateList(it)
                }
            }
        }

        exitTransition = Fade()
    }

    override fun initUi() {
        // Held until updateList runs, so the shared-element return animation waits for rows to be
        // laid out.
        postponeEnterTransition()
        // The tapped view is kept weakly as the shared element for the transition to the details
        // screen, which is found by offer id.
        binding.offerListRv.adapter = OfferAdapter(listener = { offerId, view ->
            router.push(Screens.OfferDetails(OfferDetailsFetchOption.OfferId(offerId)))
            sharedViews = listOf(WeakReference(view))
        })
        binding.offerListRv.layoutManager = LinearLayoutManager(context)
    }

    private fun updateList(list: List<Offer>) {
        (activity as? MainActivity)?.updateToolbar(FragmentsCoordinatorImpl.BackStackState.OFFER_LIST)
        // The view model's initial empty list shows this group until real data arrives.
        binding.noOfferGroup.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

        (binding.offerListRv.adapter as? OfferAdapter)?.submitList(list)
        (view as? ViewGroup)?.doOnPreDraw { startPostponedEnterTransition() }
    }

    //region viewModel
    private val viewModel: OfferListViewModel by viewModels()

    /**
     * Used by the viewModels() delegate above to construct OfferListViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(OfferListViewModel::class)

    //endregion
    companion object {
        fun create() = OfferListFragment()
    }

    //region SharedElementTransitionAnimatable
    override var sharedViews: List<WeakReference<View>> = emptyList()
    //endregion
}
