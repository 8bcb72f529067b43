/*
 * Gets the current push token from Firebase, stores it in shared app info, then registers the
 * device with the backend using its UUID, API language and that token. The network call's Result
 * comes back unchanged, so callers see both transport failures and the response.
 */
package ru.zalririx.sushiwok.domain.launch

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.requestBody.DeviceIdentityBodyRequest
import ru.zalririx.sushiwok.push.getPushToken

class IdentifyDeviceInteractor(
    private val networkProvider: DINetworkLayerProvider,
    private val appInfoProvider: DIAppInfoProvider,
    private val localizationProvider: DILocalizationProvider
) {
    suspend fun refreshPushToken(): Result<NetBaseResponse?> {
        // suspendCoroutine waits until the callback resumes it, so if getPushToken never calls
        // back, this method never returns.
        val pushToken = suspendCoroutine { cont ->
            FirebaseMessaging.getInstance().getPushToken { cont.resume(it) }
        }
        // Stored before the request, so app info keeps the new token even if identification fails.
        appInfoProvider.appInfo.pushToken = pushToken
        val body = DeviceIdentityBodyRequest(
            tokenDevice = appInfoProvider.appInfo.deviceUUID.orEmpty(),
            lang = localizationProvider.localization.appApiLanguage,
            pushToken = pushToken
        )
        return networkProvider.network.processCall(
            networkProvider.network.client.identifyDevice(
                contType = body.resolveSignature(),
                body = body
            )
        )
    }
}
