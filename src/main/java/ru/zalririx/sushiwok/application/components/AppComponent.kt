/*
 * Gathers the app-wide services behind one interface so callers reach them all from a single
 * object: analytics, crash reporting, the dependency container, configuration, scopes,
 * synchronization, push and maps.
 */
package ru.zalririx.sushiwok.application.components

import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.crashlytics.CrashlyticsProvider
import ru.zalririx.push.PushServiceConfigurator
import ru.zalririx.sushiwok.application.AppConfiguration
import ru.zalririx.sushiwok.application.ViewModelFactoryProducer
import ru.zalririx.sushiwok.application.components.maps.MapComponent
import ru.zalririx.sushiwok.application.scope.ScopeProvider
import ru.zalririx.sushiwok.application.synchronization.ApplicationSynchronizerService
import ru.zalririx.sushiwok.di.DIContainerInterface

interface AppComponent {
    val analyticsLogger: AnalyticsLogger
    val crashlyticsProvider: CrashlyticsProvider
    val appDI: DIContainerInterface
    /**
     * Used to get factories for view models by class, passing any extra values along.
     */
    val viewModelFactoryProducer: ViewModelFactoryProducer
    val configuration: AppConfiguration
    val scopeProvider : ScopeProvider
    val applicationSynchronizerService : ApplicationSynchronizerService
    val pushService : PushServiceConfigurator
    /**
     * Gives access to map SDK setup and to the view lifecycle for each map type.
     */
    val mapComponent: MapComponent
}
