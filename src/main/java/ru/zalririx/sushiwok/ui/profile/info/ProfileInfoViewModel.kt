/*
 * Drives the profile info screen by merging the user flow and the phone discount flow into one
 * nullable UserAndBonuses state, and by turning screen actions into interactor calls. These
 * actions are logout, account deletion, subscription toggles and name or email edits. Results
 * reach the UI through shared flows for navigation, field errors and messages. Each text field is
 * collected by its own debounced job in viewModelScope, and subscribing again cancels the earlier
 * job. Actions read the latest user from an eagerly started state flow, so before the first user
 * arrives they either return early or pass null to updateUser.
 */
package ru.zalririx.sushiwok.ui.profile.info

import android.util.Patterns
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.domain.shoppingCart.ResetShoppingCartInteractor
import ru.zalririx.sushiwok.domain.user.User
import ru.zalririx.sushiwok.domain.user.UserAndBonuses
import ru.zalririx.sushiwok.domain.user.interactors.DeleteUserInteractor
import ru.zalririx.sushiwok.domain.user.interactors.GetUserFlowInteractor
import ru.zalririx.sushiwok.domain.user.interactors.ResetUserDataInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UpdateUserInteractor
import ru.zalririx.sushiwok.domain.userbonuses.interactors.GetUserPhoneDiscountFlow
import ru.zalririx.sushiwok.enums.UserSubscriptionType
import ru.zalririx.sushiwok.extensions.textChangesCoroutine
import ru.zalririx.sushiwok.ui.navigation.StackNavigation

