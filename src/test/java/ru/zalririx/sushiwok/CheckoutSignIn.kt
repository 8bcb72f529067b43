package ru.zalririx.sushiwok

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel

/**
 * Signs a customer in as the sign-in screens do: the flow's view models, built by the app's own
 * factory, send the phone (the backend logs the SMS code), then submit the code; the app stores
 * the token in AppInfo (AppModule.appDic.appInfo.authToken).
 */
fun AppUser.signInForCheckout(phone: String = "9991234567") {
    val factory = AppModule.viewModelFactoryProducer.createViewModelFactory(AuthorizationViewModel::class)
    val flow = ViewModelProvider.create(ViewModelStore(), factory)[AuthorizationViewModel::class]
    flow.enterNumberViewModel.onPhoneChanged("+7$phone")
    flow.enterNumberViewModel.sendSMS(true)
    val digits = "7$phone"
    settle { StandInBackend.backend.smsCodes[digits] != null }
    val code = checkNotNull(StandInBackend.backend.smsCodes[digits]) { "no SMS code sent to +$digits" }.code
    val sms = flow.sendSmsCodeViewModel
    sms.onLoad()
    settle { sms.stateFlow.value.phoneNumber != null }
    sms.onCodeChanged(code.toString())
    sms.onSubmitClicked()
    settle { !AppModule.appDic.appInfo.authToken.isNullOrEmpty() && !sms.stateFlow.value.isLoading }
    check(!AppModule.appDic.appInfo.authToken.isNullOrEmpty()) { "no token after sign-in" }
}
