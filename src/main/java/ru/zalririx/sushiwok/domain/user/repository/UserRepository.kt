package ru.zalririx.sushiwok.domain.user.repository

import kotlinx.coroutines.flow.Flow
import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber

interface UserRepository {

    /**
     * Failure comes back as a failed Result; a success may still hold a null user.
     */
    suspend fun refreshUser(): Result<User?>
    suspend fun updateUser(newUser: User?): Boolean
    suspend fun updateToken(newValue: String?)
    suspend fun getPhoneNumber(): PhoneNumber?
    suspend fun clearUserPhone()
    suspend fun setNewPhoneNumber(phoneNumberString: String)
    /**
     * The flow emits null when no user is stored.
     */
    fun getUserFlow(): Flow<User?>
    suspend fun clearUser()
    suspend fun deleteUser(): Result<Boolean>

}
