package ru.zalririx.sushiwok.di.network

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.HostNetwork
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.application.components.AppComponent
import ru.zalririx.sushiwok.db.SWDatabase

/** Losing the network while the app is open shows its offline notice, and a sync pass then keeps the stored data. */
@RunWith(RobolectricTestRunner::class)
class OfflineNoticeTest {

    private fun count(table: String): Int =
        SWDatabase.instance(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun goingOfflineShowsTheOfflineNotice() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        assertFalse("No internet connection" in user.texts())
        HostNetwork.disconnect()
        val screen = user.waitFor("No internet connection")
        assertTrue(screen.toString(), "No internet connection" in screen)
        assertFalse(AppModule.appDic.network.connectionStateMonitor.isNetworkAvailable)

        // Every entity falls due and the synchroniser starts a pass, as after a failed one.
        val tables = listOf("Country", "City", "MenuCategory", "Product", "Store")
        val stored = tables.map(::count)
        var passFailed = false
        NotificationCenter.addObserver(object : NotificationCenter.NotificationCenterDelegate {
            override fun didReceiveNotification(id: Int, userInfo: Any?) { passFailed = true }
        }, NotificationCenter.dataModelUpdateFailed)
        // Reads AppModule's private _component field to reach the synchroniser.
        val synchronizer = ReflectionHelpers.getField<AppComponent>(AppModule, "_component").applicationSynchronizerService
        runBlocking { synchronizer.resetSyncData() }
        synchronizer.restartService()
        val deadline = System.currentTimeMillis() + 30_000
        // Each turn settles the app until 200 ms pass quietly, which lets the pass run and post
        // its failure; the deadline stops the wait after 30 seconds.
        while (System.currentTimeMillis() < deadline && !passFailed) user.settle(quietMs = 200)
        assertTrue(passFailed)
        // Non-zero counts show the first sync had filled every table, so equal counts after the
        // failed pass mean nothing was cleared.
        assertTrue(stored.all { it > 0 })
        assertEquals(stored, tables.map(::count))
    }
}
