package ru.zalririx.sushiwok.ui.authorization.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.domain.authorization.AuthorizationResult
import ru.zalririx.sushiwok.domain.authorization.interactors.ValidatePhoneInteractor
import ru.zalririx.sushiwok.domain.launch.IdentifyDeviceInteractor
import ru.zalririx.sushiwok.domain.staticpage.StaticPage
import ru.zalririx.sushiwok.domain.staticpage.interactors.GetStaticPageListFlowInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UserPhoneInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UserSettingsManager
import ru.zalririx.sushiwok.extensions.copyButReplace
import ru.zalririx.sushiwok.libphonenumber.PhoneNumber
import ru.zalririx.sushiwok.libphonenumber.PhoneNumberValidator
import ru.zalririx.sushiwok.libphonenumber.PhoneNumberValidatorDelegate
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel.MessageNotification

class AuthorizationPhoneNumberViewModel constructor(
    private val networkProvider: DINetworkLayerProvider,
    localizationProvider: DILocalizationProvider,
    subscribeOnStaticPageListInteractor: GetStaticPageListFlowInteractor,
    private val identifyDeviceInteractor: IdentifyDeviceInteractor,
    private val validatePhoneInteractor: ValidatePhoneInteractor,
    private val userPhoneInteractor: UserPhoneInteractor,
    private val userSettingsManager: UserSettingsManager
) : ViewModel() {

    data class State(
        val checkBoxes: List<AuthorizationCheckboxItem>,
        val isLoading: Boolean
    ) {

        companion object {
            /**
             * Every checkbox starts checked. staticPage stays null until the static page list
             * arrives.
             */
            val default: State =
                State(
                    listOf(
                        AuthorizationCheckboxItem(
                            identifier = "rules",
                            mainTextResId = R.string.auth_checkbox1_text_1,
                            urlTextResId = R.string.auth_checkbox1_text_2,
                            staticPage = null,
                            checked = true
                        ),
                        AuthorizationCheckboxItem(
                            identifier = "terms",
                            mainTextResId = R.string.auth_checkbox2_text_1,
                            urlTextResId = R.string.auth_checkbox2_text_2,
                            staticPage = null,
                            checked = true
                        ),
                        AuthorizationCheckboxItem(
                            identifier = null,
                            mainTextResId = R.string.auth_checkbox3_text,
                            urlTextResId = null,
                            staticPage = null,
                            checked = true
                        )
                    ),
                    false
                )
        }
    }

    data class AuthorizationCheckboxItem(
        val identifier: String?,
        val mainTextResId: Int,
        val urlTextResId: Int?,
        val staticPage: StaticPage?,
        val checked: Boolean
    )

    sealed class DialogState {
        class ShowStaticPage(val staticPage: StaticPage) : DialogState()
    }

    private val _stateFlow: MutableStateFlow<State> =
        MutableStateFlow(State.default)
    /**
     * These shared flows have no replay or buffer, so emit suspends until every collector takes
     * the value. A value emitted while no one collects is dropped.
     */
    private val _dialogNavigation: MutableSharedFlow<DialogState> =
        MutableSharedFlow()
    private val _messageNotification: MutableSharedFlow<MessageNotification?> =
        MutableSharedFlow()
    private val _authorizationResultProgress: MutableSharedFlow<AuthorizationResult> =
        MutableSharedFlow()

    private var phoneNumberValidator: PhoneNumberValidator
    /**
     * Only the validator delegate writes this. Null means no valid number has been detected yet,
     * or the last check failed.
     */
    private var validPhone: PhoneNumber? = null

    val stateFlow: StateFlow<State> = _stateFlow
    val dialogNavigation: SharedFlow<DialogState> = _dialogNavigation
    val messageNotification: SharedFlow<MessageNotification?> = _messageNotification
    val authorizationResultProgress: SharedFlow<AuthorizationResult> =
        _authorizationResultProgress

    init {
        phoneNumberValidator =
            PhoneNumberValidator(localizationProvider, object : PhoneNumberValidatorDelegate {
                override fun validPhoneNumberDetected(phoneNumber: PhoneNumber) {
                    validPhone = phoneNumber
                }

                override fun validPhoneNumberNotDetected(phoneNumber: PhoneNumber) {
                    validPhone = null
                }
            })

        viewModelScope.launch {
            identifyDeviceInteractor.refreshPushToken()
        }

        subscribeOnStaticPageListInteractor()
            .onEach { list ->
                _stateFlow.value = _stateFlow.value.copy(
                    checkBoxes = _stateFlow.value.checkBoxes.map { item ->
                        item.copy(staticPage =
                        list.firstOrNull {
                            // Items are matched to pages by identifier, and the first match wins.
                            // When no page matches, staticPage is reset to null, and onUrlClicked
                            // then ignores the item.
                            it.textId == item.identifier
                        }
                        )
                    }
                )
            }
            .shareIn(
                viewModelScope,
                SharingStarted.Eagerly,
                0
            )
    }

    /**
     * This reads the connection state once, when called. It does not wait for a connection.
     */
    private fun isNetworkAvailable(): Boolean =
        networkProvider.network.connectionStateMonitor.isNetworkAvailable()

    private fun toggleLoading(isLoading: Boolean) {
        _stateFlow.value = _stateFlow.value.copy(isLoading = isLoading)
    }

    fun sendSMS(isSubscribeEnabled: Boolean) {
        viewModelScope.launch {
            toggleLoading(true)

            val phoneNumber = validPhone
            if (phoneNumber == null) {
                showMessage(MessageNotification.WrongPhone)
                toggleLoading(false)
                return@launch
            }

            // The number is stored before the network check, so it is kept even when the request
            // below is skipped.
            userPhoneInteractor.setNewPhoneNumber(phoneNumber.phoneInternational)

            if (!isNetworkAvailable()) {
                showMessage(MessageNotification.NoInternet)
                toggleLoading(false)
                return@launch
            }

            // toLong throws on an empty string or on more digits than a Long holds, and that is
            // reported as a wrong phone.
            val phoneAsInt = try {
                phoneNumber.phoneOnlyDigits.toLong()
            } catch (e: Exception) {
                showMessage(MessageNotification.WrongPhone)
                toggleLoading(false)
                return@launch
            }

            val result = validatePhoneInteractor.validatePhoneNumber(phoneAsInt)
            if (result is AuthorizationResult.Error) {
                showMessage(MessageNotification.Error(result.message, result.resId))
                toggleLoading(false)
                return@launch
            }

            // setting subscription
            userSettingsManager.isSubscriptionEnabled = isSubscribeEnabled

            // On success, isLoading is left true here. The collector of this flow is expected to
            // go on from this result.
            _authorizationResultProgress.emit(result)
        }
    }

    fun onUrlClicked(item: AuthorizationCheckboxItem) {
        val staticPage = item.staticPage ?: return
        showDialog(DialogState.ShowStaticPage(staticPage = staticPage))
    }

    fun clearUserPhone() {
        viewModelScope.launch {
            userPhoneInteractor.clearUserPhone()
        }
    }

    fun onPhoneChanged(string: String): String {
        return phoneNumberValidator.onPhoneInputChanged(string)
    }

    fun onCheckedChange(item: AuthorizationCheckboxItem, checked: Boolean) {
        val newItem = item.copy(checked = checked)
        _stateFlow.value = _stateFlow.value.copy(
            checkBoxes = _stateFlow.value.checkBoxes.copyButReplace(item, newItem)
        )
    }

    fun hideMessage() {
        // Null is the signal to clear the current message.
        viewModelScope.launch { _messageNotification.emit(null) }
    }

    private fun showMessage(message: MessageNotification) {
        // Each message is sent in its own coroutine, so the caller does not wait for a collector
        // before turning off loading.
        viewModelScope.launch { _messageNotification.emit(message) }
    }

    private fun showDialog(message: DialogState) {
        viewModelScope.launch { _dialogNavigation.emit(message) }
    }
}
