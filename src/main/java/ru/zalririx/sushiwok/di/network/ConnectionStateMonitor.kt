/*
 * Tracks whether the device has a validated internet connection and which transport carries it,
 * and posts a notification when that availability flips. Reading isNetworkAvailable fetches the
 * ConnectivityManager on demand and registers networkCallback. Each callback re-resolves the
 * active network's capabilities, stores the result under mLock and compares it with the previous
 * value. The process lifecycle sets the order: onStart reads the property and so registers, and
 * onStop unregisters and drops the manager so the next start registers again.
 */
package ru.zalririx.sushiwok.di.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.util.Logger

class ConnectionStateMonitor(private val appContext: Context) : DefaultLifecycleObserver {

    init {
        // Lifecycle observers are added on the main thread, so registration is posted there; until
        // that block runs, no lifecycle events reach the monitor.
        Dispatching.mainAsync {
            ProcessLifecycleOwner.get().apply {
                lifecycle.addObserver(this@ConnectionStateMonitor)
            }
        }
    }

    /**
     * Network connectivity types.
     */
    enum class Connection {
        /**
         * NONE covers both having no active network and having an active network without validated
         * internet.
         */
        WIFI, CELLULAR, ETHERNET, VPN, NONE
    }


    // Network connectivity manager, to proceed requests.
    private var connectivityManager: ConnectivityManager? = null

    // Current Connection type
    private var connectionType: Connection = Connection.NONE

    // object to lock thread on Network availability.
    private var mLock = Any()

    // Network available field, reads and writes are guarded by mLock.
    @Volatile
    private var mIsNetworkAvailable = resolveConnectionState()
        get() = synchronized(mLock) { field }
        /**
         * Only onCallback writes through this setter. The initial value is false because
         * resolveConnectionState runs while connectivityManager is still null.
         */
        private set(newState) {
            synchronized(mLock) {
                field = newState
            }
        }


    /**
     * Property to check available network State
     */
    val isNetworkAvailable: Boolean
        get() {
            // The first read after construction or after onStop fetches the manager and registers
            // the callback. The value returned is the cached flag, which changes only when a
            // callback fires; it is not resolved fresh on each read.
            if (connectivityManager == null) {
                connectivityManager = getConnectivityManager()
            }
            return mIsNetworkAvailable
        }

    /*
    ConnectivityManager getter helper.
     */
    @SuppressLint("MissingPermission")
    private fun getConnectivityManager(): ConnectivityManager? {
        return (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            ?.apply {
                registerNetworkCallback(requestBuilder.build(), networkCallback)
            }
    }

    /**
     * The listed transports are alternatives, so a network matches if it has any one of them plus
     * both the internet and validated capabilities.
     */
    private val requestBuilder: NetworkRequest.Builder by lazy {
        val request = NetworkRequest.Builder()
        request.apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }

        /*
    NetworkCallback, updates mIsNetworkAvailable and notifies about changes.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        // None of the callbacks use the Network they are passed; each re-reads the system's active
        // network instead.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            onCallback()
            Logger.debug(message = ">>> Networking: onAvailable")
        }

        override fun onUnavailable() {
            super.onUnavailable()
            onCallback()
            Logger.debug(message = ">>> Networking: onUnavailable")
        }

        // If another validated network is still active when one is lost, the state stays true and
        // nothing is posted.
        override fun onLost(network: Network) {
            super.onLost(network)
            onCallback()
            Logger.debug(message = ">>> Networking: onLost")
        }

        private fun onCallback() {
            // Comparing old and new values means a notification is posted only on a real
            // true/false flip. For example, moving from Wi-Fi to cellular keeps the value true and
            // posts nothing, although connectionType changes.
            val oldState = mIsNetworkAvailable
            val newState = resolveConnectionState()
            mIsNetworkAvailable = newState

            Logger.debug(message = "Networking: oldState: $oldState, newState: $newState")
            Logger.debug(message = "Networking: new connection type: $connectionType")

            // Explicit informs subscribes about connection changed
            if (oldState != newState) {
                NotificationCenter.post(NotificationCenter.connectionDidChange, newState)
            }
        }
    }

    /**
     * These overrides only delegate to the defaults; the behaviour lives in onStart and onStop.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    /**
     * 'Started' phase of lifecycle
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Reading isNetworkAvailable here is what registers the network callback on each start.
        Logger.debug(message = ">>> Networking: $isNetworkAvailable")
    }

    /**
     * 'Stopped' phase of lifecycle
     */
    override fun onStop(owner: LifecycleOwner) {
        // Nulling the manager after unregistering makes the next isNetworkAvailable read fetch it
        // and register again.
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        connectivityManager = null
        super.onStop(owner)
    }

    /*
    Validate & Resolve current network state by checking through Network Capabilities.
     */
    private fun resolveConnectionState(): Boolean {
        // Without a manager the result is false, and connectionType keeps its previous value.
        if (connectivityManager == null) return false

        // A NetworkInfo that is present but disconnected short-circuits to NONE; a null one falls
        // through to the capability check.
        if (connectivityManager?.activeNetworkInfo != null &&
            connectivityManager?.activeNetworkInfo?.isConnected == false
        ) {
            connectionType = Connection.NONE
        } else {
            val network = connectivityManager?.activeNetwork
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
            // Availability needs both VALIDATED and INTERNET. A null capabilities object counts as
            // unresolved.
            val isResolved = networkCapabilities?.let {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false

            // The transports are checked in this order and the first match wins, so a network that
            // reports both WIFI and VPN is recorded as WIFI.
            connectionType = when {
                isResolved && (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    ?: false) -> Connection.WIFI
                isResolved && (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    ?: false) -> Connection.CELLULAR
                isResolved && (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    ?: false) -> Connection.ETHERNET
                isResolved && (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    ?: false) -> Connection.VPN
                else -> Connection.NONE
            }
        }
        return connectionType != Connection.NONE
    }
}
