/*
 * Wraps the user network calls so each runs on the given dispatcher, IO by default, and returns
 * the network layer's processCall Result. Fetching and deleting take no input. Updating first
 * checks the stored auth token and the new user data, then builds a signed request body.
 */
package ru.zalririx.sushiwok.data.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.model.UserDto
import ru.zalririx.sushiwok.net.base.NetBaseErrorResponse
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.requestBody.UserUpdateBodyRequest
import ru.zalririx.sushiwok.net.response.UserResponse

class RemoteUserDataSource(
    private val appInfoProvider: DIAppInfoProvider,
    private val networkProvider: DINetworkLayerProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun getUser(): Result<UserResponse?> = withContext(dispatcher) {
        networkProvider.network.processCall(
            networkProvider.network.client.getUser()
        )
    }

    suspend fun updateUser(newUserDto: UserDto?): Result<NetBaseResponse?> = withContext(dispatcher) {
        val authToken = appInfoProvider.appInfo.authToken
        // If the token is null or empty, or the user data is null, this returns a failure naming
        // both values and makes no network call.
        if (authToken.isNullOrEmpty() || newUserDto == null) {
            return@withContext Result.failure(IllegalArgumentException("AuthToken: ${appInfoProvider.appInfo.authToken}, new user info: $newUserDto"))
        }

        val userInfo = UserUpdateBodyRequest.createFrom(newUserDto)
        // The signature is computed from the built body and sent alongside it.
        val signature = userInfo.resolveSignature()

        networkProvider.network.processCall(
            networkProvider.network.client.updateUser(
                signature,
                userInfo,
            )
        )
    }

    /**
     * A failed call stays a failure, because map only transforms successful results.
     */
    suspend fun deleteUser(): Result<Boolean> = withContext(dispatcher) {
        networkProvider.network.processCall(
            networkProvider.network.client.userDelete()
        ).map {
            // Deleted unless the server answered with an error response
            it !is NetBaseErrorResponse
        }
    }
}
