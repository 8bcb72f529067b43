/*
 * Process-wide access point: init stores the context and the app component, and the other getters
 * delegate to that component, so reading them before init throws. It also owns a main-dispatcher
 * application scope, which is cancelled and rebuilt on low memory, and a session id made once per
 * process.
 */
package ru.zalririx.sushiwok.application

import android.app.Application
import android.content.Context
import coil.Coil
import coil.ImageLoader
import com.tznz.navigation.setupNavigation
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus
import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.crashlytics.CrashlyticsLogger
import ru.zalririx.sushiwok.application.components.AppComponent
import ru.zalririx.sushiwok.application.components.maps.MapComponent
import ru.zalririx.sushiwok.application.deeplink.DeeplinkConfiguration
import ru.zalririx.sushiwok.application.scope.ScopeProvider
import ru.zalririx.sushiwok.di.DIContainerInterface

object AppModule {
    lateinit var appContext: Context

    private var _component: AppComponent? = null
    /**
     * Throws while init has not yet stored a component.
     */
    private val component: AppComponent
        get() = _component ?: throw Exception("Module is not initialized")

    val configuration: AppConfiguration
        get() = component.configuration

    /**
     * Generated when the object first loads, so it stays the same for the whole process.
     */
    val sessionId = UUID.randomUUID().toString()

    fun init(application: Application, appComponent: AppComponent) {
        _component = appComponent
        appContext = application
        setupNavigation(application)
    }

    val appDic: DIContainerInterface
        get() = component.appDI

    val mapComponent: MapComponent
        get() = component.mapComponent

    val viewModelFactoryProducer: ViewModelFactoryProducer
        get() = component.viewModelFactoryProducer

    val scopeProvider: ScopeProvider
        get() = component.scopeProvider

    val deeplinkConfiguration: DeeplinkConfiguration
        get() = component.configuration.deeplinkConfiguration

    val crashlyticsLogger: CrashlyticsLogger
        get() = component.crashlyticsProvider.logger

    var applicationScope: CoroutineScope = initAppScope()

    val analytics: AnalyticsLogger
        get() = component.analyticsLogger

    private fun initAppScope() = MainScope() + CoroutineName("Main App scope")

    /**
     * Coroutines in the old scope are cancelled, and code that kept a reference to it holds a
     * cancelled scope, so read applicationScope again after this.
     */
    fun onLowMemory() {
        applicationScope.cancel("onLowMemory() called by system")
        applicationScope = initAppScope()
    }

    val imageLoader: ImageLoader
        get() {
            // Returns the loader that OTGApplication installs through Coil.setImageLoader.
            return coil.Coil.imageLoader(appContext)
        }
}
