/*
 * Runs a first launch that chooses the city matching "Saint" and waits for the home screen. It
 * checks the category tiles, the chosen city's text id in the app's info, and the banner list,
 * which must be visible with at least three slides. Last, it checks that the city's sync left rows
 * in four database tables.
 */
package ru.zalririx.sushiwok.ui.launch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.db.SWDatabase

/** The city choice of a first launch, and the home screen it leads to. */
@RunWith(RobolectricTestRunner::class)
class CityChoiceTest {

    /**
     * Counts rows with a raw query on the Room open helper's readable database; the table name is
     * quoted in backticks and use closes the cursor after the first row's count is read.
     */
    private fun count(table: String): Int =
        SWDatabase.instance(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM `$table`").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun aChosenCityLeadsToTheHomeScreenWithItsCategoriesAndBanners() {
        val user = AppUser.startInCity(city = "Saint")
        val home = user.waitFor("Desserts")
        assertTrue(home.toString(), home.containsAll(listOf("Rolls", "WOK", "Desserts and drinks")))
        assertEquals("spb", AppModule.appDic.appInfo.cityInfo?.cityTextId)
        val banners = user.activity.findViewById<RecyclerView>(R.id.banner_slides_rv)
        assertEquals(View.VISIBLE, banners.visibility)
        assertTrue(banners.adapter!!.itemCount >= 3)
        // The chosen city's sync brought its menu, products, stores and offers into the database.
        for (table in listOf("MenuCategory", "Product", "Store", "Offer")) assertTrue(table, count(table) > 0)
    }
}
