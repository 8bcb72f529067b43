/*
 * Shows a map screen with two modes: a delivery mode that draws delivery-zone polygons and
 * reverse-geocodes the map centre into a selectable address, and a store mode that shows store
 * pins and lists the visible stores in a bottom sheet. onCreate builds a MapManagerImpl with a
 * delegate whose callbacks (map ready, polygon tap, info-window tap, camera move) lead back into
 * this fragment. onViewCreated attaches the map view for the chosen map type, and once the map is
 * ready switchMapState applies the starting mode. Each start requests location permissions; a
 * grant runs the location-settings check and then a LocationResolver, and each fix is checked
 * against the app's city before the camera and the my-location marker move. Typed addresses are
 * forward-geocoded with the city name in front, and selections go back to the host activity
 * through the Listener interface it must implement.
 */
package ru.zalririx.sushiwok.maps.fragment

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding4.widget.textChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

import ru.zalririx.maps.MapManager
import ru.zalririx.maps.MapManagerImpl
import ru.zalririx.maps.MapViewDelegate
import ru.zalririx.maps.MapViewLifecycle
import ru.zalririx.maps.adapter.LocationFactory
import ru.zalririx.maps.adapter.MapAdapterDelegate
import ru.zalririx.maps.adapter.MapViewInterface
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.MapCameraZoom
import ru.zalririx.maps.model.MapMarker
import ru.zalririx.maps.model.MapPolygon
import ru.zalririx.maps.model.Paddings
import ru.zalririx.maps.model.WrappedMapPlace
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.adapters.StoresAdapter
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.scope.getAnnotation
import ru.zalririx.sushiwok.enums.MapState
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.extensions.hideSoftInput
import ru.zalririx.sushiwok.extensions.setCornerRadius
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.maps.MapPlaceUserData
import ru.zalririx.sushiwok.maps.MapType
import ru.zalririx.sushiwok.maps.MapUserDataSerializer
import ru.zalririx.sushiwok.maps.extensions.toInfoWindow
import ru.zalririx.sushiwok.maps.view.StoreInfoWindow
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.model.DeliveryConditions
import ru.zalririx.sushiwok.model.DeliveryZone
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.model.SuggestGeocode
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.net.response.SuggestGeoCodeResponse
import ru.zalririx.sushiwok.services.LocationResolver
import ru.zalririx.sushiwok.services.LocationResolverInterface
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.ui.activities.MainActivityProviderInterface
import ru.zalririx.sushiwok.ui.core.BaseFragment
import ru.zalririx.sushiwok.ui.views.PopUpNotification
import ru.zalririx.sushiwok.util.LocationUtils
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.PermissionLauncher
import ru.zalririx.sushiwok.util.PermissionLauncher.Permission
import ru.zalririx.sushiwok.util.PermissionLauncher.PermissionResult

/**
 * Create it through newInstance so the arguments carry the map state and type. Without arguments,
 * onCreate stops early and no map manager is created.
 */
