/*
 * Concrete application that supplies SushiWokComponent and, after base startup, deletes a named
 * database and preferences file and then applies a map helper.
 */
package ru.zalririx.sushiwok.application

import ru.zalririx.maps.google.helpers.fixGoogleMapBug_154855417
import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.application.components.AppComponent

class SushiWokApplication : OTGApplication() {

    override fun onCreate() {
        super.onCreate()
        applyMigration()

        fixGoogleMapBug_154855417()
    }

    private fun applyMigration() {
        val currentVersionCode = AppConstants.versionCode
        // The check depends only on the version code, so for 36206 and above the deletion repeats
        // on each start.
        val versionCodeWithoutPrefix = currentVersionCode >= 36206

        if (versionCodeWithoutPrefix) {
            deleteDatabase("Sushiwok")
            deleteSharedPreferences("rest_module_prefs")
        }
    }

    override fun createAppComponent(): AppComponent {
        return SushiWokComponent(this)
    }
}
