/*
 * Exposes the repository's flow of the user's phone discount, whose values may be null, unchanged
 * to callers.
 */
package ru.zalririx.sushiwok.domain.userbonuses.interactors

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.userbonuses.repository.UserBonusesRepository

class GetUserPhoneDiscountFlow(private val userBonusesRepository: UserBonusesRepository) {
    fun userPhoneDiscountFlow(): Flow<Int?> {
        return userBonusesRepository.userPhoneDiscountFlow()
    }
}
