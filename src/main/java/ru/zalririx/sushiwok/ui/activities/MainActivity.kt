/*
 * Hosts the app's single fragment container and two drawers: the menu slides in from the start
 * edge and the shopping cart from the end edge. The activity is also the listener for most
 * fragments, so it links their callbacks to the router, the fragments coordinator, the network
 * layer and the shared shopping cart. onCreate opens the activity's scope, builds the network
 * layer and the coordinator, reads any deep link and pushes the Launch screen. Loaders started in
 * restartLoaders fill the cached categories, menu and stores. processFullListProducts keeps only
 * the categories that have products and then replays a deep link that was held back. Payment
 * results come back by two routes: card payments through paymentActivityLauncher, and Google Pay
 * through onActivityResult.
 */
package ru.zalririx.sushiwok.ui.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.snackbar.Snackbar
import com.tznz.navigation.FragmentScreen
import com.tznz.navigation.navigator.Navigator
import com.tznz.navigation.router.Router
import com.tznz.navigation.router.RouterHolder
import com.tznz.navigation.router.RouterStore
import com.tznz.navigation.router.RouterStoreOwner
import com.tznz.navigation.router.routers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import ru.zalririx.analytics.events.AddToCartEvent
import ru.zalririx.analytics.events.CommonAttributes
import ru.zalririx.analytics.events.EventSource
import ru.zalririx.analytics.events.OpenFromPushEvent
import ru.zalririx.analytics.events.RemoveFromCartEvent
import ru.zalririx.maps.model.WrappedMapPlace
import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.OrderDeliveryNotAvailable
import ru.zalririx.sushiwok.OrderNotDelivery
import ru.zalririx.sushiwok.OrderPhonePayCodeInvalid
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.RESTClientImpl
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.analytics.addDefaultCity
import ru.zalririx.sushiwok.analytics.toEcommerceProduct
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.deeplink.DeepLink
import ru.zalririx.sushiwok.application.deeplink.DeepLinkProcessor
import ru.zalririx.sushiwok.application.scope.ActivityScope
import ru.zalririx.sushiwok.cart.fragment.CartFragment
import ru.zalririx.sushiwok.data.userbonuses.storage.UserBonusesInMemoryStorage
import ru.zalririx.sushiwok.db.AggregatorWok
import ru.zalririx.sushiwok.db.listeners.MenuListener
import ru.zalririx.sushiwok.db.listeners.ProductByIdListener
import ru.zalririx.sushiwok.di.cart.CartTarget
import ru.zalririx.sushiwok.domain.offer.interactors.OfferDetailsFetchOption
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.enums.OrderType
import ru.zalririx.sushiwok.enums.ProductsPageHeaderType
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.truncateTo
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.googlepay.GooglePayRequest
import ru.zalririx.sushiwok.maps.MapType
import ru.zalririx.sushiwok.maps.fragment.MapsFragment
import ru.zalririx.sushiwok.model.Address
import ru.zalririx.sushiwok.model.ApplicationInfo
import ru.zalririx.sushiwok.model.Banner
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.model.Order
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.model.ProductGiftApi
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.model.UserBonuses
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.net.enums.PaymentStatus
import ru.zalririx.sushiwok.routing.PaymentContract
import ru.zalririx.sushiwok.routing.PaymentContract.OrderInfoInput
import ru.zalririx.sushiwok.ui.FragmentsCoordinatorImpl
import ru.zalririx.sushiwok.ui.NetworkMainDelegate
import ru.zalririx.sushiwok.ui.Screens
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.ui.dialogs.AppInfoDetailedDialog
import ru.zalririx.sushiwok.ui.dialogs.AvailabilitySheetDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.CardOnlineDialog
import ru.zalririx.sushiwok.ui.dialogs.DebugSheetDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.DeliveryConditionsDialog
import ru.zalririx.sushiwok.ui.dialogs.WaitingDialog
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.fragments.categories.CategoriesFragment
import ru.zalririx.sushiwok.ui.fragments.constructor.ConstructorFragment
import ru.zalririx.sushiwok.ui.fragments.drawer.MenuDrawerFragment
import ru.zalririx.sushiwok.ui.fragments.offer.details.OfferDetailsFragment
import ru.zalririx.sushiwok.ui.fragments.order.OrderFragment
import ru.zalririx.sushiwok.ui.fragments.order.PostOrderFragment
import ru.zalririx.sushiwok.ui.fragments.order.StoreListFragment
import ru.zalririx.sushiwok.ui.fragments.order.search.AddressSearchFragment
import ru.zalririx.sushiwok.ui.fragments.productcard.ProductFragment
import ru.zalririx.sushiwok.ui.fragments.productcard.ToppingsFragment
import ru.zalririx.sushiwok.ui.fragments.productpager.ProductsPageFragment
import ru.zalririx.sushiwok.ui.fragments.productpager.ProductsViewPagerFragment
import ru.zalririx.sushiwok.ui.interfaces.CartFragmentInterface
import ru.zalririx.sushiwok.ui.interfaces.FragmentsCoordinator
import ru.zalririx.sushiwok.ui.interfaces.OrderFragmentInterface
import ru.zalririx.sushiwok.ui.profile.PromoListFragment
import ru.zalririx.sushiwok.ui.profile.flow.model.ProfilePage
import ru.zalririx.sushiwok.ui.views.PopUpNotification
import ru.zalririx.sushiwok.ui.views.UIToolbar
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.MemoryLeakSafeTimerTask
import ru.zalririx.sushiwok.util.PermissionLauncher
import ru.zalririx.sushiwok.util.PermissionLauncher.PermissionResult
import ru.zalririx.sushiwok.util.PermissionLauncher.PermissionResultDelegate
import ru.zalririx.sushiwok.util.PreferencesManager
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.text.Charsets
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull
import kotlin.text.startsWith

/**
 * Every fragment listener listed below resolves to this one activity. Its fields cache the menu,
 * the stores and the order state. clearDB resets these caches together, and both a city change and
 * a language change go through it.
 */
