/*
 * Builds this flavor's services: configuration, push, dependency container, analytics sent to
 * Firebase and Yandex, crash reporting and maps. Property initializers and init blocks run top to
 * bottom, so their order matters: configuration exists before Yandex metrics read it, appDI before
 * the crash key provider uses it, and crashlyticsProvider before the map component and the handler
 * swap.
 */
package ru.zalririx.sushiwok.application

import android.app.Application
import ru.zalririx.analytics.AnalyticsLogger
import ru.zalririx.analytics.FirebaseAnalyticsLogger
import ru.zalririx.analytics.YandexAnalyticsLogger
import ru.zalririx.crashlytics.CrashlyticsCustomKeysProvider
import ru.zalririx.crashlytics.CrashlyticsExceptionHandler
import ru.zalririx.crashlytics.CrashlyticsLogger
import ru.zalririx.crashlytics.CrashlyticsProvider
import ru.zalririx.crashlytics.FirebaseCrashlyticsHandler
import ru.zalririx.crashlytics.FirebaseCrashlyticsLogger
import ru.zalririx.push.PushServiceConfigurator
import ru.zalririx.push.YandexPushServiceConfigurator
import ru.zalririx.sushiwok.analytics.CompositeLogger
import ru.zalririx.sushiwok.application.components.BaseAppComponent
import ru.zalririx.sushiwok.application.components.maps.MapComponent
import ru.zalririx.sushiwok.crashlytics.CrashlyticsCustomKeysProviderImpl
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.di.DependencyContainer

class SushiWokComponent(
    application: Application,
) : BaseAppComponent(application) {
    override val configuration = SushiWokConfiguration(application)
    override val pushService: PushServiceConfigurator = YandexPushServiceConfigurator(application)
    override val appDI: DIContainerInterface = DependencyContainer.instance(application)
    /**
     * CompositeLogger makes each log call return at once and runs both loggers in a background
     * coroutine.
     */
    override val analyticsLogger: AnalyticsLogger = CompositeLogger(
        listOf(
            FirebaseAnalyticsLogger(),
            YandexAnalyticsLogger().apply { initializeMetrics(application, configuration) },
        )
    )

    init {
        pushService.configure()
    }

    override val crashlyticsProvider = object : CrashlyticsProvider {
        private val customKeysProvider: CrashlyticsCustomKeysProvider =
            CrashlyticsCustomKeysProviderImpl(appDI, application)

        override val logger: CrashlyticsLogger = FirebaseCrashlyticsLogger(customKeysProvider)

        // This reads the current default handler before the init below replaces it, so the
        // Firebase handler receives the previous handler.
        override val exceptionHandler: CrashlyticsExceptionHandler =
            FirebaseCrashlyticsHandler(Thread.getDefaultUncaughtExceptionHandler(), customKeysProvider)
    }

    override val mapComponent: MapComponent = SushiWokMapComponent(application, crashlyticsProvider)

    init {
        // Installed last, after every crash-related object exists.
        Thread.setDefaultUncaughtExceptionHandler(crashlyticsProvider.exceptionHandler)
    }
}
