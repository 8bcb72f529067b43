/*
 * Assembles the app's object graph: repositories built from a remote and a local data source,
 * interactors built over those repositories, a background sync service, and a producer that maps
 * ViewModel classes to ViewModelProvider factories. Most members are lazy, so each repository is
 * created once on first access and then shared by the sync service, every ViewModel factory and
 * the authorization component. The UI asks viewModelFactoryProducer for a factory by KClass, and
 * that factory's initializer builds the ViewModel from shared lazy interactors and from
 * interactors constructed on the spot. The single appDI object is passed wherever a data source
 * asks for a network, localization, app info or local storage provider.
 */
package ru.zalririx.sushiwok.application.components

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.ViewModelFactoryProducer
import ru.zalririx.sushiwok.application.components.authorization.AuthorizationComponent
import ru.zalririx.sushiwok.application.scope.ScopeProviderImpl
import ru.zalririx.sushiwok.application.synchronization.ApplicationSynchronizerService
import ru.zalririx.sushiwok.data.authorization.AuthorizationDataSource
import ru.zalririx.sushiwok.data.city.LocalCityDataSource
import ru.zalririx.sushiwok.data.city.RemoteCityDataSource
import ru.zalririx.sushiwok.data.country.LocalCountryDataSource
import ru.zalririx.sushiwok.data.country.RemoteCountryDataSource
import ru.zalririx.sushiwok.data.menu.LocalMenuDataSource
import ru.zalririx.sushiwok.data.menu.RemoteMenuDataSource
import ru.zalririx.sushiwok.data.offer.LocalOfferDataSource
import ru.zalririx.sushiwok.data.offer.RemoteOfferDataSource
import ru.zalririx.sushiwok.data.order.LocalOrderDataSource
import ru.zalririx.sushiwok.data.order.RemoteOrderDataSource
import ru.zalririx.sushiwok.data.product.LocalProductDataSource
import ru.zalririx.sushiwok.data.product.RemoteProductDataSource
import ru.zalririx.sushiwok.data.productgift.LocalProductGiftDataSource
import ru.zalririx.sushiwok.data.staticpage.LocalStaticPageDataSource
import ru.zalririx.sushiwok.data.staticpage.RemoteStaticPageDataSource
import ru.zalririx.sushiwok.data.store.LocalStoreDataSource
import ru.zalririx.sushiwok.data.store.RemoteStoreDataSource
import ru.zalririx.sushiwok.data.user.LocalUserDataSource
import ru.zalririx.sushiwok.data.user.RemoteUserDataSource
import ru.zalririx.sushiwok.data.userbonuses.LocalUserBonusesDataSource
import ru.zalririx.sushiwok.data.userbonuses.RemoteUserBonusesDataSource
import ru.zalririx.sushiwok.data.userbonuses.storage.UserBonusesInMemoryStorage
import ru.zalririx.sushiwok.data.usernotifications.LocalUserNotificationDataSource
import ru.zalririx.sushiwok.data.usernotifications.RemoteUserNotificationDataSource
import ru.zalririx.sushiwok.domain.authorization.repository.AuthorizationRepositoryImpl
import ru.zalririx.sushiwok.domain.city.interactors.GetCityListFlowInteractor
import ru.zalririx.sushiwok.domain.city.interactors.GetCityListInteractor
import ru.zalririx.sushiwok.domain.city.interactors.GetNearestCityInteractor
import ru.zalririx.sushiwok.domain.city.interactors.GetSelectedCityInteractor
import ru.zalririx.sushiwok.domain.city.interactors.GetSelectedCountryAndCityFlowInteractor
import ru.zalririx.sushiwok.domain.city.interactors.SelectCityInteractor
import ru.zalririx.sushiwok.domain.city.interactors.SyncCityInfoInteractor
import ru.zalririx.sushiwok.domain.city.interactors.SyncCityInteractor
import ru.zalririx.sushiwok.domain.city.repository.CityRepositoryImpl
import ru.zalririx.sushiwok.domain.country.interactors.GetCountryListFlowInteractor
import ru.zalririx.sushiwok.domain.country.interactors.SyncCountryCityInteractor
import ru.zalririx.sushiwok.domain.country.interactors.SyncCountryInteractor
import ru.zalririx.sushiwok.domain.country.repository.CountryRepositoryImpl
import ru.zalririx.sushiwok.domain.launch.CheckVersionInteractor
import ru.zalririx.sushiwok.domain.launch.GetConfigInfoInteractor
import ru.zalririx.sushiwok.domain.launch.IdentifyDeviceInteractor
import ru.zalririx.sushiwok.domain.menu.interactors.SyncMenuListInteractor
import ru.zalririx.sushiwok.domain.menu.repository.MenuRepositoryImpl
import ru.zalririx.sushiwok.domain.offer.interactors.CheckOfferIfExistsInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.ClearOfferListInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.GetOfferAndProductsFlowInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.GetOfferListFlowInteractor
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.domain.offer.interactors.SyncOfferListInteractor
import ru.zalririx.sushiwok.domain.offer.repository.OfferRepositoryImpl
import ru.zalririx.sushiwok.domain.order.interactors.ClearOrdersInteractor
import ru.zalririx.sushiwok.domain.order.interactors.RefreshUserOrderHistoryInteractor
import ru.zalririx.sushiwok.domain.order.interactors.RepeatOrderInteractor
import ru.zalririx.sushiwok.domain.order.repository.OrderRepositoryImpl
import ru.zalririx.sushiwok.domain.product.interactors.ClearFavoriteListInteractor
import ru.zalririx.sushiwok.domain.product.interactors.GetFavoriteListFlowInteractor
import ru.zalririx.sushiwok.domain.product.interactors.SyncProductListInteractor
import ru.zalririx.sushiwok.domain.product.repository.ProductRepositoryImpl
import ru.zalririx.sushiwok.domain.productgift.interactors.ClearUserGiftsInteractor
import ru.zalririx.sushiwok.domain.productgift.interactors.GetProductGiftFlowInteractor
import ru.zalririx.sushiwok.domain.productgift.interactors.UpdateUserGiftsInteractor
import ru.zalririx.sushiwok.domain.productgift.repository.ProductGiftRepositoryImpl
import ru.zalririx.sushiwok.domain.shoppingCart.ResetShoppingCartInteractor
import ru.zalririx.sushiwok.domain.staticpage.interactors.GetStaticPageListFlowInteractor
import ru.zalririx.sushiwok.domain.staticpage.interactors.GetStaticPagesCountFlowInteractor
import ru.zalririx.sushiwok.domain.staticpage.interactors.SyncStaticPagesInteractor
import ru.zalririx.sushiwok.domain.staticpage.repository.StaticPageRepositoryImpl
import ru.zalririx.sushiwok.domain.store.interactors.SyncStoreListInteractor
import ru.zalririx.sushiwok.domain.store.repository.StoreRepositoryImpl
import ru.zalririx.sushiwok.domain.support_chat.DeleteSupportChatSessionInteractor
import ru.zalririx.sushiwok.domain.user.interactors.ClearUserInteractor
import ru.zalririx.sushiwok.domain.user.interactors.DeleteUserInteractor
import ru.zalririx.sushiwok.domain.user.interactors.GetUserFlowInteractor
import ru.zalririx.sushiwok.domain.user.interactors.ResetUserDataInteractor
import ru.zalririx.sushiwok.domain.user.interactors.UpdateUserInteractor
import ru.zalririx.sushiwok.domain.user.repository.UserRepositoryImpl
import ru.zalririx.sushiwok.domain.userbonuses.interactors.ClearUserBonusesInteractor
import ru.zalririx.sushiwok.domain.userbonuses.interactors.GetUserBonusesInteractor
import ru.zalririx.sushiwok.domain.userbonuses.interactors.GetUserPhoneDiscountFlow
import ru.zalririx.sushiwok.domain.userbonuses.interactors.UpdateUserBonusesInteractor
import ru.zalririx.sushiwok.domain.userbonuses.interactors.UpdateUserDiscountInteractor
import ru.zalririx.sushiwok.domain.userbonuses.repository.UserBonusesRepositoryImpl
import ru.zalririx.sushiwok.domain.usernotifications.interactors.CheckIsUserNotificationsEmptyInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.ClearUserNotificationsInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.GetNotViewedUserNotificationsCountFlowInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.GetUserNotificationsFlowInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.MarkUserNotificationViewedInteractor
import ru.zalririx.sushiwok.domain.usernotifications.interactors.SyncUserNotificationsInteractor
import ru.zalririx.sushiwok.domain.usernotifications.repository.UserNotificationsRepositoryImpl
import ru.zalririx.sushiwok.ui.activities.MainActivityViewModel
import ru.zalririx.sushiwok.ui.authorization.flow.AuthorizationViewModel
import ru.zalririx.sushiwok.ui.countrycity.flow.CountryCityFlowViewModel
import ru.zalririx.sushiwok.ui.fragments.drawer.MainDrawerViewModel
import ru.zalririx.sushiwok.ui.fragments.offer.details.OfferDetailsViewModel
import ru.zalririx.sushiwok.ui.fragments.offer.list.OfferListViewModel
import ru.zalririx.sushiwok.ui.fragments.order.OrderViewModel
import ru.zalririx.sushiwok.ui.launch.LaunchViewModel
import ru.zalririx.sushiwok.ui.order.history.OrderHistoryViewModel
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfileViewModel
import ru.zalririx.sushiwok.ui.profile.info.ProfileInfoViewModel
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationsViewModel
import ru.zalririx.sushiwok.ui.staticpage.StaticPageListViewModel
import ru.zalririx.sushiwok.util.PreferencesManager

