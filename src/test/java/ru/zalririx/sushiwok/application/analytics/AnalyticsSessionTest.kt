package ru.zalririx.sushiwok.application.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.ecommerce.ECommerceEvent
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import ru.zalririx.crashlytics.FirebaseCrashlyticsHandler
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.application.AppModule

/** Firebase Analytics' events as they leave the app: its measurement service doesn't run under Robolectric. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalyticsEvents {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        logged += name
    }

    companion object {
        val logged = CopyOnWriteArrayList<String>()
    }
}

/** AppMetrica's reports as they leave the app: its service, which would send them, doesn't run under Robolectric. */
@Implements(YandexMetrica::class)
class ShadowAppMetricaReports {
    companion object {
        val reported = CopyOnWriteArrayList<String>()

        @JvmStatic @Implementation
        fun reportEvent(name: String, attributes: Map<String, Any>?) {
            reported += name
        }

        @JvmStatic @Implementation
        fun reportECommerce(event: ECommerceEvent) {
            reported += event.publicDescription
        }
    }
}

/** A short session's events reach both analytics loggers; crash reporting is installed with the city's keys. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalyticsEvents::class, ShadowAppMetricaReports::class])
class AnalyticsSessionTest {

    @Test
    fun aShortSessionReachesBothLoggersAndCrashReportingIsInstalled() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        user.tap("Rolls")
        user.waitFor("Philadelphia")
        user.tap("Philadelphia")
        user.waitFor("Put in cart")
        user.settle()
        // The launch, the rolls list and the Philadelphia card, in each logger's own terms.
        val firebase = ShadowFirebaseAnalyticsEvents.logged
        assertTrue(firebase.toString(), firebase.containsAll(listOf("app_open", "view_item_list", "view_card")))
        val appMetrica = ShadowAppMetricaReports.reported
        assertTrue(appMetrica.toString(), appMetrica.containsAll(listOf("app_open", "shown screen info", "shown product details info")))

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is FirebaseCrashlyticsHandler)
        val keys = AppModule.crashlyticsLogger.customKeysProvider.provideCustomKeys()
        assertEquals("spb", keys["city"])
        assertTrue(keys.toString(), "gms_availability" in keys)
        // The user key tells only that someone is signed in, never the session's token.
        AppModule.appDic.appInfo.authToken = "session-token"
        assertNotEquals("session-token", AppModule.crashlyticsLogger.customKeysProvider.provideCustomKeys()["user"])
    }
}