class MapsFragment() : BaseFragment(), PermissionLauncher.PermissionResultDelegate,
    LocationResolverInterface.LocationResolverDelegate {

    /**
     * Contract the host activity must fulfil; onAttach rejects any context that does not implement
     * it. provideNetworkLayer and provideCurrentCity are not declared here, so they are inherited
     * from MainActivityProviderInterface; restClient, getInitialLocation and requestGeoCoding use
     * them.
     */
    interface Listener : MainActivityProviderInterface {
        /**
         * Null or empty makes switchMapState fetch the zones over the network instead.
         */
        fun provideDeliveryZones(): List<DeliveryZone>?

        fun provideStores(): List<Store>?

        fun onAddressSelected(address: SuggestGeocode?, mapState: MapState?)

        /**
         * Called on an info-window tap in SELF_CATERING mode.
         */
        fun onStorePlaceSelected(place: WrappedMapPlace)

        /**
         * Called on an info-window tap in SHOPS mode.
         */
        fun onLeaveReviewTapped(place: WrappedMapPlace)

        fun deliveryCheckForEmptyCart(
            location: Location?,
            completion: (deliveryConditions: DeliveryConditions?, error: ShoppingCartProcessError?) -> Unit
        )
    }

    /**
     * Set in onAttach and cleared in onDetach. Every use goes through a safe call, so a callback
     * that arrives after detach finds no host and skips the call.
     */
    private var listener: Listener? = null

    /**
     * Looked up again on each access, so it is null while detached and any network call through it
     * is then skipped.
     */
    private val restClient: RESTClient?
        get() {
            return listener?.provideNetworkLayer()
        }

    /**
     * Created in onCreate. onViewCreated casts it to MapAdapterDelegate when handing it to the map
     * view lifecycle.
     */
    private var mapManager: MapManager? = null
    /**
     * Assigned in initBottomSheet, so it exists only after a store mode has been shown.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    private var constraintLayout: ConstraintLayout? = null
    private var searchOuterFrame: FrameLayout? = null
    private var addressSearch: TextInputEditText? = null
    private var buttonMyLocation: View? = null
    private var buttonResetLocation: View? = null
    private var addressTv: MaterialTextView? = null
    /**
     * Last result of forward or reverse geocoding, and a null result clears it. The
     * choose-location button sends this value to the listener, not the text in the search field.
     */
    private var currentAddress: SuggestGeocode? = null
    private var buttonChooseLocation: View? = null
    private var markerMapCenter: View? = null
    private var bottomStoreListView: LinearLayout? = null
    private var tabsContainer: View? = null
    private var deliveryBackground: ImageView? = null
    private var storesBackground: ImageView? = null
    private var deliveryText: TextView? = null
    private var shopsText: TextView? = null
    private var storeListEmptyTV: TextView? = null
    private var storesList: RecyclerView? = null

    /**
     * Launches the system dialog that lets the user turn on location when the settings check
     * offers a resolution. It is registered in onCreate because the Activity Result API needs
     * registration before the fragment starts.
     */
    private var locationSettings: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Every later use of the host goes through listener, so a host without Listener is rejected
     * here with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement MapsFragment Listener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pending network and map callbacks that run after this see a null listener and
        // restClient.
        listener = null
    }

    /**
     * Template for the user's own position. moveCameraTo copies it with a location, and every copy
     * keeps this one random id.
     */
    private val myLocationMarker = MapMarker(
        id = UUID.randomUUID(),
        title = R.string.map_choose_location_label,
        iconRes = R.drawable.maps_my_pin_ic,
        location = null
    )

    /**
     * Stays UNAVAILABLE when no arguments are given; onViewCreated attaches a map only if
     * isAvailable() is true.
     */
    private var mapType: MapType = MapType.UNAVAILABLE
    /**
     * Set from the arguments in onCreate and afterwards only by switchMapState, which ignores
     * null. The camera-move, info-window and map-config code all branch on it.
     */
    private var mapState: MapState? = null
    private var adapter: StoresAdapter? = null

    private var mapLifecycle: MapViewLifecycle? = null
    /**
     * Store pins built once in onCreate from the host's stores; they are shown again each time a
     * store mode is entered.
     */
    private var places: List<WrappedMapPlace> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        locationSettings = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { }

        // Without arguments nothing below runs, so mapType stays UNAVAILABLE and mapManager stays
        // null.
        val bundle = arguments ?: return

        // A missing key reaches MapType.init as -1.
        mapType = MapType.init(bundle.getInt(MAP_TYPE, -1))

        // API 33 added the typed getSerializable overload and deprecated the untyped one. On older
        // versions the cast yields null for a missing or mismatched value.
        mapState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(MAP_STATE, MapState::class.java)
        } else {
            bundle.getSerializable(MAP_STATE) as? MapState
        }
        // Must come after mapState is read, because convertStoresToMapPlaces copies the current
        // mapState into each place's user data and falls back to DELIVERY when it is null.
        places = convertStoresToMapPlaces(listener?.provideStores())
        val userDataSerializer = MapUserDataSerializer.json
        // The camera starts on the current city's coordinates at block zoom. If the city lacks
        // coordinates, initialPosition is null.
        val initialLocation = getInitialLocation()
        val cameraPosition = initialLocation?.let {
            MapCameraPosition(
                location = it,
                zoom = MapCameraZoom.BLOCK_ZOOM
            )
        }
        val callback = object : MapViewDelegate() {
            // The starting mode is applied only once the map reports ready. switchMapState also
            // needs the tab views, and onCreateView binds those earlier.
            override fun onMapReady(map: MapViewInterface<*>?) {
                switchMapState(mapState)

                // The info window needs a context, so it is skipped when the fragment is already
                // detached.
                val context = context ?: return
                map?.setMapInfoWindow(StoreInfoWindow(context))
                mapManager?.setMapClickablePadding(Paddings.ZERO)
            }

            // Shows the tapped zone's title in an indefinite snackbar that OK dismisses; a zone
            // without a title shows nothing.
            override fun mapViewDidTapPolygon(polygon: MapPolygon) {
                val rootView = view ?: return
                val title = polygon.title ?: return
                val snackbar = Snackbar.make(rootView, title, Snackbar.LENGTH_INDEFINITE)
                snackbar
                    .setAction(context?.getString(android.R.string.ok)) { snackbar.dismiss() }
                    .show()
            }

            override fun mapViewDidTapInfoWindow(place: WrappedMapPlace) {
                onBalloonClicked(place)
            }

            // Passes the arguments to the private onCameraMoved, whose parameter order is
            // reversed.
            override fun onCameraMoved(visiblePlaces: List<WrappedMapPlace>, center: Location?) {
                onCameraMoved(center, visiblePlaces)
            }
        }
        mapManager = MapManagerImpl(
            mapPlaceSerializer = userDataSerializer,
            initialPosition = cameraPosition,
            delegate = callback
        )
    }

    /**
     * Asks the server which city the fix lies in, and handles the answer on the main thread
     * because it touches views. The camera jumps to the fix only when that city's textId equals
     * the app's selected city; otherwise a warning pops up and the camera stays. For example, a
     * fix in a neighbouring city returns a different textId, so the user sees the incorrect-city
     * warning. A response without a textId is ignored.
     */
    private fun getClosestCity(location: Location) {
        restClient?.getClosestCity(
            latitude = location.latitude,
            longitude = location.longitude,
            parent = true
        ) { cityResponse ->
            Dispatching.mainAsync {
                val fetchedCity = cityResponse?.cityInfo?.textId ?: return@mainAsync
                if (fetchedCity == AppModule.appDic.appInfo?.cityInfo?.cityTextId) {
                    moveCameraTo(location)
                } else {
                    context?.let { context ->
                        PopUpNotification.show(R.string.map_warning_location_incorrect_city, context)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_maps, container, false
        )
        // Views are bound and wired here, before any map exists; the map itself is attached in
        // onViewCreated.
        bindViews(rootView)
        initUi()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only available map types get a map. The lifecycle's init returns either a Fragment,
        // added as a child into the map container, or a plain View, added to the same FrameLayout;
        // any other return value is ignored.
        if (mapType.isAvailable()) {
            mapLifecycle = AppModule.mapComponent
                .getLifecycle(mapType)
            val mapView = mapLifecycle?.init(
                context = requireContext(),
                delegate = mapManager as MapAdapterDelegate,
                config = { it.isZoomScrollVisible = !(mapState == MapState.DELIVERY) }
            )
            when (mapView) {
                is Fragment -> {
                    val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
                    transaction.add(R.id.some_definitely_unique_map_id, mapView)
                    transaction.commit()
                }
                is View -> {
                    view.findViewById<FrameLayout>(R.id.some_definitely_unique_map_id)
                        .addView(mapView)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen repeats the permission, settings and
        // location chain.
        requestPermission()
        mapLifecycle?.onStart()
    }

    override fun onStop() {
        // Location updates stop while the fragment is not started.
        stopLocationService()
        if (addressSearchDisposable?.isDisposed == true) {
            addressSearchDisposable?.dispose()
        }
        mapLifecycle?.onStop()
        super.onStop()
    }

    /**
     * In the delivery modes the new centre is reverse-geocoded, and the address label shows the
     * result or hides when it is empty. In the store modes the bottom list is rebuilt from the
     * visible pins, matched to stores by id in the order of provideStores. For example, stores [A,
     * B, C] with only C and A visible give [A, C]; with no visible pins the list is empty and the
     * empty text shows.
     */
    private fun onCameraMoved(center: Location?, visiblePlaces: List<WrappedMapPlace>) {
        if (mapState == MapState.DELIVERY || mapState == MapState.DELIVERY_INFO) {
            restClient?.reverseGeoCode(
                coordinates = center,
                listener = object : SuggestGeoCodeResponse.AddressConsumer {
                    override fun processAddress(response: SuggestGeocode?) {
                        currentAddress = response
                        addressTv?.text = currentAddress?.address
                        addressTv?.visibility = if (addressTv?.text?.isEmpty() == false) View.VISIBLE else View.GONE
                    }
                })
        } else {
            val storesNearby = arrayListOf<Store>()
            (listener?.provideStores() ?: emptyList()).let { allStores ->
                allStores.forEach { allStore ->
                    visiblePlaces.forEach { wrappedMapPlace ->
                        if (allStore.id == wrappedMapPlace.id) {
                            storesNearby.add(allStore)
                        }
                    }
                }
                storeListEmptyTV?.visibility = if (storesNearby.isEmpty()) View.VISIBLE else View.GONE
                adapter?.setList(storesNearby)
            }
        }
    }

    /**
     * Only the two store modes react: SELF_CATERING picks the store and SHOPS opens a review. The
     * delivery modes and null ignore the tap.
     */
    private fun onBalloonClicked(place: WrappedMapPlace) {
        when (mapState) {
            MapState.SELF_CATERING -> listener?.onStorePlaceSelected(place)
            MapState.SHOPS -> listener?.onLeaveReviewTapped(place)
            MapState.DELIVERY, MapState.DELIVERY_INFO, null -> Unit
        }
    }

    /**
     * Sends the last geocoded address, which may be null, together with the current mode.
     */
    private fun onAddressSelected(view: View) {
        listener?.onAddressSelected(currentAddress, mapState)
    }

    private fun goToLocation(location: Location) {
        mapManager?.moveCameraTo(location)
    }

    /**
     * Sets up the whole screen for a mode. A null mode or unbound tab views are logged as an error
     * and change nothing, so this must run after bindViews. Both delivery modes show the centre
     * marker, the address controls and the zone polygons. Both store modes show pins, the store
     * list and the bottom sheet, and hide the polygons. Every call that gets past the check ends
     * by moving the camera back to the starting position.
     */
    private fun switchMapState(mapState: MapState?) {
        if (mapState == null || deliveryBackground == null || storesBackground == null) {
            Logger.error(message = "unexpected state in switchMapState. mapState, deliveryBackground or shopsBackground in null")
            return
        }
        this.mapState = mapState
        when (mapState) {
            MapState.DELIVERY, MapState.DELIVERY_INFO -> {
                buttonChooseLocation?.setOnClickListener(this::onAddressSelected)
                addressTv?.let { it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE }
                buttonChooseLocation?.visibility = View.VISIBLE
                markerMapCenter?.visibility = View.VISIBLE
                buttonResetLocation?.visibility = View.GONE
                storesList?.visibility = View.GONE
                bottomStoreListView?.visibility = View.GONE
                mapManager?.isZoomScrollVisible = false
                // DELIVERY_INFO highlights the delivery tab too, since toggleTabs always gets
                // DELIVERY here.
                toggleTabs(MapState.DELIVERY)

                // Store pins are hidden by passing an empty list.
                showPlaces(false, emptyList())
                val cachedDeliveryZones = listener?.provideDeliveryZones()
                // Cached zones from the host are preferred; a null or empty cache falls back to a
                // network fetch.
                if (cachedDeliveryZones.isNullOrEmpty()) {
                    restClient?.getDeliveryZone { deliveryZones ->
                        val polygons = convertToMapPolygons(deliveryZones)
                        // A fetch that yields no zones hides the polygon layer rather than showing
                        // it empty.
                        mapManager?.showPolygons(polygons.isNotEmpty(), polygons)
                    }
                } else {
                    val polygons = convertToMapPolygons(cachedDeliveryZones)
                    mapManager?.showPolygons(true, polygons)
                }
            }
            MapState.SELF_CATERING, MapState.SHOPS -> {
                addressTv?.visibility = View.GONE
                buttonChooseLocation?.visibility = View.GONE
                markerMapCenter?.visibility = View.GONE
                buttonResetLocation?.visibility = View.VISIBLE
                storesList?.visibility = View.VISIBLE
                bottomStoreListView?.visibility = View.VISIBLE
                // SELF_CATERING highlights the stores tab too.
                toggleTabs(MapState.SHOPS)
                showPlaces(true, places)
                mapManager?.isZoomScrollVisible = true
                mapManager?.showPolygons(false)
                initBottomSheet()
            }
        }
        // Any panning the user did is dropped on every mode switch.
        mapManager?.moveCameraToInitialPosition()
    }

    /**
     * Both location permissions are asked for in one request. The answer arrives in
     * onPermissionResult, since this fragment is the handler.
     */
    private fun requestPermission() {
        permissionLauncher.requestPermission(
            permission = arrayOf(
                Permission.ACCESS_COARSE_LOCATION.permissionName,
                Permission.ACCESS_FINE_LOCATION.permissionName
            ),
            handler = this
        )
    }

    /**
     * Null when the host has no city or the city lacks either coordinate.
     */
    private fun getInitialLocation(): Location? {
        val city = listener?.provideCurrentCity()
        val cityLatitude = city?.lat
        val cityLongitude = city?.lon
        return if (cityLatitude != null && cityLongitude != null) {
            LocationFactory.create(cityLatitude, cityLongitude)
        } else {
            null
        }
    }

    /**
     * Fetched lazily from the scope provider, using the key of MainActivity's scope annotation.
     */
    private val permissionLauncher: PermissionLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppModule.scopeProvider
            .provide(PermissionLauncher::class.java, getAnnotation(MainActivity::class.java).key)
    }
    /**
     * Fixed id for the searched-address pin, so every forward-geocode result adds its marker under
     * the same id.
     */
    private val geocodedMarkerId = UUID.randomUUID()

    /**
     * Only the two location permissions count. The first GRANTED one starts the location-settings
     * check, and the resolver starts whenever that check reports back; the flag keeps a second
     * grant from repeating this. Each DENIED one shows a long pop-up that points to settings. For
     * example, coarse GRANTED with fine DENIED runs the check once and shows the pop-up once. If
     * the activity is gone when a denial is handled, the method returns before
     * requestNextPermission.
     */
    override fun onPermissionResult(results: Map<String, PermissionResult>) {
        Logger.debug(
            message = "Permission: ${results.keys.joinToString(",")}, result: ${
                results.values.joinToString(
                    ","
                )
            }"
        )

        var locationPermissionsGranted = false

        for (permEntry: Map.Entry<String, PermissionResult> in results.entries) {
            if (permEntry.key != Permission.ACCESS_COARSE_LOCATION.permissionName &&
                permEntry.key != Permission.ACCESS_FINE_LOCATION.permissionName
            ) {
                continue
            }

            when (permEntry.value) {
                PermissionResult.GRANTED -> {
                    if (!locationPermissionsGranted) {
                        showEnableLocationSetting {
                            startLocationService()
                        }
                    }
                    locationPermissionsGranted = true
                }
                PermissionResult.DENIED -> {
                    activity ?: return
                    PopUpNotification.show(
                        R.string.permission_gps_enable_in_settings,
                        requireActivity(),
                        duration = PopUpNotification.Duration.LONG
                    )
                }
                else -> Unit
            }
        }

        // Lets the launcher move on to any queued permission request once this batch is handled.
        permissionLauncher.requestNextPermission()
    }

    /**
     * Gives the view a rounded 8dp shape filled with the given colour; it does nothing without a
     * view or a context.
     */
    private fun setBackground(rootView: View?, colorRes: Int) {
        rootView ?: return
        context ?: return

        val background = MaterialShapeDrawable()
        val corner = 8f.toPx(context!!)
        background.setCornerRadius(corner.toFloat())
        background.fillColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                context!!,
                colorRes
            )
        )
        ViewCompat.setBackground(rootView, background)
    }

    /**
     * Must run before initUi and switchMapState, which use these references and skip any view
     * whose lookup returned null.
     */
    private fun bindViews(root: View) {
        constraintLayout = root.findViewById(R.id.constraint_layout)
        searchOuterFrame = root.findViewById(R.id.search_outer_frame)
        addressSearch = root.findViewById(R.id.addressSearch)
        buttonMyLocation = root.findViewById(R.id.buttonMyLocation)
        buttonResetLocation = root.findViewById(R.id.buttonResetLocation)
        addressTv = root.findViewById(R.id.currentAddress)
        buttonChooseLocation = root.findViewById(R.id.buttonChooseLocation)
        markerMapCenter = root.findViewById(R.id.markerMapCenter)
        bottomStoreListView = root.findViewById(R.id.bottom_sheet_store_list)
        tabsContainer = root.findViewById(R.id.tabsContainer)
        deliveryBackground = root.findViewById(R.id.deliveryBackground)
        storesBackground = root.findViewById(R.id.storesBackground)
        deliveryText = root.findViewById(R.id.deliveryText)
        shopsText = root.findViewById(R.id.storesText)
        storesList = root.findViewById(R.id.storesList)
        storeListEmptyTV = root.findViewById(R.id.map_store_list_empty_tv)
    }

    private fun initUi() {
        // The tabs only switch to DELIVERY or SHOPS, so SELF_CATERING and DELIVERY_INFO can only
        // come from the arguments.
        deliveryBackground?.let { it.setOnClickListener { switchMapState(MapState.DELIVERY) } }
        storesBackground?.let { it.setOnClickListener { switchMapState(MapState.SHOPS) } }
        initSearch()

        // The list starts with all of the host's stores; onCameraMoved later narrows it to the
        // visible ones.
        initStoresList(listener?.provideStores(), listener?.provideCurrentCity())

        initMapAccessoryButtons()
    }

    /**
     * Moves the floating button stack along as the sheet slides. Its bottom margin is 260dp plus
     * 15% of 306dp times the slide offset: offset 0 gives 260dp and offset 1 about 305.9dp (260 +
     * 45.9, rounded in pixels).
     */
    private fun initBottomSheet() {
        bottomStoreListView?.let { bottomStoreListView ->
            bottomSheetBehavior = BottomSheetBehavior.from(bottomStoreListView)
            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val stack = view?.findViewById<View>(R.id.buttons_stack) ?: return
                    val stackLayoutParams = stack.layoutParams as? ConstraintLayout.LayoutParams
                        ?: return
                    val baseMargin = 260f.toPx(stack.context)
                    stackLayoutParams.bottomMargin =
                        baseMargin + (306f.toPx(stack.context) * 0.15 * slideOffset).roundToInt()
                    stack.layoutParams = stackLayoutParams
                }

            })
        }
    }

    /**
     * The my-location button runs the permission chain again, and the reset button moves the
     * camera back to the starting position. A long press on either shows its content description
     * as a toast, and returning false leaves the long press unconsumed.
     */
    private fun initMapAccessoryButtons() {
        buttonMyLocation?.let {
            it.setOnClickListener { requestPermission() }
            it.setOnLongClickListener { view ->
                showHintAboveView(view)
                false
            }
        }
        buttonResetLocation?.let {
            it.setOnClickListener { mapManager?.moveCameraToInitialPosition() }
            it.setOnLongClickListener { view ->
                showHintAboveView(view)
                false
            }
        }
    }

    private fun initStoresList(
        stores: List<Store>?,
        currentCity: City?
    ) {
        // Nothing is set up when stores, city or context is missing. The list then has no adapter,
        // and onCameraMoved's setList cannot fill it.
        if (stores == null || currentCity == null || context == null) {
            Logger.error(message = "stores or currentCity is null")
            return
        }
        val listener: StoresAdapter.Listener = object : StoresAdapter.Listener {
            // A store tap centres the map on that store without changing the mode.
            override fun onStoreSelected(store: Store) {
                val location = LocationFactory.create(store.latitude, store.longitude)
                goToLocation(location)
            }
        }
        adapter = StoresAdapter(stores.toMutableList(), listener)
        storesList?.adapter = adapter
        storesList?.layoutManager = LinearLayoutManager(context)
    }

    private fun showPlaces(show: Boolean, places: List<WrappedMapPlace>) {
        mapManager?.showPlaces(show, places)
    }

    /**
     * Subscription to the search field's text changes, created in initSearch.
     */
    private var addressSearchDisposable: Disposable? = null

    /**
     * A search can start in two ways. The keyboard's search action searches at once and hides the
     * keyboard. Typing searches once the text has been unchanged for 1 s, and results come on the
     * main thread. skip(1) drops the first debounced value, normally the field's initial text that
     * textChanges emits on subscribe, so opening the screen does not search.
     */
    private fun initSearch() {
        setBackground(searchOuterFrame, R.color.colorWhite)
        addressSearch?.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestGeoCoding(addressSearch?.text.toString())
                val activity = context as? Activity
                if (activity != null) {
                    activity.hideSoftInput()
                }
                // Returning true consumes the action, so the default IME handling does not run as
                // well.
                return@setOnEditorActionListener true
            }
            false
        }
        addressSearchDisposable = addressSearch?.let { textInputEditText ->
            textInputEditText.textChanges()
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1)
                .map { charSequence -> charSequence.toString() }
                .subscribe { addressString ->
                    requestGeoCoding(addressString)
                }
        }
    }

    /**
     * The city name goes in front to narrow the search, so city Kazan and input "Lenina 5" send
     * "Kazan Lenina 5"; empty input sends nothing. A result with a location moves the camera and
     * sets the search pin. The label then shows the typed text, not the geocoded address, even
     * when the result has no location. A null result only clears currentAddress.
     */
    private fun requestGeoCoding(address: String) {
        val currentCityAddress = listener?.provideCurrentCity()?.cityName + " " + address
        if (!TextUtils.isEmpty(address)) {
            restClient?.forwardGeoCode(
                currentCityAddress,
                object : SuggestGeoCodeResponse.AddressConsumer {
                    override fun processAddress(response: SuggestGeocode?) {
                        currentAddress = response
                        if (response != null) {
                            val location = response.location
                            if (location != null) {
                                mapManager?.moveCameraTo(location)
                                mapManager?.addMarkerToMap(
                                    MapMarker(
                                        id = geocodedMarkerId,
                                        title = R.string.map_choose_location_label,
                                        iconRes = R.drawable.maps_my_pin_ic,
                                        location = location
                                    )
                                )
                            }
                            addressTv?.text = address
                            addressTv?.visibility =
                                if (addressTv?.text?.isEmpty() == false) View.VISIBLE else View.GONE
                        }
                    }
                })
        }
    }

    /**
     * Positions the toast at the view's place in the window, moved left by the Medium map margin
     * and up by the Large one. An empty description shows nothing.
     */
    private fun showHintAboveView(view: View) {
        val hint = view.contentDescription.toString()
        if (!TextUtils.isEmpty(hint)) {
            val offsetViewBounds = IntArray(2)
            view.getLocationInWindow(offsetViewBounds)
            val toast = Toast.makeText(context, hint, Toast.LENGTH_SHORT)
            val paddingRight = resources.getDimension(R.dimen.margin_maps_Medium).toInt()
            val paddingDown = resources.getDimension(R.dimen.margin_maps_Large).toInt()
            toast.setGravity(
                Gravity.START or Gravity.TOP,
                offsetViewBounds[0] - paddingRight,
                offsetViewBounds[1] - paddingDown
            )
            toast.show()
        }
    }

    /**
     * Only stores with both an address and a phone become pins; the rest are dropped. Each pin
     * carries its schedule rendered as HTML and the mode at conversion time, or DELIVERY if no
     * mode is set yet.
     */
    private fun convertStoresToMapPlaces(stores: List<Store>?): List<WrappedMapPlace> {
        if (stores == null) return listOf()
        val places = ArrayList<WrappedMapPlace>()
        stores.forEach {
            val address = it.address
            val phone = it.phone
            val wrappedMapPlace = if (address != null && phone != null) {
                WrappedMapPlace(
                    id = it.id,
                    title = address,
                    iconRes = R.drawable.maps_pin_store_ic,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    userData = MapPlaceUserData(
                        address = address,
                        phone = phone,
                        schedule = it.schedule?.toInfoWindow(requireContext())?.let { schedule ->
                            HtmlCompat.toHtml(schedule, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                        },
                        mapState = mapState ?: MapState.DELIVERY
                    )
                )
            } else null
            wrappedMapPlace?.let { place ->
                places.add(place)
            }
        }
        return places
    }

    /**
     * Only DELIVERY counts as the delivery tab. Any other value, null included, highlights the
     * stores tab with the images and text colours swapped.
     */
    private fun toggleTabs(mapState: MapState?) {
        val context = context ?: return
        val isDeliveryState = mapState == MapState.DELIVERY
        val leftImage: Drawable? = ContextCompat.getDrawable(
            context,
            if (isDeliveryState) R.drawable.map_tab_delivery_selected else R.drawable.map_tab_delivery_not_selected
        )
        val rightImage: Drawable? = ContextCompat.getDrawable(
            context,
            if (isDeliveryState) R.drawable.map_tab_stores_not_selected else R.drawable.map_tab_stores_selected
        )
        val deliveryTextColor = if (isDeliveryState) {
            ContextCompat.getColor(context, R.color.colorWhite)
        } else {
            context.getColorFromAttr(R.attr.appColorPrimary)
        }
        val shopsTextColor = if (isDeliveryState) {
            context.getColorFromAttr(R.attr.appColorPrimary)
        } else {
            ContextCompat.getColor(context, R.color.colorWhite)
        }

        deliveryBackground?.setImageDrawable(leftImage)
        storesBackground?.setImageDrawable(rightImage)
        deliveryText?.setTextColor(deliveryTextColor)
        shopsText?.setTextColor(shopsTextColor)
    }

    /**
     * Turns the zones into one polygon per border ring, each tagged with its zone's id, title and
     * colour. Each point is a [latitude, longitude] array, and a point lacking either value is
     * dropped, so [55.7] is skipped. A null list gives no polygons.
     */
    private fun convertToMapPolygons(deliveryZones: List<DeliveryZone>?): List<MapPolygon> {
        if (deliveryZones == null) return listOf()
        return deliveryZones.map { zone ->
            val borders = zone.polygons
            borders.map { polygon ->
                val border = polygon.map { point ->
                    val latitude = point.getOrNull(0)
                    val longitude = point.getOrNull(1)
                    if (latitude != null && longitude != null) {
                        LocationFactory.create(latitude, longitude)
                    } else null
                }.filterNotNull()
                MapPolygon(zone.id, zone.title, zone.color, border, false)
            }
        }.flatten()
    }

    private fun startLocationService() {
        // Either location permission is enough; coarse alone starts the resolver.
        context?.let { context ->
            if (PermissionChecker.checkCallingOrSelfPermission(
                    context,
                    Permission.ACCESS_COARSE_LOCATION.permissionName
                ) == PermissionChecker.PERMISSION_GRANTED ||
                PermissionChecker.checkCallingOrSelfPermission(
                    context,
                    Permission.ACCESS_FINE_LOCATION.permissionName
                ) == PermissionChecker.PERMISSION_GRANTED
            ) {
                startLocationResolver()
            }
        }
    }

    /**
     * Created on the first start, tied to the fragment's lifecycle, and reused on later starts.
     */
    private var locationResolver: LocationResolver? = null

    fun startLocationResolver() {
        Logger.debug(message = "locationResolver=$locationResolver")
        if (locationResolver == null) {
            locationResolver = LocationResolver(lifecycle)
            // The delegate is held through a WeakReference, so the resolver does not keep the
            // fragment reachable.
            locationResolver?.delegate = WeakReference(this)
        }
        Logger.debug(message = "locationResolver starting")
        locationResolver?.startResolver(false)
    }

    private fun stopLocationService() {
        Logger.debug(message = "stopLocationService")
        locationResolver?.stopResolver()
    }

    override fun onNewLocationReceived(location: Location) {
        // Each fix goes through the closest-city check before the map moves.
        getClosestCity(location)
    }

    override fun onLocationUnavailable() {
        Logger.debug(message = "got null Location")
    }

    /**
     * Asks Play services' SettingsClient whether the device settings allow a high-accuracy request
     * with a 1000 ms interval. With no context or no Play services it reports success at once. On
     * success it reports success only if location is present. An ApiException reports failure, and
     * may then launch the resolution dialog through locationSettings.
     */
    private fun showEnableLocationSetting(onResult: (Result<Boolean>) -> Unit) {
        Logger.debug(message = "Enable location settings called")
        val context = this.context

        if (context == null || !LocationUtils.isGMSAvailable(context)) {
            onResult(Result.success(true))
            return
        }

        val locationRequest =
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            val states = it.locationSettingsStates ?: return@addOnSuccessListener
            if (states.isLocationPresent) {
                onResult(Result.success(true))
            }
        }
        task.addOnFailureListener {
            val exception = it as? ApiException ?: return@addOnFailureListener
            onResult(Result.failure(exception))
            // Only RESOLUTION_REQUIRED can be handed to the user; for any other status code, the
            // failure already reported is the only result.
            if (exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    val resolvable = exception as ResolvableApiException
                    val launcher = locationSettings
                    if (launcher != null) {
                        val resolution = resolvable.resolution
                        val request = IntentSenderRequest.Builder(resolution).build()
                        launcher.launch(request)
                    } else {
                        // Without a registered launcher the dialog cannot open, so success is
                        // reported after the failure.
                        onResult(Result.success(true))
                    }
                } catch (e: IntentSender.SendIntentException) {
                } catch (e: ClassCastException) {
                } catch (e: IllegalStateException) {
                    onResult(Result.success(true))
                }
            }
        }
    }

    private fun moveCameraTo(location: Location) {
        mapManager?.moveCameraTo(location)
        // The copy keeps myLocationMarker's id and only gets the new location.
        val marker = myLocationMarker.copy(location = location)
        mapManager?.addMarkerToMap(marker)
    }

    companion object {
        /**
         * The tag is the class's full name.
         */
        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.maps.fragment.MapsFragment"
        private const val MAP_STATE = "MAP_STATE"
        private const val MAP_TYPE = "MAP_TYPE"

        /**
         * Builds the arguments that onCreate reads. mapType is the raw int that MapType.init
         * decodes there.
         */
        fun newInstance(mapState: MapState, mapType: Int): MapsFragment {
            val bundle = Bundle()
            bundle.putSerializable(MAP_STATE, mapState)
            bundle.putInt(MAP_TYPE, mapType)
            Logger.logBundleSize(bundle)

            val fragment = MapsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