/**
 * Abstract base component. The Application it receives is used for the preferences manager, the
 * sync service and the support chat cleanup, and the class fills in the AppComponent members
 * applicationSynchronizerService, viewModelFactoryProducer and scopeProvider.
 */
abstract class BaseAppComponent(
    application: Application,
) : AppComponent {

    /**
     * Created eagerly with the component and used here only by the sync service. Because the job
     * is a SupervisorJob, a failing child coroutine does not cancel its siblings or this job, and
     * Dispatchers.IO runs that work off the main thread.
     */
    private val syncDispatcher: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * Built on first access. It shares cityRepository, productRepository and the other
     * repositories with the ViewModels below, so data written by background sync is read through
     * the same instances the UI observes. syncCityInfoInteractor is the same object
     * MainActivityViewModel gets under that name.
     */
    override val applicationSynchronizerService: ApplicationSynchronizerService by lazy {
        // SyncCityInteractor and SyncCountryInteractor are built inline, so they exist only inside
        // this service. The other sync interactors are also new here but wrap the shared lazy
        // repositories; for example, SyncStoreListInteractor receives both storeRepository and
        // cityRepository.
        ApplicationSynchronizerService(
            applicationContext = application,
            appInfoProvider = appDI,
            syncCountryCityInteractor = SyncCountryCityInteractor(
                syncCityInteractor = SyncCityInteractor(cityRepository),
                syncCountryInteractor = SyncCountryInteractor(countryRepository),
                syncCityInfoInteractor = syncCityInfoInteractor,
            ),
            syncUserNotificationsInteractor = SyncUserNotificationsInteractor(userNotificationsRepository),
            syncProductListInteractor = SyncProductListInteractor(productRepository),
            syncMenuListInteractor = SyncMenuListInteractor(menuRepository),
            syncOfferListInteractor = SyncOfferListInteractor(offerRepository),
            syncStoreListInteractor = SyncStoreListInteractor(storeRepository, cityRepository),
            coroutineContext = syncDispatcher,
        )
    }

    /**
     * Built on first access and passed only to AuthorizationComponent below. Its data source gets
     * its network provider from appDI.
     */
    private val authorizationRepository by lazy {
        AuthorizationRepositoryImpl(
            dataSource = AuthorizationDataSource(
                networkProvider = appDI,
            ),
        )
    }

    /**
     * A single instance is shared by the sync service, every city interactor in this file,
     * LaunchViewModel, OrderViewModel, MainActivityViewModel and CountryCityFlowViewModel, so all
     * of them work over the same repository object.
     */
    private val cityRepository by lazy {
        // The remote source needs a network provider and a localization provider, and the local
        // source needs an app info provider and a local data source provider; appDI fills all four
        // roles.
        CityRepositoryImpl(
            remoteDataSource = RemoteCityDataSource(
                networkProvider = appDI,
                localizationProvider = appDI,
            ),
            localDataStore = LocalCityDataSource(
                appInfoProvider = appDI,
                localDataSourceProvider = appDI,
            ),
        )
    }

    /**
     * One instance is shared by the country sync inside the sync service and by the country list
     * flow that CountryCityFlowViewModel observes.
     */
    private val countryRepository by lazy {
        CountryRepositoryImpl(
            remoteDataSource = RemoteCountryDataSource(
                networkProvider = appDI,
                localizationProvider = appDI,
            ),
            localDataStore = LocalCountryDataSource(appDI),
        )
    }

    /**
     * In this file only the store sync interactor inside the sync service uses it.
     */
    private val storeRepository by lazy {
        StoreRepositoryImpl(
            remoteDataSource = RemoteStoreDataSource(appDI),
            localDataSource = LocalStoreDataSource(appDI),
        )
    }

    /**
     * Shared by the offer sync in the sync service and by the check, clear, list and details offer
     * interactors, so the background sync and the offer screens go through the same instance.
     */
    private val offerRepository by lazy {
        OfferRepositoryImpl(
            remoteDataSource = RemoteOfferDataSource(appDI),
            localDataSource = LocalOfferDataSource(appDI),
        )
    }

    /**
     * PreferencesManager.instance is called once, on first access, with the Application. The
     * result is shared by the user and user bonuses local data sources.
     */
    private val sharedPreferencesManager by lazy {
        PreferencesManager.instance(application)
    }

    /**
     * Used by the ProfileInfoViewModel and OrderViewModel interactors and by ClearUserInteractor
     * inside resetUserDataInteractor. It is also passed to AuthorizationComponent, which is
     * rebuilt on every read but always receives this one instance.
     */
    private val userRepository by lazy {
        UserRepositoryImpl(
            remoteDataSource = RemoteUserDataSource(
                appInfoProvider = appDI,
                networkProvider = appDI,
            ),
            localDataSource = LocalUserDataSource(
                localizationProvider = appDI,
                appInfoProvider = appDI,
                preferencesManager = sharedPreferencesManager,
                localDataSourceProvider = appDI,
            ),
        )
    }

    /**
     * Its local side combines UserBonusesInMemoryStorage, which is referenced directly rather than
     * constructed here, with the shared preferences manager. GetUserBonusesInteractor,
     * UpdateUserDiscountInteractor, GetUserPhoneDiscountFlow and ClearUserBonusesInteractor all
     * wrap this instance.
     */
    private val userBonusesRepository by lazy {
        UserBonusesRepositoryImpl(
            remoteDataSource = RemoteUserBonusesDataSource(appDI),
            localDataSource = LocalUserBonusesDataSource(
                storage = UserBonusesInMemoryStorage,
                preferencesManager = sharedPreferencesManager,
            ),
        )
    }

    /**
     * Shared by the product sync, the favorites flow and the favorites clear step, and also passed
     * to AuthorizationComponent.
     */
    private val productRepository by lazy {
        ProductRepositoryImpl(
            remoteDataSource = RemoteProductDataSource(appDI),
            localDataSource = LocalProductDataSource(appDI),
        )
    }

    /**
     * Built with only a local data source. The gift flow, UpdateUserGiftsInteractor and
     * ClearUserGiftsInteractor all wrap this one instance.
     */
    private val productGiftRepository by lazy {
        ProductGiftRepositoryImpl(
            localDataSource = LocalProductGiftDataSource(
                localizationProvider = appDI,
                localDataSourceProvider = appDI,
            ),
        )
    }

    /**
     * The sync, the unread count flow, the empty check, mark viewed, the notifications flow and
     * both clear interactors wrap this single instance. The two clear interactors are the one
     * MainActivityViewModel builds and the one inside resetUserDataInteractor.
     */
    private val userNotificationsRepository by lazy {
        UserNotificationsRepositoryImpl(
            remoteDataSource = RemoteUserNotificationDataSource(appDI),
            localDataSource = LocalUserNotificationDataSource(appDI),
        )
    }

    /**
     * Read by the order history refresh, cleared through resetUserDataInteractor and passed to
     * AuthorizationComponent.
     */
    private val orderRepository by lazy {
        OrderRepositoryImpl(
            remoteDataSource = RemoteOrderDataSource(appDI),
            localDataSource = LocalOrderDataSource(appDI),
        )
    }

    /**
     * Feeds the static page sync, list and count interactors used by MainActivityViewModel,
     * LaunchViewModel, StaticPageListViewModel and MainDrawerViewModel.
     */
    private val staticPageRepository by lazy {
        StaticPageRepositoryImpl(
            localDataSource = LocalStaticPageDataSource(appDI),
            remoteDataSource = RemoteStaticPageDataSource(appDI),
        )
    }

    /**
     * The local source is created before the remote one and both are then passed by name; apart
     * from that creation order, this matches building them inline.
     */
    private val menuRepository by lazy {
        val localMenuDataSource = LocalMenuDataSource(appDI)
        val remoteMenuDataSource = RemoteMenuDataSource(appDI)

        MenuRepositoryImpl(
            remoteDataSource = remoteMenuDataSource,
            localDataStore = localMenuDataSource,
        )
    }

    /**
     * Only MainActivityViewModel receives this shared instance; LaunchViewModel builds its own
     * GetConfigInfoInteractor over the same appDI.
     */
    private val configInfoInteractor by lazy {
        GetConfigInfoInteractor(
            provider = appDI,
        )
    }

    /**
     * CountryCityFlowViewModel receives this shared instance, while LaunchViewModel creates a
     * separate one over the same cityRepository.
     */
    private val cityListFlowInteractor by lazy {
        GetCityListFlowInteractor(cityRepository)
    }

    /**
     * CountryCityFlowViewModel uses this instance; LaunchViewModel gets its own
     * SelectCityInteractor built over cityRepository.
     */
    private val selectCityInteractor by lazy {
        SelectCityInteractor(cityRepository)
    }

    /**
     * The same object is used in two places: inside the sync service's SyncCountryCityInteractor
     * and directly by MainActivityViewModel.
     */
    private val syncCityInfoInteractor by lazy {
        SyncCityInfoInteractor(cityRepository)
    }

    /**
     * In this file only OrderViewModel receives it.
     */
    private val cityListInteractor by lazy {
        GetCityListInteractor(
            repository = cityRepository
        )
    }

    private val countryListFlowInteractor by lazy {
        GetCountryListFlowInteractor(countryRepository)
    }

    /**
     * Handed to ProfileViewModel; it wraps the same productRepository that the product sync and
     * the favorites clear step use.
     */
    private val favoriteListFlowInteractor by lazy {
        GetFavoriteListFlowInteractor(productRepository)
    }

    private val productGiftFlowInteractor by lazy {
        GetProductGiftFlowInteractor(productGiftRepository)
    }

    /**
     * MainActivityViewModel gets this shared instance; LaunchViewModel gets a new one built over
     * the same staticPageRepository.
     */
    private val syncStaticPagesInteractor by lazy {
        SyncStaticPagesInteractor(staticPageRepository)
    }

    private val staticPageListFlowInteractor by lazy {
        GetStaticPageListFlowInteractor(staticPageRepository)
    }

    /**
     * Wraps GetUserBonusesInteractor and UpdateUserDiscountInteractor, both over
     * userBonusesRepository, and UpdateUserGiftsInteractor over productGiftRepository.
     * ProfileViewModel and AuthorizationComponent receive this same instance.
     */
    private val updateUserBonusesInteractor by lazy {
        UpdateUserBonusesInteractor(
            getUserBonusesInteractor = GetUserBonusesInteractor(
                userBonusesRepository = userBonusesRepository,
            ),
            updateUserDiscountInteractor = UpdateUserDiscountInteractor(userBonusesRepository),
            updateUserGiftsInteractor = UpdateUserGiftsInteractor(
                repository = productGiftRepository,
            ),
        )
    }

    /**
     * The same instance goes to both ProfileViewModel and UserNotificationsViewModel.
     */
    private val userNotificationsFlowInteractor by lazy {
        GetUserNotificationsFlowInteractor(userNotificationsRepository)
    }

    /**
     * Groups one clear step per user-related repository, plus DeleteSupportChatSessionInteractor,
     * which takes the Application instead of a repository. MainActivityViewModel and
     * ProfileInfoViewModel share this instance.
     */
    private val resetUserDataInteractor by lazy {
        ResetUserDataInteractor(
            clearFavoriteListInteractor = ClearFavoriteListInteractor(productRepository),
            clearUserGiftsInteractor = ClearUserGiftsInteractor(productGiftRepository),
            clearOrdersInteractor = ClearOrdersInteractor(orderRepository),
            clearUserNotificationsInteractor = ClearUserNotificationsInteractor(userNotificationsRepository),
            clearUserInteractor = ClearUserInteractor(userRepository),
            clearUserBonusesInteractor = ClearUserBonusesInteractor(userBonusesRepository),
            deleteSupportChatSessionInteractor = DeleteSupportChatSessionInteractor(application),
        )
    }

    /**
     * Assigned during construction, but createViewModelFactory resolves the lazy fields and the
     * authorizationComponent getter only when it runs. Building this object early therefore does
     * not force any repository to be created.
     */
    override val viewModelFactoryProducer: ViewModelFactoryProducer = object : ViewModelFactoryProducer {

        // when compares KClass values for equality, so only the exact classes listed here match;
        // any other class, including a subclass, reaches else and throws IllegalArgumentException.
        override fun <ViewModel: Any> createViewModelFactory(viewModel: KClass<ViewModel>, vararg extras: Any?): ViewModelProvider.Factory = when(viewModel) {
            // Each branch wraps one initializer in viewModelFactory. The lambda runs each time the
            // ViewModelProvider must create an instance, so interactors constructed inside it are
            // new per ViewModel, while the lazy fields are shared.
            MainActivityViewModel::class -> viewModelFactory {
                initializer {
                    // Receives the same applicationSynchronizerService as LaunchViewModel.
                    // Whichever of the two is created first triggers that service's lazy
                    // construction when its arguments are evaluated here.
                    MainActivityViewModel(
                        getConfigInfoInteractor = configInfoInteractor,
                        syncStaticPagesInteractor = syncStaticPagesInteractor,
                        applicationSynchronizerService = applicationSynchronizerService,
                        getSelectedCountryAndCityFlowInteractor = GetSelectedCountryAndCityFlowInteractor(
                            cityRepository,
                        ),
                        syncCityInfoInteractor = syncCityInfoInteractor,
                        getNotViewedUserNotificationsCountFlowInteractor = GetNotViewedUserNotificationsCountFlowInteractor(
                            userNotificationsRepository,
                        ),
                        checkIsUserNotificationsEmptyInteractor = CheckIsUserNotificationsEmptyInteractor(
                            userNotificationsRepository,
                        ),
                        clearUserNotificationsInteractor = ClearUserNotificationsInteractor(
                            userNotificationsRepository = userNotificationsRepository,
                        ),
                        checkOfferIfExistsInteractor = CheckOfferIfExistsInteractor(
                            repository = offerRepository,
                        ),
                        clearOfferListInteractor = ClearOfferListInteractor(
                            repository = offerRepository,
                        ),
                        resetUserDataInteractor = resetUserDataInteractor,
                    )
                }
            }

            ProfileViewModel::class -> viewModelFactory {
                // The initializer's receiver is CreationExtras, so this[DEFAULT_ARGS_KEY] looks up
                // the Bundle the owner supplied; the result is null when no such Bundle was set.
                initializer {
                    // Page is read from the default fragment arguments
                    val bundle: Bundle? = this[DEFAULT_ARGS_KEY]
                    // The page is resolved in one of three ways. A missing bundle gives null. On
                    // API 33 or higher the class-checked getSerializable overload is used. Older
                    // APIs use the untyped overload with a safe cast, so a value of another type
                    // also gives null.
                    val arg = if (bundle == null) {
                        null
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable("profile_page", ProfilePage::class.java)
                    } else {
                        bundle.getSerializable("profile_page") as? ProfilePage
                    }
                    // Any null from those paths falls back to ProfilePage.PROFILE_INFO; for
                    // example, a bundle without the profile_page key starts on PROFILE_INFO.
                    ProfileViewModel(
                        deferredInitialPage = arg ?: ProfilePage.PROFILE_INFO,
                        updateUserBonusesInteractor = updateUserBonusesInteractor,
                        getUserNotificationsFlowInteractor = userNotificationsFlowInteractor,
                        getFavoriteListFlowInteractor = favoriteListFlowInteractor,
                        getProductGiftFlowInteractor = productGiftFlowInteractor,
                    )
                }
            }

            ProfileInfoViewModel::class -> viewModelFactory {
                initializer {
                    // Builds ResetShoppingCartInteractor from appDI.shoppingCart plus appDI
                    // itself. The user interactors are new for each ViewModel but wrap the shared
                    // userRepository, and resetUserDataInteractor is the shared instance.
                    ProfileInfoViewModel(
                        getUserFlowInteractor = GetUserFlowInteractor(userRepository = userRepository),
                        updateUserInteractor = UpdateUserInteractor(userRepository = userRepository),
                        resetUserDataInteractor = resetUserDataInteractor,
                        resetShoppingCartInteractor = ResetShoppingCartInteractor(appDI.shoppingCart, appDI),
                        deleteUserInteractor = DeleteUserInteractor(userRepository = userRepository),
                        getUserPhoneDiscountFlow = GetUserPhoneDiscountFlow(userBonusesRepository = userBonusesRepository),
                    )
                }
            }

            // Delegates to a fresh AuthorizationComponent on every call, because
            // authorizationComponent is a getter. The factory returned is whatever that component
            // maps AuthorizationViewModel to.
            AuthorizationViewModel::class -> authorizationComponent.createViewModelFactory(viewModel)

            StaticPageListViewModel::class -> viewModelFactory {
                initializer {
                    StaticPageListViewModel(
                        getStaticPageListFlowInteractor = staticPageListFlowInteractor,
                    )
                }
            }

            LaunchViewModel::class -> viewModelFactory {
                initializer {
                    // Apart from applicationSynchronizerService, AppModule.analytics and appDI,
                    // every argument is constructed new for this ViewModel. The city and static
                    // page interactors still read the shared cityRepository and
                    // staticPageRepository.
                    LaunchViewModel(
                        analyticsLogger = AppModule.analytics,
                        networkProvider = appDI,
                        appInfoProvider = appDI,
                        applicationSynchronizerService = applicationSynchronizerService,
                        getSelectedCityInteractor = GetSelectedCityInteractor(
                            repository = cityRepository,
                        ),
                        checkVersionInteractor = CheckVersionInteractor(appDI),
                        getConfigInfoInteractor = GetConfigInfoInteractor(appDI),
                        getNearestCityInteractor = GetNearestCityInteractor(
                            repository = cityRepository,
                        ),
                        selectCityInteractor = SelectCityInteractor(
                            cityRepository = cityRepository,
                        ),
                        identifyDeviceInteractor = IdentifyDeviceInteractor(
                            networkProvider = appDI,
                            appInfoProvider = appDI,
                            localizationProvider = appDI,
                        ),
                        syncStaticPagesInteractor = SyncStaticPagesInteractor(staticPageRepository),
                        getCityListFlowInteractor = GetCityListFlowInteractor(cityRepository),
                    )
                }
            }

            CountryCityFlowViewModel::class -> viewModelFactory {
                initializer {
                    // Gets the shared country list, city list and select city interactors, so
                    // every city read and selection it makes goes through cityRepository.
                    CountryCityFlowViewModel(
                        getCountryListFlowInteractor = countryListFlowInteractor,
                        getCityListFlowInteractor = cityListFlowInteractor,
                        selectCityInteractor = selectCityInteractor
                    )
                }
            }

            UserNotificationsViewModel::class -> viewModelFactory {
                initializer {
                    // Shares the notifications flow with ProfileViewModel; the mark viewed
                    // interactor is new but wraps the same repository.
                    UserNotificationsViewModel(
                        getUserNotificationsFlowInteractor = userNotificationsFlowInteractor,
                        markUserNotificationViewedInteractor = MarkUserNotificationViewedInteractor(
                            userNotificationsRepository,
                        ),
                    )
                }
            }

            MainDrawerViewModel::class -> viewModelFactory {
                initializer {
                    // The count flow comes from staticPageRepository, the same repository that
                    // both static page syncs use.
                    MainDrawerViewModel(
                        subscribeOnStaticPageCount = GetStaticPagesCountFlowInteractor(
                            staticPageRepository,
                        ),
                    )
                }
            }

            OfferListViewModel::class -> viewModelFactory {
                initializer {
                    // A new interactor is built for each ViewModel, over the same offerRepository
                    // that the sync service's offer sync uses.
                    OfferListViewModel(
                        getOfferListFlowInteractor = GetOfferListFlowInteractor(
                            offerRepository
                        )
                    )
                }
            }

            OfferDetailsViewModel::class -> viewModelFactory {
                // Same lookup as the ProfileViewModel branch, but for the key id_arg and the
                // OfferDetailsFetchOption type.
                initializer {
                    // Fetch option is read from the default fragment arguments
                    val bundle: Bundle? = this[DEFAULT_ARGS_KEY]
                    // On API 33 or higher the class-checked overload is used; below that, a safe
                    // cast turns a value of another type into null.
                    val arg = if (bundle == null) {
                        null
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getSerializable("id_arg", OfferDetailsFetchOption::class.java)
                    } else {
                        bundle.getSerializable("id_arg") as? OfferDetailsFetchOption
                    }
                    // A missing bundle, a missing key or a value of the wrong type all end up as
                    // OfferDetailsFetchOption.OfferId(-1L).
                    OfferDetailsViewModel(
                        argument = arg ?: OfferDetailsFetchOption.OfferId(-1L),
                        getOfferAndProductsFlowInteractor = GetOfferAndProductsFlowInteractor(
                            offerRepository
                        ),
                    )
                }
            }

            OrderViewModel::class -> viewModelFactory {
                initializer {
                    // Combines the shared cityListInteractor with two interactors built fresh for
                    // this ViewModel over userRepository and cityRepository.
                    OrderViewModel(
                        getCityListInteractor = cityListInteractor,
                        getUserFlowInteractor = GetUserFlowInteractor(userRepository = userRepository),
                        getSelectedCityInteractor = GetSelectedCityInteractor(repository = cityRepository),
                    )
                }
            }
            OrderHistoryViewModel::class -> viewModelFactory {
                initializer {
                    // RepeatOrderInteractor takes only appDI, not orderRepository, while the
                    // history refresh wraps the shared orderRepository.
                    OrderHistoryViewModel(
                        refreshUserOrderHistoryInteractor = RefreshUserOrderHistoryInteractor(
                            orderRepository = orderRepository,
                        ),
                        repeatOrderInteractor = RepeatOrderInteractor(appDI),
                    )
                }
            }
            else -> throw IllegalArgumentException("Cannot resolve the provided viewModel")
        }
    }

    /**
     * Created eagerly with the component; this one instance is kept for the component's lifetime.
     */
    override val scopeProvider: ScopeProviderImpl = ScopeProviderImpl()

    /**
     * A custom getter rather than a lazy field: each read builds a new AuthorizationComponent and
     * passes it the component's shared repositories and updateUserBonusesInteractor. Anything
     * stored inside AuthorizationComponent itself is therefore not kept from one read to the next.
     */
    private val authorizationComponent: ViewModelFactoryProducer
        get() = AuthorizationComponent(
            appDI,
            userRepository,
            orderRepository,
            productRepository,
            userNotificationsRepository,
            authorizationRepository,
            staticPageRepository,
            updateUserBonusesInteractor,
        )
}
