/*
 * Clears the user's gifts by delegating straight to the repository's suspend clearGifts call.
 */
package ru.zalririx.sushiwok.domain.productgift.interactors

import ru.zalririx.sushiwok.domain.productgift.repository.ProductGiftRepository

class ClearUserGiftsInteractor(
    private val repository: ProductGiftRepository,
) {

    suspend fun clearUserGifts() = repository.clearGifts()

}
