package ru.zalririx.sushiwok.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.zalririx.sushiwok.HostNetwork
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.db.SWDatabase

@RunWith(RobolectricTestRunner::class)
class AppStartupTest {

    private fun count(table: String): Int =
        SWDatabase.instance(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun theManifestApplicationStartsAndTheFirstSyncPassBringsCountriesAndCities() {
        StandInBackend.start()
        assertTrue(RuntimeEnvironment.getApplication() is SushiWokApplication)
        // AppModule's getters throw until init has run; the DI graph answers with the stand-in's address.
        assertEquals(System.getProperty("sushiwok.apiUrl"), AppModule.configuration.apiUrl)
        // The network layer (and its connection monitor) exists before the process comes forward.
        assertNotNull(AppModule.appDic.network)

        // The process coming to the foreground starts the synchroniser, as on a device.
        ShadowLooper.idleMainLooper()
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        HostNetwork.connect()
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline && (count("Country") == 0 || count("City") == 0)) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        // Before a city is chosen, the first pass brings the countries and cities of the backend;
        // the city's menu, products, stores and offers follow once one is chosen.
        assertEquals(1, count("Country"))
        assertEquals(2, count("City"))
    }
}
