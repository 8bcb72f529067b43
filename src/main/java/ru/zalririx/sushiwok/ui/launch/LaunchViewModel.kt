/*
 * Runs the app's launch sequence and reports each outcome to the launch screen. tryLaunch starts
 * refreshData as one cancellable coroutine, which checks the version, fetches configs, does
 * one-time preparation and syncs cities. It then opens product categories, starts a model sync, or
 * asks for a nearest city through the location requester. Dialogs go out on dialogNavigation and
 * destinations on setNavigation. The flags in State let later runs skip steps already done, and
 * NotificationCenter events, observed from init until onCleared, rerun the launch or show dialogs.
 */
package ru.zalririx.sushiwok.ui.launch

import android.location.Location
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.events.StartApplicationEvent
import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.synchronization.ApplicationSynchronizerService
import ru.zalririx.sushiwok.application.synchronization.DataModelEntity
import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.domain.city.interactors.GetCityListFlowInteractor
import ru.zalririx.sushiwok.domain.city.interactors.GetNearestCityInteractor
import ru.zalririx.sushiwok.domain.city.interactors.GetSelectedCityInteractor
import ru.zalririx.sushiwok.domain.city.interactors.SelectCityInteractor
import ru.zalririx.sushiwok.domain.launch.CheckVersionInteractor
import ru.zalririx.sushiwok.domain.launch.GetConfigInfoInteractor
import ru.zalririx.sushiwok.domain.launch.IdentifyDeviceInteractor
import ru.zalririx.sushiwok.domain.staticpage.interactors.SyncStaticPagesInteractor
import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.net.response.CheckVersionResponse
import ru.zalririx.sushiwok.ui.activities.MainActivity
import ru.zalririx.sushiwok.util.Logger

/**
 * analyticsLogger and getCityListFlowInteractor are plain constructor parameters, used only while
 * the object is built, and not kept as properties.
 */
