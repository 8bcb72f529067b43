/*
 * Works out which profile tabs are visible and which tab to reopen. Notification, favorite and
 * gift flows are reduced to non-empty flags and held eagerly, and a promo flag is set only once
 * onStart has fetched user bonuses. combine passes all four flags to updatePagesState, which
 * switches entries of a fixed ordered template and drops hidden ones. Because hidden tabs are
 * removed, a pager position maps to a page only through the current pagesState list.
 */
package ru.zalririx.sushiwok.ui.profile.flow.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.domain.product.interactors.GetFavoriteListFlowInteractor
import ru.zalririx.sushiwok.domain.productgift.interactors.GetProductGiftFlowInteractor
import ru.zalririx.sushiwok.domain.userbonuses.interactors.UpdateUserBonusesInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.GetUserNotificationsFlowInteractor

class ProfileViewModel(
    private var deferredInitialPage: ProfilePage?,
    private val updateUserBonusesInteractor: UpdateUserBonusesInteractor,
    getUserNotificationsFlowInteractor: GetUserNotificationsFlowInteractor,
    getFavoriteListFlowInteractor: GetFavoriteListFlowInteractor,
    getProductGiftFlowInteractor: GetProductGiftFlowInteractor,
) : ViewModel() {
    /**
     * Starts at the first template page and changes only through saveLastVisitedPage.
     */
    private var lastSelectedPage = ProfilePage.PROFILE_INFO
    /**
     * Fixed tab order: PROFILE_INFO and PERSONAL_ORDER_LIST stay shown, and the other four start
     * hidden and are switched by updatePagesState.
     */
    private val initialPagesState = listOf(
        ProfilePageState(page = ProfilePage.PROFILE_INFO, shouldShow = true),
        ProfilePageState(page = ProfilePage.PERSONAL_GIFT_LIST, shouldShow = false),
        ProfilePageState(page = ProfilePage.PERSONAL_PROMO_LIST, shouldShow = false),
        ProfilePageState(page = ProfilePage.FAVORITE_PRODUCT_LIST, shouldShow = false),
        ProfilePageState(page = ProfilePage.PERSONAL_ORDER_LIST, shouldShow = true),
        ProfilePageState(page = ProfilePage.PERSONAL_NOTIFICATION_LIST, shouldShow = false),
    )
    /**
     * Stays false until the bonuses update finishes, and a null result or an empty promo list also
     * gives false.
     */
    private val promoCodesVisibilityFlow = MutableStateFlow(false)
    /**
     * Started eagerly so the flag is current even while pagesState has no subscribers.
     */
    private val userNotificationFlow = getUserNotificationsFlowInteractor
        .getUserNotificationsFlow()
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val favoritesFlow = getFavoriteListFlowInteractor
        .getFavoritesFlow()
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    private val productGiftsFlow = getProductGiftFlowInteractor
        .getProductGiftFlow()
        .map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Until the first combined value arrives, subscribers see only the two always-shown tabs.
     */
    val pagesState: StateFlow<List<ProfilePageState>> = combine(
        userNotificationFlow,
        favoritesFlow,
        productGiftsFlow,
        promoCodesVisibilityFlow,
        ::updatePagesState,
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), initialPagesState.filter { it.shouldShow })

    fun onStart() {
        // Each call launches a fresh bonuses update, and its result overwrites the promo flag, so
        // a later call can hide the promo tab again.
        viewModelScope.launch {
            (updateUserBonusesInteractor
                .updateUserBonuses()
                ?.promoCodes
                ?.isNotEmpty() == true)
                .run { promoCodesVisibilityFlow.value = this }
        }
    }

    fun saveLastVisitedPage(position: Int) {
        // The position indexes the filtered list: with notifications and favorites shown, it is
        // PROFILE_INFO, FAVORITE_PRODUCT_LIST, PERSONAL_ORDER_LIST, PERSONAL_NOTIFICATION_LIST, so
        // position 1 stores FAVORITE_PRODUCT_LIST, and an out-of-range position keeps the old
        // page.
        lastSelectedPage = pagesState.value.getOrNull(position)?.page ?: return
    }

    // The deferred initial page is returned once, and only if it is currently shown
    fun getLastVisitedPage(): ProfilePage {
        val initialPage = deferredInitialPage ?: return lastSelectedPage
        // While the initial page is hidden, it stays deferred and is checked again on the next
        // call.
        val shouldUseInitialPage = pagesState.value.any { it.page == initialPage && it.shouldShow }
        val visitedPage = if (shouldUseInitialPage) initialPage else lastSelectedPage

        if (shouldUseInitialPage) {
            deferredInitialPage = null
        }

        return visitedPage
    }

    private fun updatePagesState(
        shouldShowUserNotificationPage: Boolean,
        shouldShowFavoritePage: Boolean,
        shouldShowProductGiftPage: Boolean,
        shouldShowPromoCodePage: Boolean,
    ): List<ProfilePageState> = initialPagesState
        .map { pageState ->
            when (pageState.page) {
                ProfilePage.PERSONAL_NOTIFICATION_LIST -> pageState.copy(shouldShow = shouldShowUserNotificationPage)
                ProfilePage.FAVORITE_PRODUCT_LIST -> pageState.copy(shouldShow = shouldShowFavoritePage)
                ProfilePage.PERSONAL_GIFT_LIST -> pageState.copy(shouldShow = shouldShowProductGiftPage)
                ProfilePage.PERSONAL_PROMO_LIST -> pageState.copy(shouldShow = shouldShowPromoCodePage)
                else -> pageState
            }
        }.filter { it.shouldShow }

    companion object {
        const val PROFILE_PAGE = "profile_page"
    }
}