@ActivityScope(key = "MainActivityScope")
class MainActivity : BroadcastsListenerActivity(),
    FragmentManager.OnBackStackChangedListener,
    CategoriesFragment.Listener,
    CartFragment.Listener,
    ConstructorFragment.Listener,
    MapsFragment.Listener,
    ProductsPageFragment.Listener,
    OrderFragment.Listener,
    ProductFragment.Listener,
    ToppingsFragment.Listener,
    PostOrderFragment.Listener,
    FragmentsCoordinator.Listener,
    NetworkMainDelegate.Listener,
    ProductsViewPagerFragment.Listener,
    DeepLinkProcessor.OldStyleParent,
    StoreListFragment.Listener,
    MenuListener,
    MenuDrawerFragment.MenuClickDelegate,
    PermissionResultDelegate,
    AddressSearchFragment.Listener,
    RouterHolder,
    RouterStoreOwner,
    PromoListFragment.Listener {

    private var drawer: DrawerLayout? = null
    private var shoppingCartDrawerLayout: FragmentContainerView? = null
    private var menuDrawerLayout: FragmentContainerView? = null
    /**
     * Set by launchOrderFragment while the cart drawer closes. It is used and cleared in
     * onShoppingCartItemClickAction, which runs from onDrawerClosed, so the order or map screen
     * opens only after the drawer has finished closing.
     */
    private var selectedOrderType: OrderType? = null
    /**
     * Holds the menu item tapped in the drawer until the start drawer has closed. onDrawerClosed
     * then runs the item's action and clears this field.
     */
    private var selectedMenuItemId: Int? = null
    private var fragmentsCoordinator: FragmentsCoordinator? = null
    private var uiToolbar: UIToolbar? = null
    private var uiBackground: View? = null
    private var networkDelegate: NetworkMainDelegate? = null
    private var banner: Banner? = null
    private var netSnackBar: Snackbar? = null
    /**
     * A pending deep link, set by parseDeeplink or onNewIntent. processDeeplink clears it just
     * before handing it over, and leaves it untouched while the Categories screen is not yet on
     * the stack.
     */
    private var incomingDeepLink: DeepLink? = null
    private var prefs: PreferencesManager? = null
    val viewModel: MainActivityViewModel by viewModels()
    /**
     * A coroutine scope of its own on Main.immediate, separate from lifecycleScope. onDestroy
     * cancels it. It runs the config fetch after a reconnect and the offer existence check.
     */
    private val mainScopeDispatcher = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Overridden so that viewModels() builds MainActivityViewModel through the app's factory
     * rather than the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        AppModule.viewModelFactoryProducer.createViewModelFactory(MainActivityViewModel::class)

    /**
     * Registered while the activity is being constructed, because activity result launchers must
     * be registered before the activity is started.
     */
    private val paymentActivityLauncher: ActivityResultLauncher<OrderInfoInput> = registerForActivityResult(PaymentContract()) { output ->

        when (output?.paymentStatus) {
            // COMPLETE and INCOMPLETE are handled the same way: requestOrderDetails fetches the
            // order by its hash and also empties the cart. A null output or any other status does
            // nothing.
            PaymentStatus.COMPLETE, PaymentStatus.INCOMPLETE -> {
                output?.let { requestOrderDetails(it.hash) }
            }

            PaymentStatus.FAILED -> {
                networkDelegate?.showDialog(R.string.common_payment_failed_message)
            }

            else -> {}
        }
    }

    // Kept in the activity scope.
    private val permissionLauncher: PermissionLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PermissionLauncherProvider(MainActivity::class.java) {
        // The provider is keyed by MainActivity's class. The launcher itself is built over this
        // activity's activityResultRegistry.
        PermissionLauncher(this, activityResultRegistry)
    })

    private val dic by lazy { AppModule.appDic }

    private val analytics by lazy { AppModule.analytics }

    private var networkLayer: RESTClient? = null

    private var wokComponents: AggregatorWok? = null
    private var callIntent: Intent? = null

    /**
     * By default, choosing the main item in the menu drawer behaves like a back press. A fragment
     * can swap this action through updateMenuDrawerListener.
     */
    private var menuNavigatorListener: () -> Unit = {
        onBackPressed()
    }

    override fun updateMenuDrawerListener(listener: () -> Unit) {
        this.menuNavigatorListener = listener
    }

    private fun isNetworkAvailable() = dic.network.connectionStateMonitor.isNetworkAvailable

    /**
     * @return map type of the selected city or country, "-1" - unavailable
     */
    private val mapType
        get() =
            viewModel.getSelectedCountryAndCity()?.let {
                val cityMapType = it.city.mapType
                val countryMapType = it.country.mapType

                // The city's map type wins when it is set and maps to something other than
                // UNAVAILABLE. Otherwise the country's map type is used under the same test.
                // Example: if the city's type maps to UNAVAILABLE and the country's type is valid,
                // the country's value is returned. If no city or country is selected, the result
                // is -1.
                when {
                    cityMapType != null
                        && MapType.init(cityMapType) != MapType.UNAVAILABLE -> cityMapType

                    countryMapType != null
                        && MapType.init(countryMapType) != MapType.UNAVAILABLE -> countryMapType

                    else -> -1
                }
            } ?: -1

    /**
     * These three getters search the fragment manager on every access. They return null whenever
     * the fragment is not attached or has another type, which is why every caller uses safe calls.
     */
    private val shoppingCartInterface get() = supportFragmentManager.findFragmentById(R.id.fragment_cart) as? CartFragmentInterface

    private val orderFragmentInterface get() = supportFragmentManager.findFragmentByTag(OrderFragment::class.java.name) as? OrderFragmentInterface

    private val menuDrawerFragment get() = supportFragmentManager.findFragmentById(R.id.menu_drawer_fragment) as? MenuDrawerFragment

    override var selectedMenuCategoryId: String? = null

    override fun getDrawer() = drawer

    override fun getFragManager() = supportFragmentManager

    override fun getContext() = this

    override fun getToolbar() = uiToolbar

    /**
     * Waits for the first pre-draw, when the drawer has been laid out. It then pushes both
     * navigation views below the status bar and removes the listener, so the fix runs once.
     * Returning true lets that frame draw.
     */
    private fun fixStatusBarInset() {
        val view = drawer
        view?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {

                fixNavigationViewInset(R.id.menu_nav_view)
                fixNavigationViewInset(R.id.cart_nav_view)

                drawer?.viewTreeObserver?.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    private fun fixNavigationViewInset(id: Int) {
        val view = drawer?.findViewById<View>(id)
        val navigationLayoutParams = view?.layoutParams as? DrawerLayout.LayoutParams
        // Only the top margin is set, to the status bar height. The other three margins are reset
        // to 0.
        navigationLayoutParams?.setMargins(0, AppUtils.getStatusBarHeight(this), 0, 0)
        view?.layoutParams = navigationLayoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // installSplashScreen has to be called before super.onCreate for the splash screen library
        // to take over the launch window.
        installSplashScreen()
        // The scope is opened before any activity-scoped dependency is resolved. onDestroy clears
        // the same scope, keyed by this class.
        AppModule.scopeProvider.openScope(this::class.java)

        // Reading permissionLauncher here creates it lazily and registers it as a lifecycle
        // observer before super.onCreate runs.
        lifecycle.addObserver(permissionLauncher)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // initUI has to run before assemblyLayers because it finds the drawer and the toolbar.
        // assemblyLayers creates the coordinator and the network layer.
        initUI()
        assemblyLayers()
        // parseDeeplink reports a pressed push through networkLayer, which assemblyLayers has just
        // created. If it were called earlier, the safe call would skip that report.
        parseDeeplink()
        subscribeBackButtonCallback()
        setupSplashScreen()
        uiToolbar?.visibility = View.GONE
        // Launch is the first root screen. Any deep link read above stays pending until the
        // Categories screen exists.
        router.newRootScreen(Screens.Launch)
        networkLayer?.getBanners()
        lifecycleScope.launch {
            // With repeatOnLifecycle, collection stops when the activity stops and starts again on
            // each onStart. The toolbar badge therefore follows the flow only while the activity
            // is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.notificationsInfoFlow.collect {
                    updateToolbarNotificationsLayout(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A second collector on the same flow refreshes the profile part of the menu
                // drawer on each emission.
                viewModel.notificationsInfoFlow.collect {
                    menuDrawerFragment?.updateContentForProfile()
                }
            }
        }
        // The menu drawer shows the selected city: its name, phone, Telegram, chat and delivery hours.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentCityFlow.collect {
                    menuDrawerFragment?.updateContentForCity(it?.city)
                    menuDrawerFragment?.updateDeliveryLabel(it?.city)
                }
            }
        }
    }

    /**
     * The result arrives in onPermissionResult. That method acts only on CALL_PHONE, so for this
     * permission it logs the result and moves on to the next queued request.
     */
    fun requestNotificationPermission() {
        permissionLauncher.requestPermission(
            arrayOf(PermissionLauncher.Permission.POST_NOTIFICATIONS.permissionName),
            this
        )
    }

    fun updateMenuDrawer() {
        menuDrawerFragment?.updateContentForProfile()
    }

    /**
     * Every notification refreshes the notification badge first, whatever its id. After that, the
     * id selects the extra work.
     */
    override fun didReceiveNotification(id: Int, args: Any?) {
        super.didReceiveNotification(id, args)

        updateToolbarNotificationsLayout(viewModel.notificationsInfoFlow.value)

        when (id) {
            NotificationCenter.dataModelDidUpdate -> {
                // A model update ends any waiting dialog, including the one that
                // showCitySelectedPopUp opens.
                Dispatching.mainAsync {
                    WaitingDialog.hideWaitingDialog(this@MainActivity)
                }
            }

            NotificationCenter.citySelectionDidChange -> {
                (args as? City)?.let {
                    // Args that are not a City are ignored.
                    processCitySelected(it)
                }
            }
        }
    }

    override fun onBackStackChanged() {
        updateToolbar()
        // A link that waited for the end of the launch (the home screen now at the root) opens here.
        if (!categoriesListFiltered.isNullOrEmpty()) processDeeplink()
    }

    /**
     * The notification observers are registered only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()

        NotificationCenter.addObserver(this, NotificationCenter.dataModelDidUpdate)
        NotificationCenter.addObserver(this, NotificationCenter.citySelectionDidChange)

        // If the model is already up to date, a waiting dialog left over from before the stop is
        // closed here, because a dataModelDidUpdate sent while stopped was not received.
        if (viewModel.isUpToDate()) {
            WaitingDialog.hideWaitingDialog(this)
        }
        supportFragmentManager.addOnBackStackChangedListener(this)
        // The navigator is attached only between onStart and onStop, and router commands are
        // applied to the fragment container through it.
        router.setNavigator(navigator)

        updateToolbarNotificationsLayout(viewModel.notificationsInfoFlow.value)
    }

    override fun onStop() {

        // Stops app-info polling while the activity is stopped. getAppInfo starts the polling
        // again from restartLoaders or syncModel.
        cancelTimer()

        supportFragmentManager.removeOnBackStackChangedListener(this)

        NotificationCenter.removeObserver(this, NotificationCenter.dataModelDidUpdate)
        NotificationCenter.removeObserver(this, NotificationCenter.citySelectionDidChange)

        router.removeNavigator()
        super.onStop()
    }

    /**
     * Each subscription is tied to the next stop through disposeOnStop. Categories go to
     * processMenuCategories, the menu goes to processFullListProducts through this activity's
     * MenuListener role, stores go to processStoresList and the cart count goes to the toolbar
     * badge. If the menu arrives before the categories, processFullListProducts finds no
     * categories and filters nothing until it runs again.
     */
    override fun restartLoaders() {
        super.restartLoaders()

        disposeOnStop(dataSource.getMenuCategories(this::processMenuCategories))
        disposeOnStop(dataSource.getMenu(this))
        disposeOnStop(dataSource.getStores(::processStoresList))
        disposeOnStop(dataSource.getCartCount(::updateToolbarCartLayout))
        getAppInfo()
        networkLayer?.getUserBonuses()
        viewModel.syncCityInfo()
    }


    override fun onResume() {
        super.onResume()
        // The offline snackbar is synced on every resume, because connectionDidChange may have
        // been missed in the background.
        showHideConnectionSnackBar(this.isNetworkAvailable())
    }

    /**
     * Dialog results are told apart by request key string, so each key here must match the key its
     * dialog reports under. userData is read as a Bundle, and when it is missing the branches that
     * need it do nothing.
     */
    override fun onFragmentResultListener(requestKey: String, result: FragmentResult, userData: Any?) {
        val bundle = userData as? Bundle
        when (requestKey) {
            "shopping_cart_error_dialog_request" -> {
                val error = bundle
                    ?.let {
                        // From API 33 the typed getParcelable overload is used, and before that
                        // the deprecated one. A missing or wrong-typed error ends the handling
                        // here.
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelable(
                                "error_output",
                                ShoppingCartProcessError::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelable<Parcelable>("error_output")
                        }
                    } as? ShoppingCartProcessError ?: return

                onShoppingCartErrorDialogClicked(error, result)
            }

            "BAD_DATA_REQUEST_KEY" -> {
                // Both the bad-data dialog and the no-internet dialog retry a full sync when
                // confirmed with Ok. Any other result leaves things as they are.
                if (result is FragmentResult.Ok) {
                    syncModel()
                }
            }

            "NO_INTERNET_REQUEST_KEY" -> {
                if (result is FragmentResult.Ok) {
                    syncModel()
                }
            }

            "stop_dialog_request" -> {
                if (result is FragmentResult.Ok && bundle != null) {
                    // The stopped product ids arrive as Integers and are widened to Long for
                    // removeStoppedProducts. Without the list, nothing happens.
                    val stopList = bundle.getIntegerArrayList("stopped_products_output") ?: return
                    removeStoppedProducts(stopList.map { it.toLong() })
                    Dispatching.mainAsync {
                        showHome()
                    }
                    // Можем после того как отключили недоступный продукт сразу обновить корзину
                    Dispatching.mainAsyncAfter(500) {
                        calculate()
                    }
                }
            }

            "card_online_request" -> {
                // Both values default to an empty string. The payment screen opens only on Ok when
                // both the url and the hash are non-empty.
                val url = bundle?.getString("url_output", "")
                val hash = bundle?.getString("order_hash_output", "")

                when (result) {
                    is FragmentResult.Ok -> {
                        if (!url.isNullOrEmpty() && !hash.isNullOrEmpty()) {
                            showPaymentActivity(url, hash)
                        }
                    }
                    else -> null
                }

                // Whatever the result, the order screen is unblocked and its send button
                // refreshed, so a cancelled card payment leaves the order sendable again.
                orderFragmentInterface?.setBlockAfterOrderSent(false)
                orderFragmentInterface?.updateSendOrderBtn()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent makes parseDeeplink read this new intent instead of the one that launched the
        // activity.
        setIntent(intent)
        // An intent without extras returns here, before any deep link handling.
        val bundle = intent.extras ?: return
        if (bundle.getBoolean(ContextUtils.CLEAR_TO_TOP_KEY, false)) {
            intent.removeExtra(ContextUtils.CLEAR_TO_TOP_KEY)
            showHome()
        }

        // A DeepLink passed as an extra is taken over the intent's data URI. The extra is removed
        // so that a redelivered intent does not replay it.
        val deepLink = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(ContextUtils.DEEPLINK_INTENT_KEY, DeepLink::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(ContextUtils.DEEPLINK_INTENT_KEY) as? DeepLink
        }
        intent.removeExtra(ContextUtils.DEEPLINK_INTENT_KEY)
        if (deepLink == null) {
            parseDeeplink()
        } else {
            incomingDeepLink = deepLink
        }
        // If the Categories screen is not on the stack yet, processDeeplink leaves the link
        // pending for onBackStackChanged or processFullListProducts.
        processDeeplink()
    }

    // Google Pay
    @Deprecated("onActivityResult deprecated, but google pay api still use it")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Google Pay request code is handled. RESULT_OK with data goes to the success
        // handler, RESULT_ERROR goes to the error handler, and a cancel matches no branch and does
        // nothing.
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    if (data != null) {
                        PaymentData.getFromIntent(data)?.let { handleGooglePayPaymentSuccess(it) }
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    AutoResolveHelper.getStatusFromIntent(data)?.let { handleGooglePayPaymentError(it) }
                }
            }
        }
    }

    /**
     * A language change rebuilds everything that holds localized data: caches are dropped, loaders
     * restarted, the cart fragment is told and closed, then the config and the model are synced
     * again.
     */
    override fun languageDidChange() {
        super.languageDidChange()

        clearDB()
        restartLoaders()
        shoppingCartInterface?.onCityChanged()
        closeShoppingCart()
        applyNewCity()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(message = "called main activity destruction")
        // Cancels coroutines still running in mainScopeDispatcher before the scope is cleared.
        mainScopeDispatcher.cancel()
        AppModule.scopeProvider.clearScope(this::class.java)
    }

    override fun connectionDidChange(connected: Boolean) {
        Logger.debug(message = "connectionDidChange")
        shoppingCartInterface?.processConnectivityChanged(connected)

        // After a reconnect the config is fetched again. The snackbar is updated on every change.
        if (connected) {
            mainScopeDispatcher.launch {
                viewModel.getConfigInfo()
            }
        }

        showHideConnectionSnackBar(connected)
    }

    /**
     * Results are logged and then scanned for CALL_PHONE. GRANTED starts the stored call intent
     * and DENIED shows a hint to enable the permission in settings. Any other result does nothing.
     * callIntent is cleared in every CALL_PHONE case.
     */
    override fun onPermissionResult(results: Map<String, PermissionResult>) {
        Logger.debug(message = "Permission: ${results.keys.joinToString(",")}, result: ${results.values.joinToString(",")}")
        results.forEach { (key, value) ->
            if (key == PermissionLauncher.Permission.CALL_PHONE.permissionName) {
                when (value) {
                    PermissionResult.GRANTED -> {
                        startActivity(callIntent)
                    }

                    PermissionResult.DENIED -> {
                        PopUpNotification.show(
                            R.string.permission_call_enable_in_settings,
                            this,
                            null,
                            PopUpNotification.Duration.LONG
                        )
                    }

                    else -> {}
                }

                callIntent = null
            }
        }
        // Called after the results are handled, so the next queued permission request runs only
        // after this one has been dealt with.
        permissionLauncher.requestNextPermission()
    }

    // ProductsPageFragmentListener

    override fun popLastFragment() {
        fragmentsCoordinator?.onBackPressed()
    }

    override fun setToolbarTitle(text: String?) {
        uiToolbar?.toolbarTitleTV?.text = text
    }

    fun closeShoppingCart() {
        // GravityCompat.END is the cart drawer and START is the menu drawer throughout this class.
        drawer?.closeDrawer(GravityCompat.END)
    }

    //region init

    private fun assemblyLayers() {
        // networkDelegate is built first because RESTClientImpl takes it with a non-null
        // assertion. The coordinator gets this activity for fragment and toolbar access.
        prefs = PreferencesManager.instance(AppModule.appContext)
        networkDelegate = NetworkMainDelegate(this)
        networkLayer = RESTClientImpl(networkDelegate!!)
        fragmentsCoordinator = FragmentsCoordinatorImpl(this)
    }

    override val netLayer: RESTClient?
        get() = networkLayer

    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(R.id.main_fragment_container)
    }

    private fun subscribeBackButtonCallback() {
        // The callback is always enabled and tied to this activity's lifecycle, so every back
        // press, including onBackPressed from menuNavigatorListener, comes here. Offer details are
        // popped through the router, and all other screens through the coordinator.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (getCurrentFragment() is OfferDetailsFragment) router.pop()
                else fragmentsCoordinator?.onBackPressed()
            }
        })
    }

    private fun setupSplashScreen() {
        val content: View = findViewById(android.R.id.content)
        // The listener removes itself on its first call and returns true, so the first frame draws
        // right away and the splash screen is not held past it.
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    content.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            }
        )
    }

    //endregion

    private fun parseDeeplink() {
        val pushMessageIntentId = intent?.extras?.getInt("push_intent_id_key", -1) ?: -1
        val pushMessageUUID = intent?.extras?.getString("push_uuid", "") ?: ""
        // A push is reported only when both its id (not -1) and its uuid (non-empty) are present.
        // Both extras are then removed, so parsing the same intent again does not report it twice.
        if (pushMessageIntentId != -1 && pushMessageUUID.isNotEmpty()) {
            intent.removeExtra("push_intent_id_key")
            intent.removeExtra("push_uuid")
            networkLayer?.processPressedPushNotification(pushMessageUUID)
        }

        val deepLinkUri: Uri? = intent?.data

        // A null URI leaves any pending incomingDeepLink as it was.
        if (deepLinkUri != null) {
            incomingDeepLink = DeepLink.parse(deepLinkUri)
        }

        Logger.debug(message = "${deepLinkUri?.scheme} - ${deepLinkUri?.host} - ${deepLinkUri?.path}")
    }

    private fun processDeeplink() {
        // Until the launch reaches the home screen the link waits: the launch's new root would
        // replace the screen the link opens.
        if (!exists(supportFragmentManager, Screens.Categories)) return
        // The link is cleared before process runs, so a call made while processing does not handle
        // it a second time. The open-from-push event is logged for every link handled here,
        // whether or not it came from a push.
        val deepLink = incomingDeepLink ?: return
        Logger.debug(message = deepLink.toString())
        val deepLinkProcessor = DeepLinkProcessor(this)
        analytics.log(OpenFromPushEvent().addAttribute(CommonAttributes.DEEPLINK, deepLink.toString()))
        incomingDeepLink = null
        deepLinkProcessor.process(deepLink)
    }

    //region connection

    private fun showHideConnectionSnackBar(connected: Boolean) {
        if (connected) hideOfflineSnackBar()
        else showOfflineSnackBar()
    }

    private fun showOfflineSnackBar() {

        // If the offline snackbar is already showing, no second one is stacked.
        if (netSnackBar?.isShown == true) return

        val snackbar = Snackbar.make(
            findViewById(R.id.main_fragment_container),
            R.string.common_warning_no_internet_connection,
            Snackbar.LENGTH_INDEFINITE
        )

        // The cast requires the snackbar to sit in a CoordinatorLayout. A different parent layout
        // would throw here.
        val params = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        // A 10 dp margin on all sides, converted to pixels for this context. The confirm action
        // only hides the bar, and it shows again on the next resume or disconnect while still
        // offline.
        val margin = 10f.toPx(snackbar.view.context)
        params.setMargins(margin, margin, margin, margin)
        snackbar.setAction(R.string.common_confirm) { hideOfflineSnackBar() }
        snackbar.view.layoutParams = params
        snackbar.show()
        netSnackBar = snackbar
    }

    private fun hideOfflineSnackBar() {
        // The reference is dropped only when the bar was visible. A bar swiped away keeps its
        // reference until the next show replaces it.
        if (netSnackBar?.isShown == true) {
            netSnackBar?.dismiss()
            netSnackBar = null
        }
    }

    //endregion

    private fun initUI() {
        drawer = findViewById(R.id.drawerLayout)
        menuDrawerLayout = drawer?.findViewById(R.id.menu_drawer_fragment)
        shoppingCartDrawerLayout = drawer?.findViewById(R.id.fragment_cart)
        uiToolbar = findViewById(R.id.toolbarMain)
        uiBackground = findViewById(R.id.background_image)

        initToolbar()
        initDrawer()
    }

    override fun initToolbar() {


        // Once the support action bar is set, later calls return here, so the listeners below are
        // attached only once.
        if (supportActionBar != null) return

        uiToolbar?.toolbarTitleLogoLL?.isClickable = false
        // INVISIBLE rather than GONE keeps the cart frame's space in the toolbar layout.
        uiToolbar?.toolbarShoppingCartFrame?.visibility = View.INVISIBLE

        //region Listeners

        uiToolbar?.toolbarTitleLogoLL?.setOnClickListener {
            showHome()
        }

        uiToolbar?.toolbarShoppingCartFrame?.setOnClickListener { view -> openShoppingCart(view) }

        //endregion

        setSupportActionBar(uiToolbar)
        val supportBar = supportActionBar
        if (supportBar != null) {
            supportBar.setDisplayShowTitleEnabled(false)
            supportBar.setDisplayHomeAsUpEnabled(true)
            supportBar.setDisplayHomeAsUpEnabled(false)
            uiToolbar?.toolbarHomeIV?.setOnClickListener { view -> openMenuDrawer(view) }
        }
        uiToolbar?.toolbarUserNotificationsFrame?.setOnClickListener { view -> openUserNotifications(view) }

        uiToolbar?.debugButton?.setOnClickListener {
            DebugSheetDialogFragment.showDialogForResult(
                resultListener = this
            )
        }

        // initToolbar runs from initUI, before assemblyLayers has created fragmentsCoordinator, so
        // a direct call to updateToolbar here would find the coordinator still null.
        Dispatching.mainAsync {
            updateToolbar()
        }
    }

    private fun initDrawer() {

        fixStatusBarInset()
        drawer?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerStateChanged(newState: Int) {}

            override fun onDrawerOpened(drawerView: View) {
                // Opening and closing the cart drawer is reported to the cart fragment. The menu
                // drawer reports nothing on opening.
                if (drawerView.id == R.id.cart_nav_view) shoppingCartInterface?.onCartOpened()
            }

            override fun onDrawerClosed(drawerView: View) {
                when (drawerView.id) {
                    R.id.menu_nav_view -> {
                        // The stored item runs only once the drawer is fully closed, and is then
                        // cleared so that a later close does not repeat it.
                        selectedMenuItemId?.let {
                            onMenuDrawerItemClickAction(it)
                            selectedMenuItemId = null
                        }
                    }

                    R.id.cart_nav_view -> {
                        shoppingCartInterface?.onCartClosed()
                        // Runs any order type set by launchOrderFragment, and does nothing when
                        // none is set.
                        onShoppingCartItemClickAction()
                    }
                }
            }
        })
    }

    private fun updateToolbarCartLayout(countItems: Int) {
        uiToolbar?.toolbarShoppingCartCountTV?.text = countItems.toString()
        // A count of 0 hides the badge completely, while 3, for example, shows "3".
        uiToolbar?.toolbarShoppingCartCountFrame?.visibility =
            if (countItems != 0) View.VISIBLE else View.GONE
    }

    private fun updateToolbarNotificationsLayout(info: MainActivityViewModel.NotificationInfo) {
        val notViewedNotificationsCount = info.notViewedNotificationsCount
        val userNotificationExists = info.userNotificationsExists
        // auth and suitable only feed the log line. Visibility depends on the auth token being
        // present and on userNotificationsExists.
        val auth = dic.appInfo.authToken != null
        val suitable = uiToolbar?.isNotificationIconSuitable() == true


        Logger.debug("->>", "updateToolbarNotificationsLayout $notViewedNotificationsCount, $userNotificationExists, auth: $auth, suitable: $suitable")
        uiToolbar?.setNotificationsCount(notViewedNotificationsCount)
        uiToolbar?.setNotificatiosIconVisible(if (dic.appInfo.authToken == null) false else userNotificationExists)
    }

    private fun showComingSoonToast() {
        Toast.makeText(this, getString(R.string.common_in_development_toast), Toast.LENGTH_SHORT).show()
    }


    private fun updateProductsViewPager() {
        // The pager is looked up by this literal tag. If it is added under any other tag, the menu
        // update is skipped.
        val productsFragment = supportFragmentManager.findFragmentByTag("ru.zalririx.sushiwok.ui.fragments.ProductsFragment") as? ProductsViewPagerFragment
        productsFragment?.menu = fullMenu
    }

    private fun updateCategoriesLists(menuCategories: List<MenuCategory>?) {
        // Only the categories chosen for the main page are passed on, together with the cached
        // banner slides.
        val mainPageContent = MenuCategory.getCategoriesForMainPage(menuCategories)
        val categoriesFragment = supportFragmentManager.findFragmentByTag(Screens.Categories.screenKey) as? CategoriesFragment
        categoriesFragment?.setCategoriesList(mainPageContent)
        categoriesFragment?.setBannerSlides(provideBannerSlidesList())
    }

    override fun provideBannerSlidesList(): List<Banner.Slide> {
        return banner?.slides ?: listOf()
    }

    override fun provideUserBonuses(): UserBonuses? = UserBonusesInMemoryStorage.userBonuses

    /**
     * Returns true only when a city is set and the auth token is non-empty. With no city it
     * returns false and pushes nothing. With a missing token it shows a toast, pushes the
     * authorization flow (withBack is passed on) and returns false.
     */
    private fun showAuthorizationIfNeeded(withBack: Boolean): Boolean {

        if (AppModule.appDic.appInfo.cityInfo == null) return false

        val authToken = AppModule.appDic.appInfo.authToken
        if (authToken.isNullOrEmpty()) {
            Toast.makeText(this, R.string.common_phone_confirmation_needed_label, Toast.LENGTH_SHORT).show()
            router.push(Screens.AuthorizationFlow(withBack))
        } else return true

        return false
    }

    /**
     * Only records the order type and closes the cart. The screen itself opens in
     * onShoppingCartItemClickAction once the drawer has closed.
     */
    override fun launchOrderFragment(orderType: OrderType) {
        if (showAuthorizationIfNeeded(false)) {
            selectedOrderType = orderType
            closeShoppingCart()
        }
    }

    override fun showAddressSearchFragment(mapState: MapState) {
        fragmentsCoordinator?.showAddressSearchFragment(mapState, mapType)
    }

    override fun onAddressSelected(mapAddressData: SuggestGeocode?, mapState: MapState?) {
        when (mapState) {
            MapState.DELIVERY -> {
                val address = Address.from(mapAddressData)
                // An invalid or missing address sets cartTarget to null, so a bad selection also
                // removes any earlier delivery target.
                dic.shoppingCart.cartTarget =
                    address?.takeIf { it.isValid() }?.let { CartTarget.Delivery(it) }

                if (address == null || !address.isValid()) {
                    Toast.makeText(this, getString(R.string.order_reg_choose_valid_address), Toast.LENGTH_SHORT).show()
                    return
                }

                // The coordinator's back step closes the address search before the order fragment
                // receives the chosen address.
                fragmentsCoordinator?.onBackPressed()
                mapAddressData?.let { orderFragmentInterface?.onAddressSelected(it) }
            }

            MapState.DELIVERY_INFO -> {
                // Without coordinates, the selection must at least be non-null and carry address
                // text. With coordinates it goes straight to the check. Example: an address given
                // only as text is checked at the city's own coordinates, because
                // deliveryCheckForEmptyCart falls back to them when location is null.
                if (mapAddressData?.location == null) {
                    if (mapAddressData == null) {
                        Toast.makeText(this, R.string.order_reg_choose_valid_address, Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (mapAddressData.address.isNullOrEmpty()) {
                        Toast.makeText(this, R.string.order_reg_choose_valid_address, Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                deliveryCheckForEmptyCart(mapAddressData.location) { conditions, e ->
                    if (conditions != null) {
                        DeliveryConditionsDialog.showDialogForResult(
                            resultListener = this,
                            deliveryConditions = conditions,
                            address = mapAddressData.address,
                            hasCard = prefs?.getHasCard() == true
                        )
                    } else if (e != null) {
                        Toast.makeText(this, e.description(this), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> null
        }
    }

    private fun onShoppingCartItemClickAction() {
        // Delivery opens the order screen without a store. Self-pickup opens the store map first.
        // The type is cleared so that a later cart close does not repeat it.
        val orderType = selectedOrderType ?: return
        when (orderType) {
            OrderType.DELIVERY -> showOrderFragment(orderType, null)
            OrderType.SELF_CATERING -> showMapsFragment(MapState.SELF_CATERING)
        }
        selectedOrderType = null
    }

    override fun onMenuDrawerItemClick(id: Int) {
        // The action is deferred until onDrawerClosed, which calls onMenuDrawerItemClickAction
        // with this id.
        selectedMenuItemId = id
        drawer?.closeDrawer(GravityCompat.START)
    }

    private fun onMenuDrawerItemClickAction(id: Int) {

        when (id) {
            R.id.container_main -> menuNavigatorListener.invoke()
            R.id.container_delivery -> showAddressSearchFragment(MapState.DELIVERY_INFO)
            R.id.container_city -> launchCountryActivity()
            R.id.container_chat -> showSupportChatFragment()
            R.id.container_offers -> openOfferList()
            R.id.container_rules -> openStaticPagesFragment()
            R.id.container_shops -> showMapsFragment(MapState.SHOPS)
            R.id.container_private_office -> showProfileFragment(ProfilePage.PROFILE_INFO)
            // A category item works only when selectedMenuCategoryId is set and categories are
            // loaded. Otherwise the id stays stored for a later attempt. Any id not listed shows
            // the in-development toast.
            MenuDrawerFragment.CATEGORY_FAKE_RES_ID -> selectedMenuCategoryId?.let {
                if (!fullCategoriesList.isNullOrEmpty()) {
                    onCategorySelected(it)
                    selectedMenuCategoryId = null
                }
            }

            else -> showComingSoonToast()
        }
    }

    private fun exists(fragmentManager: FragmentManager, fragmentScreen: FragmentScreen): Boolean {
        // A screen counts as present when a fragment is registered under its screenKey tag.
        return fragmentManager.findFragmentByTag(fragmentScreen.screenKey) != null
    }

    override fun showHome() {
        // If Categories is on the stack, everything above it is popped. Otherwise the whole stack
        // is cleared and Categories is pushed as the only screen.
        if (exists(supportFragmentManager, Screens.Categories)) {
            router.popTo(Screens.Categories)
        } else {
            router.popTo(null)
            router.push(Screens.Categories)
        }
    }

    override fun showSupportChatFragment() {
        router.push(Screens.SupportChat)
    }

    override fun openOfferList() {
        router.push(Screens.OfferList)
    }

    override fun performCallAction(callIntent: Intent) {
        // The intent is kept until the CALL_PHONE result arrives in onPermissionResult, which
        // starts it on GRANTED and clears it in every case.
        this.callIntent = callIntent
        permissionLauncher.requestPermission(
            arrayOf(PermissionLauncher.Permission.CALL_PHONE.permissionName),
            this
        )
    }

    private fun openShoppingCart(view: View?) {
        drawer?.openDrawer(GravityCompat.END)
    }

    private fun openUserNotifications(view: View?) {
        showProfileFragment(ProfilePage.PERSONAL_NOTIFICATION_LIST)
    }

    private fun openMenuDrawer(view: View?) {
        drawer?.openDrawer(GravityCompat.START)
    }

    //shopping cart listener

    private fun onShoppingCartErrorDialogClicked(error: ShoppingCartProcessError, result: FragmentResult) {
        // For the delivery errors, the dialog's neutral buttons are told apart by id. Id 0 clears
        // the address. Id 1 also clears it and then, after OPEN_MAP_DELAY, opens the store map for
        // self-pickup. For an invalid pay code, Ok resets user data and asks for authorization.
        when (error) {
            is OrderDeliveryNotAvailable, OrderNotDelivery -> {
                when (result) {
                    is FragmentResult.Neutral -> {
                        when (result.id) {
                            0 -> orderFragmentInterface?.clearAddress()
                            1 -> {
                                orderFragmentInterface?.clearAddress()
                                Dispatching.mainAsyncAfter(NetworkMainDelegate.OPEN_MAP_DELAY) {
                                    showMapsFragment(MapState.SELF_CATERING)
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }

            is OrderPhonePayCodeInvalid -> {
                when (result) {
                    is FragmentResult.Ok -> {
                        resetUserData()
                        showAuthActivityForPromo()
                    }

                    else -> {}
                }
            }

            else -> null
        }
    }

    //region App Info

    private var appInfoSnackBar: Snackbar? = null
    /**
     * The polling timer for application info. cancelTimer keeps at most one running.
     */
    private var appInfoTimer: Timer? = null
    /**
     * The latest info from polling. processAppInfo stores it, and showAppInfoSnackbar reads it
     * whenever it is called.
     */
    private var applicationInfo: ApplicationInfo? = null

    override fun showAppInfoSnackbar() {
        // Accepts strings that start with '#' and have length 7 or 9, such as the #RRGGBB and
        // #AARRGGBB forms that Color.parseColor reads. Example: "#ff8800" passes and is uppercased
        // to "#FF8800" before parsing.
        fun String.checkIsColorValid(): Boolean {
            return this.startsWith("#") && (this.length == 7 || this.length == 9)
        }

        // A missing or empty popup, a missing short text or a missing long text hides any info bar
        // already shown instead of showing a new one.
        val popup =
            applicationInfo?.popup?.takeIf { !it.isEmpty() } ?: run {
                hideAppInfoSnackbar()
                return
            }

        val shortText = popup.shortText ?: run {
            hideAppInfoSnackbar()
            return
        }

        val longText = popup.longText ?: run {
            hideAppInfoSnackbar()
            return
        }

        val backgroundColor = popup.backgroundColor
        val textColor = popup.textColor

        val snackbar = Snackbar.make(
            findViewById(R.id.main_fragment_container),
            shortText,
            Snackbar.LENGTH_INDEFINITE
        )

        val params = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        snackbar.view.layoutParams = params

        snackbar.show()
        appInfoSnackBar = snackbar

        appInfoSnackBar?.view?.apply {
            isClickable = true
            val textV = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            // The bar shows the short text on one line. Tapping it opens the long text in a
            // dialog.
            textV.maxLines = 1

            if (backgroundColor != null && backgroundColor.checkIsColorValid()) setBackgroundTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        backgroundColor.uppercase(Locale.ROOT)
                    )
                )
            )

            if (textColor != null && textColor.checkIsColorValid() && textV != null) textV.setTextColor(
                Color.parseColor(
                    textColor.uppercase(Locale.ROOT)
                )
            )

            setOnClickListener {
                AppInfoDetailedDialog.showDialogForResult(
                    resultListener = this@MainActivity,
                    message = longText,
                    actions = listOf(
                        DialogAction(R.string.common_confirm, DialogAction.ButtonRole.POSITIVE)
                    )
                )
            }

            // The fragment container gets bottom padding equal to the bar height, so content is
            // not covered. hideAppInfoSnackbar resets that padding to 0.
            val snackBarHeight = resources.getDimension(R.dimen.snackHeight).toInt()
            val mainView = this@MainActivity.findViewById<View>(R.id.main_fragment_container)

            mainView.setPadding(0, 0, 0, snackBarHeight)
        }
    }

    override fun hideAppInfoSnackbar() {
        // Padding and the reference are reset only when the bar is visible.
        if (appInfoSnackBar?.isShown == true) {
            appInfoSnackBar?.dismiss()
            appInfoSnackBar = null
            findViewById<View>(R.id.main_fragment_container).setPadding(0, 0, 0, 0)
        }
    }

    override fun processBannerSlides(banner: Banner?) {
        // The slides are cached so that updateCategoriesLists can pass them again when the
        // categories screen is rebuilt.
        this.banner = banner
        val categoriesFragment = supportFragmentManager.findFragmentByTag(Screens.Categories.screenKey) as? CategoriesFragment
        categoriesFragment?.setBannerSlides(provideBannerSlidesList())
    }

    //endregion

    //region CartFragment.Listener

    override fun calculate() {
        // Without a network layer, no calculation is requested.
        networkLayer?.let {
            dic.shoppingCart.calculate(it)
        }
    }

    /**
     * The last order passed to showPostOrderFragment, exposed through provideSentOrder.
     */
    private var sentOrder: Order? = null

    override fun sendOrder(
        orderType: OrderType?, satellite: String?, phone: String,
        email: String, name: String, address: Address?, cutleryQty: Int,
        changeFrom: Int, paymentType: String, deliveryDate: String?,
        pushDeviceType: Int, pushDeviceId: String?, storeId: Long?,
        comment: String?
    ) {

        val location = address?.location
        val text = address?.addressDescription
        val street = address?.street
        val home = address?.house
        // The entrance is sent as a number. Text that is not an integer becomes null.
        val entrance = address?.entrance?.toIntOrNull()
        val flat = address?.apartment
        val floor = address?.floor
        val products = dic.shoppingCart.currentCartContent.value
        // Only personal gifts with countInCart above 0 are sent, each as its product id and
        // quantity. With no gift list, an empty list is sent.
        val cartProductGiftApiList =
            dic.shoppingCart.personalGifts.value?.mapNotNull { dto ->
                val gift = dto.gift
                if (gift != null && gift.countInCart > 0) {
                    ProductGiftApi(
                        productId = gift.id,
                        quantity = gift.countInCart
                    )
                } else null
            } ?: listOf()
        val promoCode = dic.shoppingCart.promocodeResult?.code

        // Authorization is checked after the fields are gathered and before anything is converted
        // or sent. Without a token, no order request is made.
        if (!showAuthorizationIfNeeded(false)) return

        val productsInOrder = dataSource.convertProductsForOrder(products)
        networkLayer?.newOrder(
            orderType?.code,
            viewModel.getCurrentCity()?.cityName,
            satellite, phone, email, name, text, location, street,
            home, entrance, flat, floor,
            prefs?.getUserPhone(), cutleryQty, changeFrom, paymentType,
            productsInOrder?.filterNotNull().orEmpty(),
            deliveryDate, promoCode, dic.shoppingCart.selectedProductsInOffers,
            dic.shoppingCart.declinedOfferIds, pushDeviceType, pushDeviceId, storeId, comment.orEmpty(), cartProductGiftApiList,
            dic.shoppingCart.complectationController.freeComplectations
        )
    }

    /**
     * Both overloads do nothing unless the coordinator is a FragmentsCoordinatorImpl.
     */
    fun updateToolbar() {
        (fragmentsCoordinator as? FragmentsCoordinatorImpl)?.updateToolbar()
    }

    fun updateToolbar(backStackState: FragmentsCoordinatorImpl.BackStackState) {
        (fragmentsCoordinator as? FragmentsCoordinatorImpl)?.updateToolbar(backStackState)
    }

    /**
     * Runs only when the cart target is a delivery address with a location. The check sends the
     * ids of cart items, gift products chosen in offers and personal gifts in the cart. Example:
     * cart items 10 and 11, offer gift 20 and personal gift 30 with countInCart 1 give [10, 11,
     * 20, 30].
     */
    override fun deliveryCheck() {
        (dic.shoppingCart.cartTarget as? CartTarget.Delivery)?.address?.location?.let { location ->

            val hasCard = prefs?.getHasCard() == true
            val dateString = dic.shoppingCart.orderDateString

            val products = dic.shoppingCart.currentCartContent.value.map {
                it.id
            }.toMutableList()

            val giftsProductsInOffers = dic.shoppingCart.selectedProductsInOffers.map {
                it.gifts
            }.flatten().map {
                it.productId
            }

            products.addAll(giftsProductsInOffers)

            val giftProducts = dic.shoppingCart.personalGifts.value?.mapNotNull { dto ->
                val gift = dto.gift
                if (gift != null && gift.countInCart > 0) gift.id else null
            } ?: listOf()

            products.addAll(giftProducts)

            val userPhone = providePrefManager()?.getUserPhone() ?: ""

            val checkCost = dic.shoppingCart.cartCost.toFloat()
            // No request is made for an empty id list or a zero cart cost.
            if (products.isNotEmpty() && checkCost != 0f) {
                networkLayer?.deliveryCheck(
                    location, checkCost, products,
                    dic.shoppingCart.promocodeResult?.code ?: "",
                    userPhone, if (hasCard) 1 else 0,
                    dateString,
                    object: RESTClient.DeliveryCheckHandler {

                        override fun processDeliveryConditions(deliveryConditions: DeliveryConditions?) {
                            // New conditions update the cart first, then the payment types offered
                            // by the network delegate. Errors are routed to the same delegate.
                            dic.shoppingCart.updateDeliveryConditions(deliveryConditions)
                            networkDelegate?.processPaymentTypes(deliveryConditions)
                        }

                        override fun processShoppingCartError(error: ShoppingCartProcessError) {
                            networkDelegate?.processShoppingCartError(error)
                        }
                    }
                )
            }
        }
    }

    override fun deliveryCheckForEmptyCart(
        completion: (DeliveryConditions?, ShoppingCartProcessError?) -> Unit
    ) {
        // With no location, the check uses the current city's coordinates.
        deliveryCheckForEmptyCart(null, completion)
    }

    override fun deliveryCheckForEmptyCart(
        location: Location?,
        completion: (DeliveryConditions?, ShoppingCartProcessError?) -> Unit,
    ) {

        // When no location is passed, the city's stored coordinates are parsed and truncated to 5
        // decimal places.
        val newLatitude =  location?.latitude
            ?: viewModel.getCurrentCity()?.lat?.toDouble()?.truncateTo(5)

        val newLongitude = location?.longitude
            ?: viewModel.getCurrentCity()?.lon?.toDouble()?.truncateTo(5)

        val newLocation = Location(null as String?).apply {
            latitude = newLatitude ?: 59.93
            longitude = newLongitude ?: 59.93
        }

        val hasCard = prefs?.getHasCard() == true



        // The check is sent with cost 0, no products, no promo code and no phone. Conditions
        // update the cart before the completion runs, and the completion receives either
        // conditions or an error, with the other null.
        networkLayer?.deliveryCheck(newLocation, 0f, listOf(), "", "", if (hasCard) 1 else 0, null, object: RESTClient.DeliveryCheckHandler {
            override fun processDeliveryConditions(deliveryConditions: DeliveryConditions?) {
                dic.shoppingCart.updateDeliveryConditions(deliveryConditions)
                completion(deliveryConditions, null)
            }

            override fun processShoppingCartError(error: ShoppingCartProcessError) {
                completion(null, error)
            }
        })
    }


    override fun toggleFavorite(product: Product) {
        // Without authorization, nothing changes. Otherwise the server toggle and the local star
        // toggle are both applied.
        if (!showAuthorizationIfNeeded(false)) return
        if (product == null) return
        networkLayer?.toggleFavorite(product)
        dataSource.toggleFavProduct(product.id, product.isStarred)
    }


    override fun requestFavoritesProducts() {
        networkLayer?.getFavorites()
    }

    /**
     * Created by createGooglePayRequest, filled by updateGatewayMerchantId and set back to null by
     * requestOrderDetails.
     */
    private var googlePayRequest: GooglePayRequest? = null


    /**
     * Runs after a successful payment from either the card route or the Google Pay route. It
     * fetches the placed order, then drops gifts, the cart and the Google Pay request so that the
     * next order starts empty.
     */
    private fun requestOrderDetails(orderHash: String) {
        networkLayer?.getSingleOrder(orderHash)
        dataSource.resetGifts()
        dic.shoppingCart.clearCart()
        googlePayRequest = null
    }

    //endregion

    //region SUGGESTION

    override fun onStorePlaceSelected(place: WrappedMapPlace) {
        // A place with no matching store id is ignored.
        val store = getStoreMatchingPlace(place, stores ?: listOf())
        store?.let { onStoreSelected(it) }
    }

    override fun onStoreSelected(store: Store) {
        // Unlike deliveryCheck, the ids sent here are only cart items and gift products chosen in
        // offers, without personal gifts.
        val products = dic.shoppingCart.currentCartContent.value.map {
            it.id
        }.toMutableList()

        val giftsProductsInOffers = dic.shoppingCart.selectedProductsInOffers.map {
            it.gifts
        }.flatten().map {
            it.productId
        }

        products.addAll(giftsProductsInOffers)

        networkLayer?.selfCateringCheck(store, products)
    }

    //endregion

    private fun updateOrderHistory() {
        networkLayer?.getOrdersHistory()
    }


    //region application info

    private fun getAppInfo() {
        // The previous timer is cancelled first, so there is never more than one. The task runs
        // right away (delay 0) and then every APPLICATION_INFO_UPDATE_MILLIS on the timer's own
        // thread, which is why processAppInfo moves its work to the main thread.
        cancelTimer()
        appInfoTimer = Timer()
        val timerTask: TimerTask = MemoryLeakSafeTimerTask {
            networkLayer?.getApplicationInfo()
        }
        appInfoTimer!!.schedule(timerTask, 0, AppConstants.APPLICATION_INFO_UPDATE_MILLIS)
    }

    private fun cancelTimer() {
        appInfoTimer?.cancel()
        appInfoTimer?.purge()
        appInfoTimer = null
    }

    override fun provideRestClient(): RESTClient? = this.networkLayer

    /**
     * Returns the filtered categories, the ones that have products, or an empty list before the
     * menu has loaded.
     */
    override fun provideFullCategoriesList(): List<MenuCategory> = categoriesListFiltered ?: emptyList()

    override fun provideFullMenu(): HashMap<Long, List<Product>> = fullMenu ?: hashMapOf()

    override fun provideWokComponents(): AggregatorWok? = wokComponents

    /**
     * Set by onToppingsListRequested so that the toppings screen can read the product through
     * provideProduct.
     */
    private var selectedProductWithToppings: Product? = null
    override fun provideProduct(): Product? = selectedProductWithToppings

    override fun provideStores(): List<Store>? = stores

    override fun provideSentOrder(): Order? = sentOrder

    override fun processUserBonuses(userBonuses: UserBonuses?) {
        UserBonusesInMemoryStorage.userBonuses = userBonuses
    }

    override fun processAppInfo(applicationInfo: ApplicationInfo) {
        Dispatching.mainAsync {
            this.applicationInfo = applicationInfo

            // The plain cast throws if the coordinator is not a FragmentsCoordinatorImpl. The info
            // bar is shown only over the categories screen or the product pager. Elsewhere the
            // info is kept until showAppInfoSnackbar is called.
            val coordintaor = fragmentsCoordinator as FragmentsCoordinatorImpl
            val frag = coordintaor.peek()

            when (frag) {
                is CategoriesFragment,
                is ProductsViewPagerFragment -> showAppInfoSnackbar()
                else -> {}
            }
        }
    }

    private var deliveryZones: List<DeliveryZone>? = null
    override fun provideDeliveryZones(): List<DeliveryZone>? = deliveryZones

    override fun saveDeliveryZones(zones: List<DeliveryZone>?) {
        deliveryZones = zones
    }

    override fun provideGooglePayRequest(): GooglePayRequest? = googlePayRequest

    override fun createGooglePayRequest() {
        googlePayRequest = GooglePayRequest()
    }

    /**
     * A null token returns before anything else, so no dialog opens. The merchant id and order
     * hash go onto the request only if createGooglePayRequest has already created one.
     */
    override fun updateGatewayMerchantId(token: String?, orderHash: String) {
        val tokenN = token ?: return
        googlePayRequest?.let {
            it.setGatewayMerchantId(tokenN)
            it.setAcquiredOrderHash(orderHash)
        }
        orderFragmentInterface?.openGooglePayDialog(orderHash)
    }

    override fun showGooglePayDialog(data: Task<PaymentData>) {
        // The resolved task reports back through onActivityResult under
        // LOAD_PAYMENT_DATA_REQUEST_CODE.
        AutoResolveHelper.resolveTask(data, this, LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    private fun handleGooglePayPaymentSuccess(paymentData: PaymentData?) {
        val paymentInformation = paymentData?.toJson() ?: return
        Logger.debug("GooglePay", "got Google Pay confirmation")
        // The token is read from paymentMethodData.tokenizationData.token. A missing key makes
        // getJSONObject or getString throw JSONException.
        val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")
        val paymentToken = paymentMethodData
            .getJSONObject("tokenizationData")
            .getString("token")
        Logger.debug("GooglePay", "got Google Pay confirmation. paymentToken received")
        // The token's UTF-8 bytes are Base64-encoded with DEFAULT flags, which adds line breaks,
        // and sent with the order hash stored on the request.
        val paymentTokenEncrypted = Base64.encodeToString(paymentToken.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        Logger.debug("GooglePay", "got Google Pay confirmation. paymentToken encoded")
        networkLayer?.googlePay(googlePayRequest?.getOrderHash(), paymentTokenEncrypted)
    }

    private fun handleGooglePayPaymentError(status: Status) {
        Logger.debug("GooglePay", "Payment by Google Pay finished with error $status")
        Toast.makeText(this, R.string.common_payment_failed_message, Toast.LENGTH_SHORT).show()
    }

    override fun processGooglePayResult(wasPaid: Boolean) {
        Logger.debug("GooglePay", "in processGooglePayResult status=$wasPaid")
        val hash = googlePayRequest?.getOrderHash()
        // A paid result with a known hash fetches the order and clears the cart. Otherwise the
        // stored hash is dropped and a failure toast is shown.
        if (wasPaid && hash != null) {
            googlePayRequest?.let {
                requestOrderDetails(hash)
            }
        } else {
            googlePayRequest?.let {
                it.setAcquiredOrderHash(null)
            }
            Toast.makeText(this, R.string.common_payment_failed_message, Toast.LENGTH_SHORT).show()
        }

    }

    override fun fetchProductForOrder(order: Order, completion: (List<Product>) -> Unit) {
        // An order with null items looks up an empty id list.
        val productIds = order.items?.map { it.productId } ?: emptyList()
        dataSource.getProductsInIdList(productIds) {
            completion(it)
        }
    }

    override fun removeStoppedProducts(ids: List<Long>?) {
        // A null or empty list does nothing. Otherwise the products leave the stored cart, their
        // complectations and the cart's user rules and gifts.
        if (!ids.isNullOrEmpty()) {
            dataSource.removeFromCart(ids)
            dic.shoppingCart.complectationController.removeComplectationsWithProductIds(ids)
            shoppingCartInterface?.updateUserRulesForStopList(ids)
            shoppingCartInterface?.updateGiftsForStopList(ids)
        }
    }

    fun showToolbar(){
        uiToolbar?.visibility = View.VISIBLE
        uiBackground?.visibility = View.GONE
    }



    override fun isConstructorAvailable(type: ProductsPageHeaderType) = when (type) {
        // The constructor is offered only for WOK, and only once the wok components are fully
        // assembled.
        ProductsPageHeaderType.WOK -> wokComponents?.isFullyAssembled() == true
        else -> false
    }

    override fun setProductToCart(product: Product, count: Int, source: EventSource) {
        // The sign of count chooses the action: above 0 adds to the cart, below 0 removes from it,
        // and 0 does nothing. Only additions are checked against the product's schedule, so an
        // unavailable product can still be removed.
        if (count > 0) {
            if (!product.isAvailableInConsiderOfSchedule()) {
                val title = getString(R.string.product_availability_time_warning)
                AvailabilitySheetDialogFragment.showDialogForResult(resultListener = this, message = product.prepareAvailabilityTimeLabel(title))
                return
            }
            // The analytics payload is built inside the setToCart callback from the value it
            // passes back, so the event is logged only when the data source calls back.
            dataSource.setToCart(product, count) {
                analytics.log(
                    AddToCartEvent()
                        .apply {
                            payload["event_ecommerce"] = Json.encodeToString(
                                product.toEcommerceProduct(AppModule.appDic, it)
                            )
                        }
                        .withPlace(source)
                        .addDefaultCity()
                )
            }
        } else if (count < 0) {
            dataSource.setToCart(product, count) {
                analytics.log(
                    RemoveFromCartEvent()
                        .apply {
                            payload["event_ecommerce"] = Json.encodeToString(
                                product.toEcommerceProduct(AppModule.appDic, it)
                            )
                        }
                        .withPlace(source)
                        .addDefaultCity()
                )
            }
        }
    }

    /**
     * The cached fields are nulled before the cart, the data source and the view model are
     * cleared. Any new screen cache kept here needs to be reset in the same place.
     */
    fun clearDB() {
        stores = null
        fullMenu = null
        wokComponents = null
        fullCategoriesList = null
        categoriesListFiltered = null
        dic.shoppingCart.clearCart()
        dataSource.clearDB()
        viewModel.clearDb()
    }

    override fun resetUserData() {
        viewModel.clearUserData()
        // The promo code is cleared through the network layer only when one exists. The cart is
        // cleared in every case.
        networkLayer?.let { dic.shoppingCart.clearPromoCode(it) }
        dic.shoppingCart.clearCart()
    }

    override fun onBannerSlideClicked(bannerType: Banner.Slide.Type) {
        // Product slides open the product with its dependencies, menu slides select a category by
        // numeric id, and offer slides open offer details by summary id. Other slide types do
        // nothing.
        when(bannerType) {
            is Banner.Slide.Product -> showProductWithDepsFragment(productId = bannerType.id)
            is Banner.Slide.Menu -> onCategorySelected(bannerType.id.toString())
            is Banner.Slide.Offer -> openOfferDetails(OfferDetailsFetchOption.SummaryId(bannerType.sumId))
            else -> Unit
        }
    }

    override fun openOfferDetails(fetchOption: OfferDetailsFetchOption) {
        // The push happens only when the view model confirms the offer exists. Because the check
        // runs in mainScopeDispatcher, it is cancelled with the activity.
        mainScopeDispatcher.launch {
            if(viewModel.checkIfOfferExists(fetchOption)) {
                router.push(Screens.OfferDetails(idOption = fetchOption))
            }
        }
    }

    override fun showProductFragment(productId: Long) {
        Logger.debug(message = "showProductFragment. productId = $productId")
        // Looks up the plain product, while showProductWithDepsFragment loads it with dependencies
        // and converts it. In both, a product that is not found opens nothing.
        dataSource.getProductById(productId, object : ProductByIdListener {
            override fun processProduct(product: Product?) {
                if (product == null) return

                showProductDetails(product)
            }
        })
    }

    private fun showProductWithDepsFragment(productId: Long) {
        Logger.debug(message = "showProductFragment. productId = $productId")
        dataSource.getProductWithDepsById(productId) { productWithDeps ->
            productWithDeps?.convertToProduct()?.let {
                showProductDetails(it)
            }
        }
    }

    override fun showProductDetails(product: Product) {
        fragmentsCoordinator?.showProductFragment(product)
    }

    override fun onToppingsListRequested(product: Product) {
        selectedProductWithToppings = product
        fragmentsCoordinator?.showToppingsFragment(product?.toppingsList)
    }

    override fun openConstructor(type: ConstructorFragment.ConstructorType) {
        fragmentsCoordinator?.showConstructor(type, wokComponents)
    }

    override fun showMapsFragment(mapState: MapState) {
        fragmentsCoordinator?.showMapsFragment(mapState, mapType)
    }

    override fun showAuthorizationFlow() {
        showAuthorizationIfNeeded(true)
    }

    override fun showProfileFragment(profilePage: ProfilePage) {
        if (showAuthorizationIfNeeded(true)) {
            // Popping to Categories first places the profile screen directly above home.
            router.popTo(Screens.Categories)
            router.push(Screens.ProfileFlow(profilePage))
        }
    }

    override fun showOrderFragment(orderType: OrderType, selectedStore: Store?) {
        fragmentsCoordinator?.showOrderFragment(orderType, selectedStore)
    }

    override fun showPostOrderFragment(order: Order?) {
        // The order is stored for provideSentOrder before the screen opens, and the order history
        // is then requested again.
        sentOrder = order
        fragmentsCoordinator?.showPostOrderFragment(sentOrder)
        Logger.debug(message = sentOrder?.deliveryCost.toString())
        networkLayer?.getOrdersHistory()
    }

    override fun onCategorySelected(id: String) {
        // A numeric id is matched against the category id, and any other id against textId.
        // Example: "42" selects the category with id 42. Only the filtered list is searched, so a
        // category without products is never found, and the pager index is its position in that
        // list.
        val categoryId = id.toLongOrNull()
        val menuCategory = if(categoryId != null) {
            categoriesListFiltered?.find { it.id == categoryId }
        } else {
            categoriesListFiltered?.find { it.textId == id }
        }

        if (menuCategory != null) {
            Logger.debug(
                message = "selected MenuCategory id: " + menuCategory.id +
                        " title: " + menuCategory.title
            )
            val selectedIndex = ProductsViewPagerFragment.getCategoryIndex(menuCategory.id, categoriesListFiltered)
            fragmentsCoordinator?.showProductViewPagerFragment(selectedIndex)
            closeShoppingCart()
        }
    }

    override fun showAuthActivityForPromo() {
        showAuthorizationIfNeeded(false)
    }

    private fun openStaticPagesFragment() {
        router.push(Screens.StaticPageList)
    }

    override fun onLeaveReviewTapped(place: WrappedMapPlace) {
        val store = getStoreMatchingPlace(place, stores ?: listOf())
        store?.let { onLeaveReviewClicked(it) }
    }

    /**
     * Map places of stores carry the store id.
     */
    private fun getStoreMatchingPlace(place: WrappedMapPlace, stores: List<Store>): Store? =
        stores.firstOrNull { it.id == place.id }

    override fun onLeaveReviewClicked(store: Store) {
        // No review screen opens while no city is selected.
        if (viewModel.getCurrentCity() != null)
            ReviewActivity.newInstance(this, store)
    }

    //region payment

    private fun showPaymentActivity(url: String, orderHash: String) {
        // The result comes back in the paymentActivityLauncher callback.
        paymentActivityLauncher.launch(OrderInfoInput(orderHash, url))
    }

    private fun launchCountryActivity() {
        router.push(Screens.CountryListFlow)
    }

    override fun showCardOnlineDialog(url: String?, orderHash: String, totalCost: Float) {
        // The title is the localized order-sum string filled with the total cost as formatted by
        // AppUtils.formatPrice.
        val dialogTitle = String.format(Locale.getDefault(), getString(R.string.card_dialog_order_sum), AppUtils.formatPrice(totalCost, this))

        CardOnlineDialog.showDialogForResult(
            this,
            dialogTitle,
            orderHash,
            url,
            listOf(
                DialogAction(R.string.order_reg_place_order_button, DialogAction.ButtonRole.POSITIVE, R.style.ThemeOverlay_App_Dialog_Button_Outlined)
            )
        )
    }

    override fun canDeliver(): Boolean {
        // When the cart fragment is not attached, these three answers fall back to false, false
        // and the generic cart error text.
        return shoppingCartInterface?.canDeliver() ?: false
    }

    override fun canSelfCater(): Boolean {
        return shoppingCartInterface?.canSelfCater() ?: false
    }

    override fun provideDisabledErrorText(frameId: Int): String {
        return shoppingCartInterface?.provideDisabledErrorText(frameId) ?: getString(R.string.sc_error)
    }

    //endregion

    private fun processCitySelected(city: City) {
        // Does the same reset as languageDidChange without restarting loaders, and adds the
        // waiting dialog and a popup naming the new city.
        clearDB()
        shoppingCartInterface?.onCityChanged()
        closeShoppingCart()

        Logger.debug(message = "New city selected: ${city.cityName}")

        showCitySelectedPopUp(city)
        applyNewCity()
    }

    private fun applyNewCity() {
        viewModel.getConfigInfo()
        syncModel()
    }

    private fun showCitySelectedPopUp(city: City) {
        // The waiting dialog stays until dataModelDidUpdate arrives, or until onStart finds the
        // model up to date. The popup is placed on the dialog's view when a fragment tagged
        // "WaitingDialogFragment" is found.
        WaitingDialog.showWaitingDialog(this)

        Dispatching.mainAsync {
            val waitingDialogFgmt = supportFragmentManager.findFragmentByTag("WaitingDialogFragment")
            PopUpNotification.show(
                getString(R.string.common_city_selected_popup).format(city.cityName),
                this@MainActivity,
                waitingDialogFgmt?.view as? ConstraintLayout,
                PopUpNotification.Duration.SHORT
            )
        }
    }

    private var stores: MutableList<Store>? = null

    private fun processStoresList(stores: List<Store?>?) {
        // With a current city, each store is given the city's phone through setPhoneIfNeeded. Null
        // entries are then dropped from the cached list.
        if (viewModel.getCurrentCity() != null && stores != null)
            stores.forEach {
                it?.setPhoneIfNeeded(viewModel.getCurrentCity()?.phone)
            }
        this.stores = stores?.filterNotNull()?.toMutableList()
    }

    private var fullCategoriesList: MutableList<MenuCategory>? = null //full list of all categories
    /**
     * Categories that have at least one product in fullMenu, sorted. This list is what navigation,
     * the pager and the drawer work with.
     */
    private var categoriesListFiltered: MutableList<MenuCategory>? = null
    private var fullMenu: HashMap<Long, List<Product>>? = null

    private fun processMenuCategories(menuCategories: List<MenuCategory?>?) {
        // Only caches the list. Filtering waits for the menu in processFullListProducts.
        fullCategoriesList = menuCategories?.filterNotNull()?.toMutableList()
    }

    override fun processFullListProducts(fullMenu: HashMap<Long, List<Product>>?, wokComponents: AggregatorWok?) {
        // == compares the HashMap by content, so a reload with an identical menu and equal wok
        // components returns here without filtering or updating screens.
        if (fullMenu == this.fullMenu && wokComponents == this.wokComponents) return
        Logger.debug(message = "got new menu")
        this.fullMenu = fullMenu
        this.wokComponents = wokComponents

        Dispatching.globalAsync {
            val fullCategoriesList = fullCategoriesList ?: return@globalAsync
            val fullMenu = fullMenu ?: return@globalAsync
            val filtered = mutableListOf<MenuCategory>()
            // A category is kept when fullMenu has an entry for its id, then the result is sorted
            // by MenuCategory's natural order. Example: categories with ids 1, 2 and 3 and menu
            // keys {1, 3} leave the categories with ids 1 and 3.
            for (c in fullCategoriesList) {
                if (fullMenu.getOrNull(c.id) != null) filtered.add(c)
            }
            filtered.sort()
            categoriesListFiltered = filtered

            Dispatching.mainAsync {
                updateCategoriesLists(categoriesListFiltered)
                updateProductsViewPager()
                // A deep link that arrived before the menu was loaded waits in `incomingDeepLink`
                // and is replayed here, once the menu has categories (the loaders first report
                // the empty tables of a first launch).
                if (filtered.isNotEmpty()) processDeeplink()
            }
        }
    }

    //region network

    private fun syncModel() {
        Logger.debug(message = "Trying to sync model")

        // Without a city nothing is fetched, and cached data is cleared. The stored city info is
        // read: it is set with the selection, before the selected-city flow hears of it.
        if (dic.appInfo.cityInfo == null) {
            clearDB()
            return
        }

        Logger.debug(message = "City to sync " + viewModel.getCurrentCity()?.cityName)
        viewModel.updateStaticPages()
        networkLayer?.getDeliveryZone()
        updateOrderHistory()
        networkLayer?.getFavorites()
        networkLayer?.getBanners()
        getAppInfo()
        viewModel.syncDataModel()
    }

    //endregion

    override fun checkPromoCode(promoCode: String) {
        Dispatching.mainAsync {
            // The cart drawer is opened first if it is closed, so the promo result shows where the
            // code was entered.
            if (drawer?.isDrawerOpen(GravityCompat.END) == false) openShoppingCart(null)
            networkLayer?.let { dic.shoppingCart.checkPromo(promoCode, it) }
        }
    }

    override fun provideCurrentCity(): City? = viewModel.getCurrentCity()

    override fun providePrefManager(): PreferencesManager? = prefs
    override fun provideNetworkLayer(): RESTClient? = this.networkLayer


    override val routerStore: RouterStore by lazy { RouterStore.instance(context = AppModule.appContext) }
    override val router: Router by routers()
    /**
     * Router commands are applied to main_fragment_container through this navigator while it is
     * attached, from onStart to onStop.
     */
    private val navigator: Navigator = object : Navigator(this, R.id.main_fragment_container) {}

    companion object {
        /**
         * The request code passed to AutoResolveHelper.resolveTask and matched in
         * onActivityResult. The two must use this same constant.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 0x1000
    }
}
