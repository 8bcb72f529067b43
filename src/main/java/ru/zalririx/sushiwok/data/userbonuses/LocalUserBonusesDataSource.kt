/*
 * Holds user bonus data on the device. The bonuses object goes into the injected storage slot, and
 * the phone discount is written to and observed through preferences, with writes on the given
 * dispatcher.
 */
package ru.zalririx.sushiwok.data.userbonuses

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.data.userbonuses.storage.UserBonusesStorage
import ru.zalririx.sushiwok.model.UserBonuses
import ru.zalririx.sushiwok.util.PreferencesManager

class LocalUserBonusesDataSource(
    private val storage: UserBonusesStorage,
    private val preferencesManager: PreferencesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    suspend fun updateUserDiscount(discount: Int?) {
        withContext(dispatcher) {
            // A null discount is written as 0.
            preferencesManager.updateUserPhoneDiscount(discount ?: 0)
        }
    }

    fun saveUserBonuses(userBonuses: UserBonuses?) {
        // Passing null here has the same effect as clearUserBonuses.
        storage.userBonuses = userBonuses
    }

    fun clearUserBonuses() {
        storage.userBonuses = null
    }

    fun userPhoneDiscountFlow(): Flow<Int?> =
        preferencesManager.userPhoneDiscountFlow()
}
