/*
 * Requests coarse and fine location permission and, when at least one is granted, starts a
 * LocationResolver whose result reaches onLocationResult. tryRequestLocation sets an in-progress
 * flag under a lock, so calls made before the permission result arrives are ignored. The
 * permission handler clears that flag and creates the resolver lazily, bound to the given
 * lifecycle. It then calls requestNextPermission on the launcher. Each location callback stops the
 * resolver before reporting, and a denial stops it and reports null.
 */
package ru.zalririx.sushiwok.ui.launch

import android.location.Location

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import java.lang.ref.WeakReference

import ru.zalririx.sushiwok.services.LocationResolver
import ru.zalririx.sushiwok.services.LocationResolverInterface
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.PermissionLauncher

class LocationPermissionRequester(
    activity: FragmentActivity,
    private val lifecycle: Lifecycle,
    private val onLocationResult: (Location?) -> Unit
) {

    @Volatile
    private var _isPermissionRequestInProgress: Boolean = false
    private val mLock = Any()

    /**
     * Null until the first grant, then reused by later requests, so stopLocationService leaves it
     * untouched before any grant.
     */
    private var locationResolver: LocationResolver? = null

    // Launcher is resolved from the scope of the owning activity class
    private val permissionLauncher: PermissionLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The provider result is cast with as, so it must be a PermissionLauncher; the activity
        // stays captured in this lambda until first access.
        LocationPermissionScopeProvider(activity.javaClass).invoke() as PermissionLauncher
    }

    private fun isPermissionRequestInProgress(): Boolean {
        synchronized(mLock) {
            return _isPermissionRequestInProgress
        }
    }

    private fun setPermissionRequestInProgress(value: Boolean) {
        synchronized(mLock) {
            _isPermissionRequestInProgress = value
        }
    }

    private val permissionResultHandler = object : PermissionLauncher.PermissionResultDelegate {
        override fun onPermissionResult(results: Map<String, PermissionLauncher.PermissionResult>) {
            // Cleared first, so a new tryRequestLocation is accepted even while the resolver is
            // still running.
            setPermissionRequestInProgress(false)
            Logger.debug(
                message = "Permission: ${results.keys.joinToString(",")}, result: ${results.values.joinToString(",")}"
            )
            // One granted entry is enough: with coarse GRANTED and fine not granted,
            // successPermissions has one entry and the resolver starts.
            val successPermissions = results.filterValues {
                it == PermissionLauncher.PermissionResult.GRANTED
            }
            if (successPermissions.isNotEmpty()) {
                if (locationResolver == null) {
                    locationResolver = LocationResolver(lifecycle)
                    // The resolver holds the delegate weakly; the locationResultHandler field
                    // keeps it strongly reachable for as long as this requester lives.
                    locationResolver?.delegate = WeakReference(locationResultHandler)
                }
                locationResolver?.startResolver()
            } else {
                stopLocationService()
                onLocationResult(null)
            }
            // Runs on both branches, after the resolver is started or after null is reported.
            permissionLauncher.requestNextPermission()
        }
    }

    private val locationResultHandler = object : LocationResolverInterface.LocationResolverDelegate {
        override fun onNewLocationReceived(location: Location) {
            Logger.debug(message = "Get closest city launched lat:${location.latitude}, " +
                    "lon:${location.longitude}")
            // Stops the resolver before reporting, so the caller gets this location only after the
            // stop call has been made.
            stopLocationService()
            onLocationResult(location)
        }

        override fun onLocationUnavailable() {
            stopLocationService()
            onLocationResult(null)
        }
    }

    fun tryRequestLocation() {
        // A second call while a permission result is pending only logs and returns.
        if (isPermissionRequestInProgress()) {
            Logger.debug(message = "Already requesting Permission")
            return
        }
        setPermissionRequestInProgress(true)
        Logger.debug(message = "Requesting Permission")
        // Coarse and fine are requested in one call, and permissionResultHandler receives their
        // results as a map keyed by permission name.
        permissionLauncher.requestPermission(
            arrayOf(
                PermissionLauncher.Permission.ACCESS_COARSE_LOCATION.permissionName,
                PermissionLauncher.Permission.ACCESS_FINE_LOCATION.permissionName
            ),
            handler = permissionResultHandler
        )
    }

    /**
     * If no resolver has been created yet, only the log line runs.
     */
    private fun stopLocationService() {
        Logger.debug(message = "stopLocationService")
        locationResolver?.stopResolver()
    }

}
