/*
 * Shows the user's past orders in a list and lets them reorder one by tapping it. The fragment
 * collects the view model's UI state while it is at least STARTED, and asks for a refresh in every
 * onStart, so each return to the screen reloads the history. A loading state shows a waiting
 * dialog. Success and failure states both carry an order list, which either replaces the adapter
 * contents or reveals the empty-state view.
 */
package ru.zalririx.sushiwok.ui.order.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.DividerItemDecoration
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.databinding.FragmentOffice3Binding
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.UiState
import ru.zalririx.sushiwok.ui.core.ViewBindingDelegate
import ru.zalririx.sushiwok.ui.dialogs.WaitingDialog
import ru.zalririx.sushiwok.ui.order.history.OrderHistoryViewModel.OrderState

class OrderHistoryFragment : BaseAppFragment(R.layout.fragment_office3, -1) {

    companion object {
        fun create(): OrderHistoryFragment {
            return OrderHistoryFragment()
        }
    }

    //Bindings
    private val binding by ViewBindingDelegate(this, FragmentOffice3Binding::class)

    //ViewModels
    internal val viewModel: OrderHistoryViewModel by viewModels()

    /**
     * Makes viewModels() build OrderHistoryViewModel through the factory from AppModule instead of
     * the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(OrderHistoryViewModel::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection is cancelled when the fragment stops and restarted when it starts again,
            // so updateUi is never called on a stopped fragment.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::updateUi)
            }
        }
    }

    override fun initUi() {
        with(binding.ordersList) {
            layoutManager = LinearLayoutManager(requireContext())
            val listener = OrderHistoryAdapter.Listener { order ->
                if (order.items == null) return@Listener
                viewModel.reorder(order)
            }
            adapter = OrderHistoryAdapter(listener)
            addItemDecoration(DividerItemDecoration(requireContext(), 0))
        }
    }

    /**
     * Safe casts return null before initUi has set the adapter or layout manager, which turns the
     * calls through them into no-ops.
     */
    private val adapter get() = binding.ordersList.adapter as? OrderHistoryAdapter

    private val layoutManager  get() = binding.ordersList.layoutManager as? LinearLayoutManager

    override fun onStart() {
        super.onStart()
        viewModel.refreshOrderHistory()
    }

    private fun updateUi(state: UiState<OrderState, OrderState>) {
        when {
            state.isLoading() -> {
                WaitingDialog.showWaitingDialog(this, false)
            }
            state.isFailure() -> {
                WaitingDialog.hideWaitingDialog(this)
                // A failure also carries an OrderState, so its list is shown the same way as on
                // success.
                updateOrders(state.getFailureOrNull()?.list)
            }
            state.isSuccess() -> {
                WaitingDialog.hideWaitingDialog(this)
                updateOrders(state.getOrNull()?.list)
            }
        }
    }

    private fun updateOrders(orders: List<Order>?) {
        // A null or empty list only shows noOrders and leaves the adapter's previous items in
        // place.
        if (orders.isNullOrEmpty()) {
            binding.noOrders.visibility = View.VISIBLE
            return
        }

        binding.noOrders.visibility = View.GONE
        adapter?.submitList(orders)
        // Waits 200 ms so the submitted list can be applied before the list scrolls back to the
        // first order.
        lifecycleScope.launch {
            delay(200)
            layoutManager?.scrollToPositionWithOffset(0, 0)
        }
    }
}
