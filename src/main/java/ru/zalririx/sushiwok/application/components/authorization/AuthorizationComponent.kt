/*
 * Builds the authorization screens' dependency graph once per component instance and hands out
 * view models that share it. The constructor wires the repositories into interactors and an
 * AuthorizationUseCase. The phone and SMS step view models then reuse the same UserPhoneInteractor
 * and ValidatePhoneInteractor. The phone step also shares its UserSettingsManager and
 * IdentifyDeviceInteractor with the use case. The factory builds only the flow-level
 * AuthorizationViewModel, which receives the two step creators as function references and calls
 * them itself whenever it needs a step's view model.
 */
package ru.zalririx.sushiwok.application.components.authorization

import android.os.Bundle

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import kotlin.reflect.KClass

import ru.zalririx.sushiwok.application.ViewModelFactoryProducer
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.domain.authorization.AuthorizationUseCase
import ru.zalririx.sushiwok.domain.authorization.interactors.ValidatePhoneInteractor
import ru.zalririx.sushiwok.domain.authorization.interactors.ValidateSmsCodeInteractor
import ru.zalririx.sushiwok.domain.authorization.repository.AuthorizationRepository
import ru.zalririx.sushiwok.domain.launch.IdentifyDeviceInteractor
import ru.zalririx.sushiwok.domain.order.interactors.RefreshUserOrderHistoryInteractor
import ru.zalririx.sushiwok.domain.order.repository.OrderRepository
import ru.zalririx.sushiwok.domain.product.interactors.RefreshFavoritesInteractor
import ru.zalririx.sushiwok.domain.product.repository.ProductRepository
import ru.zalririx.sushiwok.domain.staticpage.interactors.GetStaticPageListFlowInteractor
import ru.zalririx.sushiwok.domain.staticpage.repository.StaticPageRepository
import ru.zalririx.sushiwok.domain.user.interactors.RefreshUserInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UpdateUserInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UpdateUserTokenInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UserPhoneInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UserSettingsManager
import ru.zalririx.sushiwok.domain.user.repository.UserRepository
import ru.zalririx.sushiwok.domain.userbonuses.interactors.UpdateUserBonusesInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.SyncUserNotificationsInteractor
import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepository
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel
import ru.zalririx.sushiwok.ui.authorization.phone.AuthorizationPhoneNumberViewModel
import ru.zalririx.sushiwok.ui.authorization.sendsms.AuthorizationSendSmsCodeViewModel

class AuthorizationComponent(
    private val diNetwork: DIContainerInterface,
    userRepository: UserRepository,
    orderRepository: OrderRepository,
    productRepository: ProductRepository,
    userNotificationsRepository: UserNotificationsRepository,
    authorizationRepository: AuthorizationRepository,
    staticPageRepository: StaticPageRepository,
    updateUserBonusesInteractor: UpdateUserBonusesInteractor
): ViewModelFactoryProducer {

    /**
     * One instance is passed to both step view models, so the phone step and the SMS step work
     * with the same object rather than separate copies.
     */
    private val userPhoneInteractor = UserPhoneInteractor(userRepository)
    /**
     * The same instance goes to the phone view model and into the use case, so both read and
     * change one settings object.
     */
    private val userSettingsManager = UserSettingsManager(false)

    private val getStaticPageListFlowInteractor = GetStaticPageListFlowInteractor(staticPageRepository)

    /**
     * diNetwork is passed for all three providers, so the container must implement each provider
     * interface; this single interactor is shared by the phone view model and the use case.
     */
    private val identifyDeviceInteractor = IdentifyDeviceInteractor(
        networkProvider = diNetwork,
        appInfoProvider = diNetwork,
        localizationProvider = diNetwork
    )

    /**
     * Shared by the phone and SMS view models, so both validate against the same authorization
     * repository.
     */
    private val validatePhoneInteractor = ValidatePhoneInteractor(
        authRepository = authorizationRepository
    )

    /**
     * Only the SMS view model receives this use case. It is built from the SMS-code validator plus
     * the interactors for user, bonuses, favorites, notifications, order history, device
     * identification, token, user update and settings.
     */
    private val authorizationUseCase = AuthorizationUseCase(
        validateSmsCodeInteractor = ValidateSmsCodeInteractor(
            authRepository = authorizationRepository
        ),
        refreshUserInteractor = RefreshUserInteractor(
            userRepository = userRepository
        ),
        updateUserBonusesInteractor = updateUserBonusesInteractor,
        refreshUserFavoritesInteractor = RefreshFavoritesInteractor(
            productRepository = productRepository
        ),
        syncUserNotificationsInteractor = SyncUserNotificationsInteractor(
            userNotificationsRepository = userNotificationsRepository
        ),
        refreshUserOrderHistoryInteractor = RefreshUserOrderHistoryInteractor(
            orderRepository = orderRepository
        ),
        identifyDeviceInteractor = identifyDeviceInteractor,
        updateUserTokenInteractor = UpdateUserTokenInteractor(
            userRepository = userRepository
        ),
        updateUserInteractor = UpdateUserInteractor(
            userRepository = userRepository
        ),
        userSettingsManager = userSettingsManager
    )

    // Фабрики ViewModel для авторизации
    override fun <ViewModel : Any> createViewModelFactory(
        viewModel: KClass<ViewModel>,
        vararg extras: Any?
    ): ViewModelProvider.Factory {
        // The viewModel class and extras arguments are not read here. The returned factory holds a
        // single initializer, so AuthorizationViewModel is the only class it can create.
        return viewModelFactory {
            initializer<AuthorizationViewModel> {
                // Default arguments may be absent when the owner supplied none, in which case the
                // bundle is null.
                val bundle: Bundle? = this[DEFAULT_ARGS_KEY]

                // open_profile falls back to false when the bundle is null or lacks the key. The
                // creators are bound to this component, so every step view model they build uses
                // the shared interactors above.
                AuthorizationViewModel(
                    openProfile = bundle?.getBoolean("open_profile") ?: false,
                    enterNumberViewModelCreator = ::createPhoneNumberViewModel,
                    sendSmsCodeViewModelCreator = ::createSendSmsViewModel
                )
            }
        }
    }

    /**
     * Each call returns a new view model but reuses this component's interactors, and both the
     * network and localization providers come from diNetwork.
     */
    internal fun createPhoneNumberViewModel(): AuthorizationPhoneNumberViewModel {
        return AuthorizationPhoneNumberViewModel(
            networkProvider = diNetwork,
            localizationProvider = diNetwork,
            subscribeOnStaticPageListInteractor = getStaticPageListFlowInteractor,
            identifyDeviceInteractor = identifyDeviceInteractor,
            validatePhoneInteractor = validatePhoneInteractor,
            userPhoneInteractor = userPhoneInteractor,
            userSettingsManager = userSettingsManager
        )
    }

    /**
     * Each call returns a new view model that shares the phone-step interactors and the
     * component's single use case.
     */
    internal fun createSendSmsViewModel(): AuthorizationSendSmsCodeViewModel {
        return AuthorizationSendSmsCodeViewModel(
            userPhoneInteractor = userPhoneInteractor,
            validatePhoneInteractor = validatePhoneInteractor,
            authorizationUseCase = authorizationUseCase
        )
    }
}
