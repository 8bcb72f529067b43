/*
 * Defines the bonuses store: fetching returns a Result so failures reach callers, while discount
 * updates and clearing return nothing.
 */
package ru.zalririx.sushiwok.domain.userbonuses.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.model.UserBonuses

interface UserBonusesRepository {
    suspend fun getUserBonuses(): Result<UserBonuses?>

    suspend fun updateUserDiscount(discount: Int?)

    fun clearUserBonuses()
    fun userPhoneDiscountFlow(): Flow<Int?>
}
