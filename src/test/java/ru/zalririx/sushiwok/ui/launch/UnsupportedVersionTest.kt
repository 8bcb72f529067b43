/*
 * Starts the backend, raises its minimum version to 99.0.0, then launches the app. The update
 * dialog appears and the country list never does. Tapping the dialog's OK starts a view intent
 * whose data uses the market scheme.
 */
package ru.zalririx.sushiwok.ui.launch

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.StandInBackend

/** A version the backend no longer supports stops the launch at the update dialog, whose OK asks for the store page. */
@RunWith(RobolectricTestRunner::class)
class UnsupportedVersionTest {

    @Test
    fun anUnsupportedVersionStopsAtTheUpdateDialog() {
        // The backend is started before AppUser.start so its version data can be changed before
        // the app's launch check reads it.
        StandInBackend.start()
        StandInBackend.backend.data.getAsJsonObject("version").addProperty("min", "99.0.0")
        val user = AppUser.start()
        val texts = user.waitFor("Please update the app")
        assertTrue(texts.toString(), "Please update the app" in texts)
        assertFalse(texts.toString(), "Russia" in user.settle())
        assertTrue(user.tap("OK"))
        val store = shadowOf(user.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data?.scheme)
    }
}
