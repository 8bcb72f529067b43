/*
 * Fetches user bonuses from the repository, returning null both on failure and when none came
 * back.
 */
package ru.zalririx.sushiwok.domain.userbonuses.interactors

import ru.zalririx.sushiwok.domain.userbonuses.repository.UserBonusesRepository
import ru.zalririx.sushiwok.model.UserBonuses

class GetUserBonusesInteractor(private val userBonusesRepository: UserBonusesRepository) {
    suspend fun refreshUserBonuses(): UserBonuses? {
        return userBonusesRepository.getUserBonuses().getOrNull()
    }
}
