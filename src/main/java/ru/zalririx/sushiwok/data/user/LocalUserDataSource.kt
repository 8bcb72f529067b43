/*
 * Keeps the signed-in user's local state in three stores: the user row in the database through
 * userDao, the phone number in preferences, and the auth token on the app info object. Writes and
 * the phone read switch to the injected dispatcher, IO by default. getUserFlow and getUser call
 * the DAO without switching. clearUser resets all three stores in one call.
 */
package ru.zalririx.sushiwok.data.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.db.entities.UserEntity
import ru.zalririx.sushiwok.di.DILocalDataSourceProvider
import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber
import ru.zalririx.sushiwok.util.PreferencesManager

class LocalUserDataSource(
    private val localizationProvider: DILocalizationProvider,
    private val appInfoProvider: DIAppInfoProvider,
    localDataSourceProvider: DILocalDataSourceProvider,
    private val preferencesManager: PreferencesManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * The DAO is fetched once at construction, so the database must already be available when this
     * class is built.
     */
    private val userDao = localDataSourceProvider.database.userDao()

    fun getUserFlow(): Flow<UserEntity?> {
        return userDao.getUserFlow()
    }

    suspend fun getUser(): UserEntity? {
        return userDao.getUser()
    }

    suspend fun updateUser(userEntity: UserEntity?) {
        withContext(dispatcher) {
            // A null user deletes every user row instead of upserting, so null stands for no
            // signed-in user.
            if (userEntity == null) {
                userDao.deleteAllSuspend()
            } else {
                userDao.upsertSuspend(userEntity)
            }
        }
    }

    suspend fun getPhoneNumber(): PhoneNumber? {
        return withContext(dispatcher) {
            // Returns null when no phone is stored. Otherwise it wraps the stored raw string
            // together with the localization provider.
            preferencesManager.getUserPhone()?.let {
                PhoneNumber(
                    rawNumber = it,
                    localizationProvider = localizationProvider,
                )
            }
        }
    }

    suspend fun clearUserPhone() {
        withContext(dispatcher) {
            preferencesManager.setUserPhone(null)
        }
    }

    /**
     * Passing null clears the stored phone, just as clearUserPhone does.
     */
    suspend fun setNewPhoneNumber(phoneNumberString: String?) {
        withContext(dispatcher) {
            preferencesManager.setUserPhone(phoneNumberString)
        }
    }

    suspend fun updateToken(newValue: String?) {
        withContext(dispatcher) {
            appInfoProvider.appInfo.authToken = newValue
        }
    }

    suspend fun clearUser() {
        withContext(dispatcher) {
            // The token, user rows and preferences are cleared in sequence inside one dispatcher
            // switch. A failure partway leaves the later stores untouched.
            appInfoProvider.appInfo.authToken = null
            userDao.deleteAllSuspend()
            preferencesManager.clearUser()
        }
    }
}
