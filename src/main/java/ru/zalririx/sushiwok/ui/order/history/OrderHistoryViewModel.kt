/*
 * Holds the order-history screen state as a read-only `StateFlow` that starts in loading.
 * `refreshOrderHistory` resets it to loading, calls the refresh interactor in `viewModelScope`,
 * and maps the returned `Result` to success or failure. Both outcomes carry an `OrderState`, so
 * the UI always has a list to render. `reorder` passes straight through to its interactor without
 * touching the state.
 */
package ru.zalririx.sushiwok.ui.order.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.zalririx.sushiwok.domain.order.interactors.RefreshUserOrderHistoryInteractor
import ru.zalririx.sushiwok.domain.order.interactors.RepeatOrderInteractor
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.ui.core.UiState

class OrderHistoryViewModel(
    private val refreshUserOrderHistoryInteractor: RefreshUserOrderHistoryInteractor,
    private val repeatOrderInteractor: RepeatOrderInteractor,
) : ViewModel() {

    private val _uiState = MutableStateFlow<UiState<OrderState, OrderState>>(UiState.loading())

    val uiState: StateFlow<UiState<OrderState, OrderState>> = _uiState.asStateFlow()

    /**
     * The same wrapper fills both type slots of `UiState`, so a failure can still carry an empty
     * list.
     */
    data class OrderState(val list: List<Order>)


    fun refreshOrderHistory() {
        viewModelScope.launch {
            // Each refresh shows loading again, even after an earlier success.
            _uiState.value = UiState.loading()
            val orders = refreshUserOrderHistoryInteractor.refreshUserOrderHistory()

            if (orders.isSuccess)
                // A success whose value is null becomes an empty list rather than a null state.
                _uiState.value = UiState.success(OrderState(orders.getOrNull() ?: emptyList()))
            if (orders.isFailure)
                _uiState.value = UiState.failure(OrderState(emptyList()))
        }
    }

    fun reorder(order: Order) {
        repeatOrderInteractor.repeatOrder(order)
    }
}
