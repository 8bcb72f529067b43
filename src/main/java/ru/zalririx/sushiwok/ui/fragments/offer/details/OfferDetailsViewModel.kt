package ru.zalririx.sushiwok.ui.fragments.offer.details

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ru.zalririx.sushiwok.application.deeplink.DeepLink
import ru.zalririx.sushiwok.domain.offer.OfferAndProducts
import ru.zalririx.sushiwok.domain.offer.interactors.GetOfferAndProductsFlowInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.ui.activities.ContextUtils

/**
 * The offer shown on the details screen, with its products, found by the fetch option the screen
 * was opened with.
 */
class OfferDetailsViewModel(
    argument: OfferDetailsFetchOption,
    getOfferAndProductsFlowInteractor: GetOfferAndProductsFlowInteractor
) : ViewModel() {

    /** Null until the offer is found. */
    val offerAndProductsFlow: StateFlow<OfferAndProducts?> = getOfferAndProductsFlowInteractor
        .getFlow(argument)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    /** Opens the offer's deep link in the app; an empty or unknown link does nothing. */
    fun openLinkIfExists(context: Context?, link: String?) {
        if (context == null || link.isNullOrEmpty()) return
        val deepLink = DeepLink.parse(Uri.parse(link)) ?: return
        ContextUtils.deeplinkIntent(context, deepLink)
    }
}
