package ru.zalririx.sushiwok.application

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.zalririx.sushiwok.bringAppToForeground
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
        assertNotNull(AppModule.appDic)

        // The process coming to the foreground starts the synchroniser, as on a device.
        bringAppToForeground()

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
