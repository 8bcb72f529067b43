/*
 * Combines a remote source of user data with a local store. Refreshing and updating write locally
 * only after the remote call succeeds, while token, phone and clearing go straight to the local
 * store. Users handed back, as a result or a flow, are built with the locally stored phone number.
 */
package ru.zalririx.sushiwok.domain.user.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.zalririx.sushiwok.data.user.LocalUserDataSource
import ru.zalririx.sushiwok.data.user.RemoteUserDataSource
import ru.zalririx.sushiwok.db.entities.UserEntity
import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.domain.user.asUser
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber

class UserRepositoryImpl(
    private val remoteDataSource: RemoteUserDataSource,
    private val localDataSource: LocalUserDataSource
) : UserRepository {
    /**
     * The response is mapped to its userDto, which may be null; on success the local user is
     * replaced by that converted entity, or by null when the response holds no user.
     */
    override suspend fun refreshUser(): Result<User?> {
        val updateUserResult = remoteDataSource.getUser()
            .map { response ->
                response?.userDto
            }
        // The local user is overwritten only when the request succeeded
        if (updateUserResult.isSuccess) localDataSource.updateUser(updateUserResult.getOrNull()?.let { UserEntity.convertToEntity(it) })
        // The phone number passed to asUser comes from local storage, not from the response.
        return updateUserResult.map { userDto -> userDto?.asUser(getPhoneNumber()) }
    }

    /**
     * Returns false without a network call when newUser is null or no user is stored locally;
     * otherwise it copies the editable fields onto the stored entity and sends them remotely.
     */
    override suspend fun updateUser(newUser: User?): Boolean {
        if (newUser==null) return false

        val entity = getUser() ?: return false

        entity.name = newUser.name
        entity.email = newUser.email
        entity.smsSubscription = newUser.smsSubscription
        entity.phoneSubscription = newUser.phoneSubscription
        entity.emailSubscription = newUser.emailSubscription
        entity.birthDay = newUser.birthDate

        val userDto = entity.convertToModel()

        return remoteDataSource.updateUser(userDto)
            .onSuccess {
                // Local storage is written only after the server accepts the change, and the
                // result is that remote success.
                localDataSource.updateUser(entity)
            }.isSuccess
    }

    override suspend fun updateToken(newValue: String?) {
        localDataSource.updateToken(newValue)
    }

    override suspend fun getPhoneNumber(): PhoneNumber? {
        return localDataSource.getPhoneNumber()
    }

    override suspend fun clearUserPhone() {
        localDataSource.clearUserPhone()
    }

    override suspend fun setNewPhoneNumber(phoneNumberString: String?) {
        localDataSource.setNewPhoneNumber(phoneNumberString)
    }

    /**
     * Every emission from local storage reads the phone number again, so each User carries the
     * phone stored at that moment.
     */
    override fun getUserFlow(): Flow<User?> =
        localDataSource.getUserFlow().map { entity ->
            entity?.asUser(getPhoneNumber())
        }

    override suspend fun clearUser() {
        localDataSource.clearUser()
    }

    /**
     * Only the remote account is deleted here; local data is removed separately through clearUser.
     */
    override suspend fun deleteUser(): Result<Boolean> {
        return remoteDataSource.deleteUser()
    }

    private suspend fun getUser(): UserEntity? {
        return localDataSource.getUser()
    }

}
