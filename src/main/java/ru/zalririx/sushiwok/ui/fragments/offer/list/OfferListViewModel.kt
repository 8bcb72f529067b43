/*
 * Exposes the interactor's offers as a StateFlow kept in viewModelScope.
 */
package ru.zalririx.sushiwok.ui.fragments.offer.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ru.zalririx.sushiwok.domain.offer.interactors.GetOfferListFlowInteractor
import ru.zalririx.sushiwok.model.Offer

class OfferListViewModel(
    getOfferListFlowInteractor: GetOfferListFlowInteractor
) : ViewModel() {
    /**
     * Starts with an empty list. The upstream stays collected while any subscriber exists and for
     * 5000 ms after the last one leaves, so a short stop and restart reuses it.
     */
    val offerListFlow: StateFlow<List<Offer>> = getOfferListFlowInteractor()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = listOf()
        )
}
