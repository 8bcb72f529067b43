/*
 * Writes a new, possibly null, user discount through the repository as a suspending call with no
 * result.
 */
package ru.zalririx.sushiwok.domain.userbonuses.interactors

import ru.zalririx.sushiwok.domain.userbonuses.repository.UserBonusesRepository

class UpdateUserDiscountInteractor(private val userBonusesRepository: UserBonusesRepository) {
    suspend fun updateUserDiscount(discount: Int?) {
        userBonusesRepository.updateUserDiscount(discount)
    }
}
