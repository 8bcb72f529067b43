/*
 * Runs the SMS-code screen of authorization. State holds the loaded phone number, the entered code
 * (digits only, at most six), the seconds left on a 30-second resend countdown and a loading flag.
 * onLoad fetches the phone and starts the countdown. A resend validates the phone and restarts the
 * countdown. Submit checks the code, calls logIn and sends Error results to messageNotification
 * and any other result to authorizationResultProgress. The countdown is cancelled when the view
 * model is cleared.
 */
package ru.zalririx.sushiwok.ui.authorization.sendsms

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult
import ru.zalririx.sushiwok.domain.authorization.AuthorizationUseCase
import ru.zalririx.sushiwok.domain.authorization.interactors.ValidatePhoneInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UserPhoneInteractor
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel.MessageNotification

class AuthorizationSendSmsCodeViewModel(
    private val userPhoneInteractor: UserPhoneInteractor,
    private val validatePhoneInteractor: ValidatePhoneInteractor,
    private val authorizationUseCase: AuthorizationUseCase
) : ViewModel() {
    /**
     * ttlRemained is whole seconds left on the countdown, or -1 when none is running; phoneNumber
     * stays null until onLoad's fetch completes.
     */
    data class State(
        val phoneNumber: PhoneNumber?,
        val smsCode: String,
        val ttlRemained: Long,
        val isLoading: Boolean
    )
    private var timer: CountDownTimer? = null
    /**
     * Starts with no phone, an empty code, no countdown and no loading.
     */
    private val _stateFlow = MutableStateFlow(State(null, "", -1, false))
    /**
     * hideMessage emits null here to clear the message currently shown.
     */
    private val _messageNotification = MutableSharedFlow<MessageNotification?>()
    private val _authorizationResultProgress = MutableSharedFlow<AuthorizationResult>()
    val authorizationResultProgress: SharedFlow<AuthorizationResult> = _authorizationResultProgress
    val stateFlow: StateFlow<State> = _stateFlow
    val messageNotification: SharedFlow<MessageNotification?> = _messageNotification
    fun onLoad() {
        viewModelScope.launch {
            // The fetch runs asynchronously while the countdown starts at once, so a submit or
            // resend before it finishes finds no phone and stops without a message.
            _stateFlow.value = _stateFlow.value.copy(phoneNumber = userPhoneInteractor.getPhoneNumber())
        }
        startTimer()
    }

    private fun startTimer() {
        // Cancels any running timer first, so repeated starts leave only one timer writing
        // ttlRemained.
        stopTimer()
        timer = object : CountDownTimer(TIMER_COUNTDOWN, TIMER_TICK_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29,500 ms left becomes 29.
                _stateFlow.value = _stateFlow.value.copy(ttlRemained = millisUntilFinished / 1000)
            }
            override fun onFinish() {
                // -1 marks the countdown as finished.
                _stateFlow.value = _stateFlow.value.copy(ttlRemained = -1)
                stopTimer()
            }
        }.start()
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }
    private fun showMessage(message: MessageNotification) {
        viewModelScope.launch {
            _messageNotification.emit(message)
        }
    }

    fun hideMessage() {
        viewModelScope.launch {
            _messageNotification.emit(null)
        }
    }

    /**
     * Non-digits are stripped before truncating, so "12-34 56 78" becomes "123456".
     */
    fun onCodeChanged(newValue: String) {
        _stateFlow.value = _stateFlow.value.copy(
            smsCode = newValue
                .replace(onlyDigitsRegex, "")
                .take(SMS_CODE_LENGTH)
        )
    }

    fun onSendSmsAgainClicked() {
        viewModelScope.launch {
            // The code is cleared even if the validation below fails. In that case the countdown
            // is not restarted.
            _stateFlow.value = _stateFlow.value.copy(smsCode = "")
            val phoneNumber = getOnlyDigitsPhone() ?: run {
                _stateFlow.value = _stateFlow.value.copy(isLoading = false)
                return@launch
            }
            // Any result other than Error restarts the countdown.
            val validationResult = validatePhoneInteractor.validatePhoneNumber(phoneNumber)
            when (validationResult) {
                is AuthorizationResult.Error -> {
                    showMessage(MessageNotification.Error(validationResult.message, validationResult.resId))
                }
                else -> {
                    startTimer()
                }
            }
        }
    }

    // Null when the phone number is missing or not a valid number
    private fun getOnlyDigitsPhone(): Long? {
        try {
            // A missing phone turns into "", whose toLong throws, so the method returns null.
            return (stateFlow.value.phoneNumber?.phoneOnlyDigits ?: "").toLong()
        } catch (e: Exception) {
            return null
        }
    }

    fun onSubmitClicked() {
        viewModelScope.launch {
            _stateFlow.value = _stateFlow.value.copy(isLoading = true)
            // The code is checked before the phone, so a short code shows WrongSms even when no
            // phone is loaded.
            if (stateFlow.value.smsCode.length != SMS_CODE_LENGTH) {
                showMessage(MessageNotification.WrongSms)
                _stateFlow.value = _stateFlow.value.copy(isLoading = false)
                return@launch
            }
            val phoneNumber = getOnlyDigitsPhone() ?: run {
                _stateFlow.value = _stateFlow.value.copy(isLoading = false)
                return@launch
            }
            val smsCode = try {
                // Leading zeros are lost here, so "000123" is passed to logIn as 123.
                stateFlow.value.smsCode.toInt()
            } catch (e: Exception) {
                showMessage(MessageNotification.WrongSms)
                _stateFlow.value = _stateFlow.value.copy(isLoading = false)
                return@launch
            }
            // The loading flag stays true until this call returns.
            val authResult = authorizationUseCase.logIn(phoneNumber, smsCode)
            when (authResult) {
                is AuthorizationResult.Error -> {
                    showMessage(MessageNotification.Error(authResult.message, authResult.resId))
                }
                else -> _authorizationResultProgress.emit(authResult)
            }
            // Loading is cleared after both the error path and the success path.
            _stateFlow.value = _stateFlow.value.copy(isLoading = false)
        }
    }

    /**
     * Auto-filled codes go through the same sanitizing and are submitted at once. If fewer than
     * six digits remain, the user sees WrongSms.
     */
    fun onSmsCodeReceived(smsCode: String) {
        onCodeChanged(smsCode)
        onSubmitClicked()
    }

    companion object {
        /**
         * Matches any single character that is not an ASCII digit.
         */
        private val onlyDigitsRegex = Regex("[^0-9]")
        private val SMS_CODE_LENGTH = 6

        private val TIMER_TICK_INTERVAL = 1000L // 1 sec
        private val TIMER_COUNTDOWN = 30000L // 30 sec
    }
}
