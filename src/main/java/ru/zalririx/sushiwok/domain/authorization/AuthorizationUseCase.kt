/*
 * Logs a user in by phone number and SMS code. The code is validated first, and a LoggedIn
 * result's token is stored. Then six refresh jobs run concurrently, and only one of them yields
 * the user. That user is saved with subscription flags from the settings manager. The login result
 * is returned only if the user was obtained. Token storage happens before any refresh starts.
 */
package ru.zalririx.sushiwok.domain.authorization

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.domain.authorization.interactors.ValidateSmsCodeInteractor
import ru.zalririx.sushiwok.domain.launch.IdentifyDeviceInteractor
import ru.zalririx.sushiwok.domain.order.interactors.RefreshUserOrderHistoryInteractor
import ru.zalririx.sushiwok.domain.product.interactors.RefreshFavoritesInteractor
import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.domain.user.interactors.RefreshUserInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UpdateUserInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UpdateUserTokenInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UserSettingsManager
import ru.zalririx.sushiwok.domain.userbonuses.interactors.UpdateUserBonusesInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.SyncUserNotificationsInteractor

class AuthorizationUseCase(
    private val validateSmsCodeInteractor: ValidateSmsCodeInteractor,
    private val refreshUserInteractor: RefreshUserInteractor,
    private val updateUserBonusesInteractor: UpdateUserBonusesInteractor,
    private val refreshUserFavoritesInteractor: RefreshFavoritesInteractor,
    private val syncUserNotificationsInteractor: SyncUserNotificationsInteractor,
    private val refreshUserOrderHistoryInteractor: RefreshUserOrderHistoryInteractor,
    private val identifyDeviceInteractor: IdentifyDeviceInteractor,
    private val updateUserTokenInteractor: UpdateUserTokenInteractor,
    private val updateUserInteractor: UpdateUserInteractor,
    private val userSettingsManager: UserSettingsManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Runs all steps on the injected dispatcher, which is IO unless another is passed in.
     */
    suspend fun logIn(phoneNumber: Long, smsCode: Int): AuthorizationResult = withContext(dispatcher) {
        val validateResult = validateSmsCodeInteractor.validateSmsCode(phoneNumber, smsCode)
        if (validateResult is AuthorizationResult.Error) return@withContext validateResult
        // Any other non-error outcome, such as NumberSuccessfullyValidated, carries no login data
        // here, so it becomes a generic data error.
        if (validateResult !is AuthorizationResult.LoggedIn) return@withContext AuthorizationResult.Error(
            resId = R.string.common_warning_get_data_error
        )
        // The token is null when the validation carried no data; it is passed on unchanged either
        // way.
        val token = validateResult.data?.token
        updateUserTokenInteractor.updateToken(token)
        // Only the RefreshUserInteractor job writes this; it stays null if that refresh returns a
        // failed Result.
        var user: User? = null
        // Refresh all user-related data in parallel; only the refreshed user is kept
        listOf(
            refreshUserInteractor,
            updateUserBonusesInteractor,
            refreshUserFavoritesInteractor,
            syncUserNotificationsInteractor,
            refreshUserOrderHistoryInteractor,
            identifyDeviceInteractor
        )
            .map {
                // Each job starts at once as a child of the withContext scope; awaitAll waits for
                // all of them and rethrows an exception thrown by any job.
                async {
                    // Dispatch is by interactor type, so list order does not affect results; none
                    // of the six entries reaches the else branch.
                    when (it) {
                        is RefreshUserInteractor -> user = it.refreshUser().getOrNull()
                        is UpdateUserBonusesInteractor -> it.updateUserBonuses()
                        is RefreshFavoritesInteractor -> it.refreshFavorites()
                        is SyncUserNotificationsInteractor -> it.sync()
                        is RefreshUserOrderHistoryInteractor -> it.refreshUserOrderHistory()
                        is IdentifyDeviceInteractor -> it.refreshPushToken()
                        else -> Unit
                    }
                }
            }
            .awaitAll()
        // Both sms and email subscription take the same single setting. Because let is not
        // null-safe here, updateUser is also called, with null, when the user refresh failed.
        user?.copy(
            smsSubscription = userSettingsManager.isSubscriptionEnabled,
            emailSubscription = userSettingsManager.isSubscriptionEnabled
        )
            .let { updateUserInteractor.updateUser(it) }
        // A non-null user returns the original LoggedIn result; otherwise the login reports a data
        // error even though the token was already stored.
        user?.let { validateResult } ?: AuthorizationResult.Error(resId = R.string.common_warning_get_data_error)
    }
}