class ProfileInfoViewModel(
    getUserFlowInteractor: GetUserFlowInteractor,
    private val updateUserInteractor: UpdateUserInteractor,
    private val resetUserDataInteractor: ResetUserDataInteractor,
    private val resetShoppingCartInteractor: ResetShoppingCartInteractor,
    private val deleteUserInteractor: DeleteUserInteractor,
    getUserPhoneDiscountFlow: GetUserPhoneDiscountFlow
) : ViewModel() {

    /**
     * No replay and no buffer, so emit suspends until collectors take the event, and events sent
     * while nothing collects are lost.
     */
    private val _stackNavigation = MutableSharedFlow<StackNavigation>()

    val stackNavigation: SharedFlow<StackNavigation> = _stackNavigation.asSharedFlow()

    /**
     * Started eagerly so that user holds a value as soon as one arrives, even before the UI starts
     * collecting; it stays null until then.
     */
    private val userState: StateFlow<User?> = getUserFlowInteractor
        .getUserFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    private val user: User?
        get() = userState.value

    private val userPhoneDiscount: StateFlow<Int?> = getUserPhoneDiscountFlow
        .userPhoneDiscountFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Emits null while no user is loaded, and treats a missing discount as 0. For example, a user
     * with a null discount gives UserAndBonuses(user, 0). Upstream collection stops 5000 ms after
     * the last subscriber leaves.
     */
    val stateFlow = combine(
        userState,
        userPhoneDiscount
    ) { currentUser, currentUserPhoneDiscount ->
        currentUser?.let { user ->
            UserAndBonuses(
                user = user,
                userPhoneDiscount = currentUserPhoneDiscount ?: 0
            )
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    private val emailPattern: Pattern = Patterns.EMAIL_ADDRESS

    /**
     * Nullable so that emitting null clears a previously shown email error.
     */
    private val _emailTextInputError = MutableSharedFlow<MessageNotification?>()
    private val _userNameTextInputError = MutableSharedFlow<MessageNotification>()

    val userNameTextInputError = _userNameTextInputError.asSharedFlow()
    val emailTextInputError = _emailTextInputError.asSharedFlow()

    private val _messageNotification = MutableSharedFlow<MessageNotification>()
    val messageNotification = _messageNotification.asSharedFlow()

    /**
     * Kept so that a repeated subscribe, or clearing, can cancel the running collection for that
     * field.
     */
    private var userNameCancellableInput: Job? = null
    private var emailCancellableInput: Job? = null

    override fun onCleared() {
        emailCancellableInput?.cancel()
        userNameCancellableInput?.cancel()

        emailCancellableInput = null
        userNameCancellableInput = null

        super.onCleared()
    }

    /**
     * Runs in one coroutine, so FinishFlow is emitted only after both resets have returned.
     */
    fun logout() {
        viewModelScope.launch {
            resetUserDataInteractor.resetUserData()
            resetShoppingCartInteractor.resetShoppingCart()
            _stackNavigation.emit(StackNavigation.FinishFlow)
        }
    }

    /**
     * deleteUser returns an error or null. On an error the message is shown and local data is
     * kept. Otherwise local data is reset and the flow finishes.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            val error = deleteUserInteractor.deleteUser()
            if (error != null) {
                _messageNotification.emit(MessageNotification.Error(error.localizedMessage))
                return@launch
            }
            resetUserDataInteractor.resetUserData()
            _stackNavigation.emit(StackNavigation.FinishFlow)
        }
    }

    /**
     * Flips only the flag chosen by type, so SMS with smsSubscription true saves a copy with
     * false. With no user loaded it does nothing. A failed update shows a generic error.
     */
    fun changeSubscription(type: UserSubscriptionType) {
        viewModelScope.launch {
            val user = this@ProfileInfoViewModel.user ?: return@launch
            val copyUser: User = when (type) {
                UserSubscriptionType.SMS -> user.copy(smsSubscription = !user.smsSubscription)
                UserSubscriptionType.EMAIL -> user.copy(emailSubscription = !user.emailSubscription)
                UserSubscriptionType.PHONE -> user.copy(phoneSubscription = !user.phoneSubscription)
            }
            val isSuccess = updateUserInteractor.updateUser(copyUser)
            if (!isSuccess) {
                _messageNotification.emit(MessageNotification.ErrorRes(R.string.common_warning_get_data_error))
            }
        }
    }

    /**
     * Cancels first so that at most one collector is attached, for example when the screen gives a
     * new EditText.
     */
    fun subscribeOnEmailChanges(input: EditText) {
        emailCancellableInput?.cancel()
        emailCancellableInput = createInputFlowJob(input) { onEmailChange(it) }
    }

    fun subscribeOnUsernameChanges(input: EditText) {
        userNameCancellableInput?.cancel()
        userNameCancellableInput = createInputFlowJob(input) { onUserNameChange(it) }
    }

    private suspend fun onEmailChange(newEmail: String) {
        val isEmail = emailPattern.matcher(newEmail).matches()

        if (newEmail.isNotEmpty() && !isEmail) {
            _emailTextInputError.emit(MessageNotification.ErrorRes(R.string.profile_enter_valid_email))
            return
        }

        updateUserInteractor.updateUser(
            newUser = user?.copy(email = newEmail)
        )
        // Cleared after the update call returns, whatever that call reports.
        _emailTextInputError.emit(null)
    }

    /**
     * No validation is done here, only trimming, so " Ann " is saved as "Ann".
     */
    private suspend fun onUserNameChange(newUserName: String) {
        updateUserInteractor.updateUser(
            newUser = user?.copy(name = newUserName.trim())
        )
    }

    private fun createInputFlowJob(
        editText: EditText,
        onEach: suspend (String) -> Unit
    ): Job {
        // Only text left unchanged for 1000 ms passes, and an identical value following itself is
        // dropped. Null text becomes an empty string. The job lives in viewModelScope.
        return editText
            .textChangesCoroutine()
            .debounce(1000)
            .distinctUntilChanged()
            .onEach {
                onEach(it?.toString().orEmpty())
            }.cancellable()
            .launchIn(viewModelScope)
    }

    /**
     * Error carries text that is already localized, while ErrorRes carries a string resource for
     * the UI to resolve.
     */
    sealed class MessageNotification {
        data class Error(val localizedDescription: String?) : MessageNotification()
        data class ErrorRes(@StringRes val stringRes: Int) : MessageNotification()
    }
}
