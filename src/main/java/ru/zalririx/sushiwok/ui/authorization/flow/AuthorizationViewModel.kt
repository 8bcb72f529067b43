package ru.zalririx.sushiwok.ui.authorization.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.ui.Screens
import ru.zalririx.sushiwok.ui.authorization.phone.AuthorizationPhoneNumberViewModel
import ru.zalririx.sushiwok.ui.authorization.sendsms.AuthorizationSendSmsCodeViewModel
import ru.zalririx.sushiwok.ui.navigation.StackNavigation

/**
 * Представлние для обработки авторизации.
 *
 * @property openProfile Признак необходимости открыть профиль после авторизации
 * @property enterNumberViewModelCreator Функция создания [AuthorizationPhoneNumberViewModel]
 * @property sendSmsCodeViewModelCreator Функция создания [AuthorizationSendSmsCodeViewModel]
 */
class AuthorizationViewModel(
    var openProfile: Boolean,
    private val enterNumberViewModelCreator: () -> AuthorizationPhoneNumberViewModel,
    private val sendSmsCodeViewModelCreator: () -> AuthorizationSendSmsCodeViewModel,
) : ViewModel() {
    /** Навигация между страницами */
    private val _stackNavigation = MutableSharedFlow<StackNavigation>()
    /**
     * With no replay or buffer, a navigation event emitted while nothing collects is lost, and
     * emit suspends until every active collector has taken it.
     */
    val stackNavigation: SharedFlow<StackNavigation> = _stackNavigation.asSharedFlow()

    /** Модель обработки ввода номера телефона */
    val enterNumberViewModel by lazy { enterNumberViewModelCreator() }

    /** Модель обработки ввода кода СМС */
    val sendSmsCodeViewModel by lazy { sendSmsCodeViewModelCreator() }

    companion object {
        /** Ключ указания на показ профиля после авторизации */
        const val OPEN_PROFILE = "open_profile"
    }

    /** Переход на страницу ввода кода из СМС */
    fun goToSmsCodeView() {
        // Emission runs in viewModelScope because emit suspends; once the ViewModel is cleared, a
        // pending navigation event is cancelled.
        viewModelScope.launch {
            _stackNavigation.emit(StackNavigation.Push(Screens.AuthorizationSendSmsCode))
        }
    }

    /** Завершение авторизации */
    fun finishAuthorization() {
        viewModelScope.launch {
            _stackNavigation.emit(StackNavigation.FinishFlow)
        }
    }

    /**
     * Оборвать авторизацию:
     * - сбросить признак открытия профиля
     * - сбросить номер телефона пользователя
     * - завершить поток авторизации
     */
    fun abortAuthorization() {
        viewModelScope.launch {
            // Reset before FinishFlow is emitted, so a collector reacting to FinishFlow already
            // reads openProfile as false.
            openProfile = false

            // This first access creates the phone-number model through its lazy creator if it does
            // not exist yet.
            enterNumberViewModel.clearUserPhone()
            _stackNavigation.emit(StackNavigation.FinishFlow)
        }
    }

    /** Обработка нажатия кнопки возврата */
    fun backPressed() {
        viewModelScope.launch {
            // Each back press clears the entered phone, including when going back from the SMS
            // code page.
            enterNumberViewModel.clearUserPhone()
            _stackNavigation.emit(StackNavigation.Back)
        }
    }

    /** Уведомление для вывода сообщений пользователю */
    sealed class MessageNotification {
        /**
         * Уведомление о некорректно введённом номере телефона
         *
         */
        data object WrongPhone : MessageNotification()

        /**
         * Уведомление о некорректном коде из СМС
         *
         */
        data object WrongSms : MessageNotification()

        /**
         * Уведомление об ошибке
         *
         * @property message Текст ошибки
         * @property messageResId String resource для текста ошибки
         */
        class Error(val message: String? = null, val messageResId: Int? = null) :
            MessageNotification()

        /** Уведомление об отсутствтии соединения с интернетом */
        data object NoInternet : MessageNotification()
    }
}
