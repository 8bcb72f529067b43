package ru.zalririx.sushiwok.data.authorization

import kotlin.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.net.base.NetBaseResponse
import ru.zalririx.sushiwok.net.requestBody.UserRegistrationBodyRequest
import ru.zalririx.sushiwok.net.response.RegistrationResponse

/**
 * Calls a network service to perform phone number validation and user registration
 **/
class AuthorizationDataSource(
	val networkProvider: DINetworkLayerProvider,
	private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

	/**
	 * Function responsible for calling a service for phone number validation
	 **/
	suspend fun validatePhoneNumber (phoneNumber:Long): Result<NetBaseResponse?> =
		withContext(dispatcher) {
            // Runs on the injected dispatcher, which is IO unless one is passed in. The outcome
            // comes back as a Result.
            networkProvider.network.processCall(networkProvider.network.client.validatePhone(phoneNumber))
		}

	/**
	 * Function responsible for calling a service for user registration with the SMS code
	 **/
	suspend fun validateSmsCode(phoneNumber: Long, smsCode:Int): Result<RegistrationResponse?> =
		withContext(dispatcher){
            // The phone number travels as a string in the body, while the SMS code stays an Int.
            val body = UserRegistrationBodyRequest(phoneNumber.toString(), smsCode)
            // The signature is taken from the finished body and sent with it, so the body must
            // hold its final values first.
            val signature = body.resolveSignature()
            networkProvider.network.processCall(networkProvider.network.client.registerNewUser(signature, body))
		}
}
