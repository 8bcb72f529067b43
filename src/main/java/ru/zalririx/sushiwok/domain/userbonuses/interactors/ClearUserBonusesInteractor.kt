/*
 * Clears the user bonuses through the repository; the call does not suspend and returns nothing.
 */
package ru.zalririx.sushiwok.domain.userbonuses.interactors

import ru.zalririx.sushiwok.domain.userbonuses.repository.UserBonusesRepository

class ClearUserBonusesInteractor(private val userBonusesRepository: UserBonusesRepository) {
    fun clearUserBonuses() {
        userBonusesRepository.clearUserBonuses()
    }
}
