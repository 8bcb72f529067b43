/*
 * Refreshes the user bonuses, then hands their discount to the discount interactor and their
 * products, each converted to a ProductGift, to the gift interactor, and returns the bonuses.
 */
package ru.zalririx.sushiwok.domain.userbonuses.interactors

import ru.zalririx.sushiwok.db.domain.ProductGift
import ru.zalririx.sushiwok.domain.productgift.interactors.UpdateUserGiftsInteractor
import ru.zalririx.sushiwok.model.UserBonuses

class UpdateUserBonusesInteractor(private val getUserBonusesInteractor: GetUserBonusesInteractor, private val updateUserDiscountInteractor: UpdateUserDiscountInteractor, private val updateUserGiftsInteractor: UpdateUserGiftsInteractor) {
    suspend fun updateUserBonuses(): UserBonuses? {
        val userBonuses = getUserBonusesInteractor.refreshUserBonuses()
        // Runs even when the fetch failed, so both updates then receive null.
        updateUserDiscountInteractor.updateUserDiscount(userBonuses?.discount)
        updateUserGiftsInteractor.updateUserGifts(userBonuses?.products?.map {
            ProductGift.fromApi(it)
        })
        return userBonuses
    }
}
