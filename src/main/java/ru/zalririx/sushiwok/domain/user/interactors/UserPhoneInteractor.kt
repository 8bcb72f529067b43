package ru.zalririx.sushiwok.domain.user.interactors

import ru.zalririx.sushiwok.domain.user.repository.UserRepository
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber

/**
 * Thin pass-through to the repository; the phone string is not checked or parsed here.
 */
class UserPhoneInteractor(
    private val userInfoRepository: UserRepository
) {
    suspend fun getPhoneNumber(): PhoneNumber? {
        return userInfoRepository.getPhoneNumber()
    }

    suspend fun clearUserPhone() {
        userInfoRepository.clearUserPhone()
    }

    suspend fun setNewPhoneNumber(phoneNumberString: String) {
        userInfoRepository.setNewPhoneNumber(phoneNumberString)
    }
}
