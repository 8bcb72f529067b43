/*
 * Resolves one device location and reports it, or its absence, to a weakly held delegate on the
 * main thread. startResolver subscribes to the optional lifecycle, can arm a five-second timer
 * that reports the location as unavailable, then connects. Connecting uses a recent last-known fix
 * at once; otherwise it makes a one-shot current-location request on Android R and later, or asks
 * for continuous updates on the best provider. The active flag, set by onResume and onPause,
 * decides whether connecting may proceed, and pausing drops the LocationManager. Reporting either
 * outcome cancels the timer, and onLocationChanged removes updates after the first fix.
 */
package ru.zalririx.sushiwok.services

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.bestLastKnownLocation
import ru.zalririx.sushiwok.extensions.bestProvider
import ru.zalririx.sushiwok.extensions.bestRecentlyLastKnownLocation
import ru.zalririx.sushiwok.extensions.isBetterThan
import ru.zalririx.sushiwok.services.LocationResolverInterface.LocationResolverDelegate
import ru.zalririx.sushiwok.util.LocationUtils
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.MainThreadExecutor

class LocationResolver(private val lifecycle: Lifecycle?) : LocationResolverInterface, DefaultLifecycleObserver, LocationListener {
    /**
     * Held weakly: once the delegate is collected, get() returns null and both outcomes are
     * skipped without error.
     */
    override var delegate: WeakReference<LocationResolverDelegate>? = null

    private var locationManagerRef: LocationManager? = null

    /**
     * Set on the first start; onResume reconnects only while it is true, and a failed connect or
     * stopResolver clears it.
     */
    private var started: Boolean = false

    private var timer: Timer? = null
    /**
     * When false, connect returns at once, so no request is made while the lifecycle is below
     * RESUMED.
     */
    private var active: Boolean = true

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun startResolver(autoCancelable: Boolean) {
        Logger.debug(message = "Launching resolver...")
        // Subscribing only on the first start keeps repeated starts from re-reading the lifecycle
        // state into active.
        if (!this.started) {
            this.lifeCycleSubscribe()
            this.started = true
        }
        if (autoCancelable) {
            // The timer fires after 5000 ms on its own thread, and the handler moves to the main
            // thread; a later call replaces any pending timer.
            deferAction { this.onLocationUnavailableBehavior() }
        }
        try {
            this.connect()
        } catch (t: Throwable) {
            Logger.debug(message = t.toString())
            // The lifecycle subscription and any armed timer stay in place here, so the timer can
            // still report unavailability.
            this.started = false
        }
    }

    override fun stopResolver() {
        Logger.debug(message = "Disconnected.")
        this.started = false
        this.lifecycleUnsubscribe()
        this.cancelTimer()
        this.disconnect()
    }

    override fun onResume(owner: LifecycleOwner) {
        this.active = true
        if (this.started) this.connect()
    }

    override fun onPause(owner: LifecycleOwner) {
        this.active = false
        this.disconnect()
    }

    private fun lifeCycleSubscribe() {
        // A lifecycle that is only STARTED leaves active false until onResume; with no lifecycle,
        // active is true.
        this.active = this.lifecycle
            ?.also { it.addObserver(this) }
            ?.currentState
            ?.isAtLeast(Lifecycle.State.RESUMED) ?: true
    }

    private fun lifecycleUnsubscribe() {
        // With no lifecycle, active stays true, so a later connect is not blocked.
        this.active = this.lifecycle?.run {
            removeObserver(this@LocationResolver)
            false
        } ?: true
    }

    private fun onLocationUnavailableBehavior() {
        Dispatching.mainAsync {
            Logger.debug(message = "Something goes wrong...")
            this@LocationResolver.delegate?.get()?.onLocationUnavailable()
            this@LocationResolver.cancelTimer()
        }
    }

    private fun onNewLocationBehavior(location: Location) {
        Dispatching.mainAsync {
            Logger.debug(message = "got new location")
            this@LocationResolver.delegate?.get()?.onNewLocationReceived(location)
            this@LocationResolver.cancelTimer()
        }
    }

    private fun connect() {
        // Returning early reports nothing; only an armed timer will tell the delegate that no
        // location came.
        if (!this.active) return
        Logger.debug(message = "Connecting...try to fetch location")

        if (LocationUtils.isGMSAvailable(AppModule.appContext).not()) return

        if (this.locationManagerRef == null) this.locationManagerRef = AppModule.appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        // A fix no older than 120000 ms (two minutes) is delivered directly and no provider
        // request is made.
        this.locationManagerRef?.bestRecentlyLastKnownLocation(timeInterval = UP_TO_DATE_LOCATION_TIME_MS)?.also {
            this.onLocationChanged(it)
            return
        }

        this.locationManagerRef?.apply {
            bestProvider()?.also { provider ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // One-shot request: a null result reports unavailability immediately instead
                    // of waiting for the timer.
                    this.getCurrentLocation(provider, null, MainThreadExecutor()) { location: Location? ->
                        when (location) {
                            null -> this@LocationResolver.onLocationUnavailableBehavior()
                            else -> this@LocationResolver.onLocationChanged(location)
                        }
                    }
                } else {
                    // Updates come at least 1000 ms and 1 m apart; onLocationChanged removes them
                    // after the first fix.
                    this.requestLocationUpdates(provider, MIN_LOCATION_TIME_REQUEST_MS, MIN_LOCATION_DISTANCE_REQUEST_M, this@LocationResolver)
                }
            }
        }
    }

    private fun disconnect() {
        Logger.debug(message = "stopLocationService requested")
        this.locationManagerRef?.removeUpdates(this)
        // Cleared so that the next connect fetches the LocationManager again from the application
        // context.
        this.locationManagerRef = null
        Logger.debug(message = "stopLocationService done")
    }

    private fun deferAction(onTickHandler: () -> Unit) {
        this.cancelTimer()
        this.timer = Timer()
        this.timer?.schedule(object : TimerTask() {
            override fun run() = onTickHandler()
        }, TIMER_DELAY_MS)
    }

    private fun cancelTimer() {
        this.timer?.cancel()
        this.timer?.purge()
        this.timer = null
    }

    override fun onLocationChanged(location: Location) {
        Logger.debug(message = "onLocationChanged: $location")
        // The incoming fix is checked against the best last-known one, and whichever is better is
        // reported; when there is no last-known fix, the incoming one is used.
        val lastLocation = this.locationManagerRef?.bestLastKnownLocation()

        onNewLocationBehavior(
            when {
                location.isBetterThan(lastLocation) || lastLocation == null -> location
                else -> lastLocation
            }
        )
        this.locationManagerRef?.removeUpdates(this)
    }

    @Deprecated("Needed for HUAWEI")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit

    override fun onProviderDisabled(provider: String) = Unit

    override fun onProviderEnabled(provider: String) = Unit

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        private const val MIN_LOCATION_DISTANCE_REQUEST_M = 1.0f // 1 meter
        private const val MIN_LOCATION_TIME_REQUEST_MS = 1000L // 1000 millis
        private const val TIMER_DELAY_MS = 5000L
        private const val UP_TO_DATE_LOCATION_TIME_MS = 120000
    }
}