class LaunchViewModel(
    analyticsLogger: AnalyticsLogger,

    private val networkProvider: DINetworkLayerProvider,
    private val appInfoProvider: DIAppInfoProvider,
    private val applicationSynchronizerService: ApplicationSynchronizerService,

    private val getSelectedCityInteractor: GetSelectedCityInteractor,
    private val checkVersionInteractor: CheckVersionInteractor,
    private val getConfigInfoInteractor: GetConfigInfoInteractor,
    private val getNearestCityInteractor: GetNearestCityInteractor,
    private val selectCityInteractor: SelectCityInteractor,
    private val identifyDeviceInteractor: IdentifyDeviceInteractor,
    private val syncStaticPagesInteractor: SyncStaticPagesInteractor,
    getCityListFlowInteractor: GetCityListFlowInteractor,
) : ViewModel(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Dialogs the launch screen is told to show; UpdateNeeded groups both update outcomes so a
     * collector can match them together.
     */
    sealed class DialogState {

        data object Waiting : DialogState()

        data object NoInternet : DialogState()

        data object DataFetchError : DialogState()

        data class NearestCityFound(
            val city: City
        ) : DialogState()

        sealed class UpdateNeeded : DialogState()

        data object UpdateRequired : UpdateNeeded()

        data object UpdateRecommended : UpdateNeeded()
    }

    sealed class SetNavigation {

        data object CountryCityList : SetNavigation()

        data object ProductCategories : SetNavigation()
    }

    /**
     * Stays null until activateLocationPermissionRequester gets a non-null activity; while null,
     * refreshData's location step does nothing and the run ends without a dialog.
     */
    private var locationPermissionRequester: LocationPermissionRequester? = null

    private var launchJob: Job? = null

    /**
     * A replay of 1 hands the latest dialog to a collector that subscribes after it was emitted.
     */
    private val _dialogNavigation = MutableSharedFlow<DialogState>(1)
    val dialogNavigation = _dialogNavigation.asSharedFlow()

    /**
     * With no replay or buffer, a destination emitted while nobody collects is dropped.
     */
    private val _setNavigation = MutableSharedFlow<SetNavigation>()
    val setNavigation = _setNavigation.asSharedFlow()

    /**
     * Starts as an empty list and is collected eagerly, so getNearestCity can read its current
     * value synchronously.
     */
    private val cityListFlow =
        getCityListFlowInteractor.getCityListFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Progress flags kept across runs; nearestCityFound caches a found city so later runs show its
     * dialog again without a new location request.
     */
    data class State(
        val preparedForLaunch: Boolean,
        val mapApiKeysUpdated: Boolean,
        val versionChecked: Boolean,
        val nearestCityFound: City?,
    ) {
        companion object {

            val INITIAL = State(
                preparedForLaunch = false,
                mapApiKeysUpdated = false,
                versionChecked = false,
                nearestCityFound = null,
            )
        }
    }

    private val _stateFlow: MutableStateFlow<State> = MutableStateFlow(State.INITIAL)

    /**
     * Reads and writes go straight to _stateFlow, which is never exposed, so the flow serves only
     * as a holder here.
     */
    private var state: State
        get() = _stateFlow.value
        set(value) {
            _stateFlow.value = value
        }

    private val isNetworkAvailable: Boolean
        get() = networkProvider.network.connectionStateMonitor.isNetworkAvailable

    private val isUpToDate: Boolean
        get() = applicationSynchronizerService.isUpToDate()

    /**
     * True while appInfo has no cityInfo; refreshData clears cityInfo whenever no city is
     * selected, which keeps this true until something else sets it.
     */
    private val firstAllTimeLaunch: Boolean
        get() = appInfoProvider.appInfo.cityInfo == null

    init {
        analyticsLogger.log(StartApplicationEvent)
        NotificationCenter.addObserver(this, NotificationCenter.connectionDidChange)
        NotificationCenter.addObserver(this, NotificationCenter.dataModelDidUpdate)
        NotificationCenter.addObserver(this, NotificationCenter.citySelectionDidChange)
        NotificationCenter.addObserver(this, NotificationCenter.dataModelUpdateFailed)
    }

    override fun didReceiveNotification(id: Int, userInfo: Any?) {
        when (id) {
            NotificationCenter.connectionDidChange -> {
                // A null or non-Boolean payload counts as disconnected and shows NoInternet; a
                // reconnect does not rerun the launch by itself.
                val connected = userInfo as? Boolean
                if (connected != true) {
                    setDialog(DialogState.NoInternet)
                }
            }

            NotificationCenter.dataModelDidUpdate -> tryLaunch()

            NotificationCenter.citySelectionDidChange -> tryLaunch()

            NotificationCenter.dataModelUpdateFailed -> setDialog(DialogState.DataFetchError)
        }
    }

    override fun onCleared() {
        super.onCleared()
        NotificationCenter.removeObserver(this, NotificationCenter.connectionDidChange)
        NotificationCenter.removeObserver(this, NotificationCenter.dataModelDidUpdate)
        NotificationCenter.removeObserver(this, NotificationCenter.citySelectionDidChange)
        NotificationCenter.removeObserver(this, NotificationCenter.dataModelUpdateFailed)
    }

    fun requestNotificationPermission(activity: FragmentActivity?) {
        // Ask notification permission only while no city has been chosen yet.
        if (firstAllTimeLaunch && activity != null) {
            (activity as MainActivity).requestNotificationPermission()
        }
    }

    fun activateLocationPermissionRequester(activity: FragmentActivity?, lifecycle: Lifecycle) {
        if (activity != null) {
            locationPermissionRequester = LocationPermissionRequester(
                activity = activity,
                lifecycle = lifecycle,
                onLocationResult = { location ->
                    // Without a location (permission denied or no fix) the city is chosen by hand.
                    if (location != null) getNearestCity(location) else goToCountryCitySelection()
                },
            )
        }
    }

    fun goToCountryCitySelection() = setDestination(
        SetNavigation.CountryCityList
    )

    /**
     * The result of selectNewCity is not handled here; the launch only moves on through a later
     * tryLaunch call, such as the citySelectionDidChange handler.
     */
    fun selectCity(city: City) {
        viewModelScope.launch {
            selectCityInteractor.selectNewCity(city)
        }
    }

    fun tryLaunch() {
        // A new run replaces one still going, which would repeat its requests and dialogs.
        launchJob?.cancel()
        launchJob = viewModelScope.launch {
            // Inside refreshData the parameter shadows the state property, so only its
            // nearestCityFound read uses this snapshot, while the step helpers read and write the
            // live property.
            refreshData(state.copy())
        }
    }

    /**
     * Lets the next run pass the version step without a network check; otherwise a NEED_UPDATE
     * result stops every run at the UpdateRecommended dialog.
     */
    fun markVersionChecked() {
        viewModelScope.launch {
            state = state.copy(versionChecked = true)
            tryLaunch()
        }
    }

    private fun setDestination(state: SetNavigation) {
        viewModelScope.launch {
            _setNavigation.emit(state)
        }
    }

    /**
     * Each emission runs in its own coroutine, so a caller continues without waiting for
     * collectors.
     */
    private fun setDialog(dialogState: DialogState) {
        viewModelScope.launch {
            _dialogNavigation.emit(dialogState)
        }
    }

    private fun getNearestCity(location: Location) {
        viewModelScope.launch {
            // A cached city skips the lookup. With no city: an empty city list sends the user to
            // manual selection, while a non-empty one shows DataFetchError.
            val city = state.nearestCityFound ?: getNearestCityInteractor.getNearestCity(location)
            if (city != null) {
                markNearestCityFound(city)
            } else if (cityListFlow.value.isEmpty()) {
                goToCountryCitySelection()
            } else {
                setDialog(DialogState.DataFetchError)
            }
        }
    }

    /**
     * Caching the city here is what makes refreshData's else branch show the dialog again instead
     * of requesting location.
     */
    private fun markNearestCityFound(city: City) {
        state = state.copy(nearestCityFound = city)
        Logger.debug(message = "Show possibly nearest city dialog.")
        setDialog(DialogState.NearestCityFound(city))
    }

    /**
     * Steps run in fixed order, each helper emitting its own dialog and returning false to end the
     * run. For example, an offline returning user with up-to-date data gets NoInternet from
     * checkVersion, yet the run continues to categories.
     */
    private suspend fun refreshData(state: State) {
        setDialog(DialogState.Waiting)

        if (!checkVersion()) return

        if (!getRemoteConfigs()) return

        if (!prepareForLaunch()) return

        if (!syncCountriesCities()) return

        Logger.debug(message = "Getting selected city...")
        val city = getSelectedCityInteractor.get()

        // Both a known city and stored cityInfo are needed to finish; otherwise the nearest-city
        // path runs.
        if (!firstAllTimeLaunch && city != null) {

            Logger.debug(message = "Finishing launch.")

            // Up-to-date data opens categories; offline shows NoInternet; otherwise the run ends
            // after restarting the sync, and a dataModelDidUpdate notification calls tryLaunch
            // again.
            if (isUpToDate) {
                Logger.debug(message = "Showing categories.")
                setDestination(SetNavigation.ProductCategories)
            } else if (!isNetworkAvailable) {
                setDialog(DialogState.NoInternet)
            } else {
                Logger.debug(message = "Syncing model.")
                applicationSynchronizerService.restartService()
            }
        } else {

            // Reached when no city is selected or cityInfo is already null; clearing it keeps
            // firstAllTimeLaunch true for later runs and for requestNotificationPermission.
            AppModule.appDic.appInfo.cityInfo = null

            Logger.debug(message = "City is not selected.")
            val nearestCity = state.nearestCityFound
            if (nearestCity != null) {
                Logger.debug(message = "Nearest city is $nearestCity")
                markNearestCityFound(nearestCity)
            } else {
                Logger.debug(message = "Start searching position and possibly nearest city")
                locationPermissionRequester?.tryRequestLocation()
            }
        }
    }

    private suspend fun checkVersion(): Boolean {

        if (state.versionChecked) return true

        // Offline is allowed only for a returning user whose data is up to date; the flag is then
        // set so later runs skip this check even once online.
        if (!isNetworkAvailable) {
            Logger.debug(message = "Internet not available...")
            if (!firstAllTimeLaunch && isUpToDate) {
                Logger.debug(message = "Showing NoInternet dialog...")
                setDialog(DialogState.NoInternet)
                state = state.copy(versionChecked = true)
                return true
            } else {
                Logger.debug(message = "Showing DataFetchError dialog...")
                setDialog(DialogState.DataFetchError)
            }
            return false
        }

        Logger.debug(message = "Checking version...")
        val version = AppConstants.appVersion
        val result = checkVersionInteractor.checkVersion(AppConstants.OS_TYPE, version)

        // Only OK marks the version checked; both update results emit their dialog and fall
        // through to return false.
        when (result) {
            CheckVersionResponse.Result.OK -> {
                state = state.copy(versionChecked = true)
                return true
            }
            CheckVersionResponse.Result.NEED_UPDATE -> {
                setDialog(DialogState.UpdateRecommended)
            }
            // An unsupported version stops the launch at the update dialog.
            CheckVersionResponse.Result.NOT_SUPPORTED -> {
                setDialog(DialogState.UpdateRequired)
            }
        }

        return false
    }

    /**
     * Runs until it succeeds once; the push token refresh comes first, so its failure stops the
     * run before any city check.
     */
    private suspend fun prepareForLaunch(): Boolean {

        if (state.preparedForLaunch) return true

        Logger.debug(message = "One time launch reports...")
        val refreshResult = identifyDeviceInteractor.refreshPushToken()
        if (refreshResult.isFailure) {
            setDialog(DialogState.DataFetchError)
            return false
        }

        // With no selected city the flag is set without the static-page sync, so later runs in
        // this ViewModel skip that sync even after a city is chosen.
        getSelectedCityInteractor.get() ?: run {
            state = state.copy(preparedForLaunch = true)
            return true
        }

        val staticPageCodes = arrayOf("terms", "rules")
        // Both page codes go in one call as varargs; any failure shows DataFetchError and leaves
        // the flag unset, so the next run repeats the token refresh and sync.
        val syncResult = syncStaticPagesInteractor.sync(*staticPageCodes)
        if (syncResult.isFailure) {
            setDialog(DialogState.DataFetchError)
            return false
        }

        state = state.copy(preparedForLaunch = true)

        return true
    }

    private suspend fun syncCountriesCities(): Boolean {
        // No flag guards this step, so it runs on every launch attempt and syncIfNeeded decides
        // whether work is needed.
        val result = applicationSynchronizerService.syncIfNeeded(DataModelEntity.City)
        if (result.isFailure) {
            setDialog(DialogState.DataFetchError)
        }
        return result.isSuccess
    }

    private suspend fun getRemoteConfigs(): Boolean {

        if (state.mapApiKeysUpdated) return true

        // With no selected city this step passes without setting mapApiKeysUpdated, so the first
        // run after a city is chosen fetches the config.
        getSelectedCityInteractor.get() ?: return true

        val result =
            getConfigInfoInteractor.getConfigInfo()

        if (result.isSuccess) {
            state = state.copy(mapApiKeysUpdated = true)
        } else {
            setDialog(DialogState.DataFetchError)
        }

        return result.isSuccess
    }
}
