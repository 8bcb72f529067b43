/*
 * Resets all locally held user data in one suspend call by running each clear interactor in a
 * fixed order, ending with the support-chat session.
 */
package ru.zalririx.sushiwok.domain.user.interactors

import ru.zalririx.sushiwok.domain.order.interactors.ClearOrdersInteractor
import ru.zalririx.sushiwok.domain.product.interactors.ClearFavoriteListInteractor
import ru.zalririx.sushiwok.domain.productgift.interactors.ClearUserGiftsInteractor
import ru.zalririx.sushiwok.domain.support_chat.DeleteSupportChatSessionInteractor
import ru.zalririx.sushiwok.domain.userbonuses.interactors.ClearUserBonusesInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.ClearUserNotificationsInteractor

class ResetUserDataInteractor(
    private val clearFavoriteListInteractor: ClearFavoriteListInteractor,
    private val clearUserGiftsInteractor: ClearUserGiftsInteractor,
    private val clearOrdersInteractor: ClearOrdersInteractor,
    private val clearUserNotificationsInteractor: ClearUserNotificationsInteractor,
    private val clearUserInteractor: ClearUserInteractor,
    private val clearUserBonusesInteractor: ClearUserBonusesInteractor,
    private val deleteSupportChatSessionInteractor: DeleteSupportChatSessionInteractor,
) {
    suspend fun resetUserData() {
        // Steps run one after another with no try/catch, so an exception from any step skips every
        // later one.
        clearUserInteractor.clearUser()
        clearFavoriteListInteractor.clearFavorites()
        clearUserGiftsInteractor.clearUserGifts()
        clearOrdersInteractor.clearOrders()
        clearUserNotificationsInteractor.clearUserNotifications()
        clearUserBonusesInteractor.clearUserBonuses()
        // Builds a Webim session from the account and location strings and destroys it with
        // visitor data cleared.
        deleteSupportChatSessionInteractor.clearSessionData()
    }
}
