package ru.zalririx.sushiwok.di.network

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.HostNetwork
import ru.zalririx.sushiwok.application.AppModule

/** Losing the network while the app is open shows its offline notice. */
@RunWith(RobolectricTestRunner::class)
class OfflineNoticeTest {

    @Test
    fun goingOfflineShowsTheOfflineNotice() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        assertFalse("No internet connection" in user.texts())
        HostNetwork.disconnect()
        val screen = user.waitFor("No internet connection")
        assertTrue(screen.toString(), "No internet connection" in screen)
        assertFalse(AppModule.appDic.network.connectionStateMonitor.isNetworkAvailable)
    }
}
