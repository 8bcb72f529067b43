/*
 * Fetches the user's notification list and marks notifications as viewed over the network, running
 * each call on the injected dispatcher (IO by default) and wrapping each outcome in a Result from
 * the network layer's processCall.
 */
package ru.zalririx.sushiwok.data.usernotifications

import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.model.UserNotificationDto
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.requestBody.UserNotificationsMarkViewedBodyRequest

class RemoteUserNotificationDataSource(
    private val networkProvider: DINetworkLayerProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getUserNotifications(): Result<List<UserNotificationDto>?> = withContext(dispatcher) {
        val response = networkProvider.network.processCall(
            networkProvider.network.client.getUserNotificationsList()
        )
        // Keeps only notificationsList, so a null response gives a successful null and a failed
        // call stays a failure.
        return@withContext response.map { it?.notificationsList }
    }

    suspend fun markUserNotificationsAsViewed(notificationIds: Set<Long>): Result<NetBaseResponse?> = withContext(dispatcher) {
        // The ids come from a Set, so the request list never holds duplicates.
        val body = UserNotificationsMarkViewedBodyRequest(notificationIds.toList())
        // The signature comes from this body and is sent along with it.
        val signature = body.resolveSignature()
        networkProvider.network.processCall(
            networkProvider.network.client.markNotificationsViewed(signature, body)
        )
    }
}
