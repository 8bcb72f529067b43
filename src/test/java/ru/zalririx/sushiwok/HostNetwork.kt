package ru.zalririx.sushiwok

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import ru.zalririx.sushiwok.application.AppModule

/**
 * What a device does by itself and Robolectric does not: the process comes to the foreground (the
 * process lifecycle is driven by a start-up provider that Robolectric doesn't run), and the
 * network is up by then.
 */
fun bringAppToForeground() {
    // On a device Retrofit hands its callbacks to the main thread: its platform is Android, known by
    // the VM's name. The host's VM has another name, so the platform is chosen under Android's name.
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        val platform = Class.forName("retrofit2.Platform")
        check(ReflectionHelpers.getStaticField<Any?>(platform, "callbackExecutor") != null) { "Retrofit started before the host" }
    } finally {
        System.setProperty("java.vm.name", vm)
    }
    // On a device Firebase's start-up provider initialises the default app from the project's
    // Firebase settings; neither runs here, so the default app gets local options.
    val context = RuntimeEnvironment.getApplication()
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setProjectId("stand-in").setApiKey("stand-in").build())
    }
    // The network layer and its connection monitor exist before the process comes forward.
    AppModule.appDic.network
    ShadowLooper.idleMainLooper()
    val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
    HostNetwork.connect()
    lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
}

/**
 * What a device does by itself and Robolectric's connectivity service does not: the active network
 * is a validated Wi-Fi network, and the callbacks registered for it hear that it is available.
 */
object HostNetwork {
    fun connect() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(network, capabilities)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
    }

    /** The network goes away: no active network is left, and the callbacks hear it is lost. */
    fun disconnect() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
    }
}
