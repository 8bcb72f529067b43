package ru.zalririx.sushiwok.ui.launch

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.AppUser

/** The launch checks of a first launch, up to the country and city choice. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    @Test
    fun aFirstLaunchChecksTheVersionAndOffersTheCountriesAndCities() {
        val user = AppUser.start()
        // Location declined: the backend's countries, then its cities for the one tapped.
        assertTrue(user.texts().toString(), "Russia" in user.texts())
        user.tap("Russia")
        val cities = user.waitFor("Moscow")
        assertTrue(cities.toString(), cities.containsAll(listOf("Saint Petersburg", "Moscow")))
    }
}
