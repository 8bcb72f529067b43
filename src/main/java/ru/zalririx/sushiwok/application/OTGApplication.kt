/*
 * Base application that builds the concrete app component, registers it with AppModule and
 * attaches data sync to the process lifecycle before the other startup steps run. Subclasses
 * supply only the component. Low-memory callbacks go to AppModule so it can rebuild its coroutine
 * scope.
 */
package ru.zalririx.sushiwok.application

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import coil.Coil
import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.application.components.AppComponent
import ru.zalririx.sushiwok.application.synchronization.ApplicationSynchronizerServiceLifecycleObserver
import ru.zalririx.sushiwok.resources.images.ImageLoaderFactory
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.ThemeUtils

abstract class OTGApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initModules()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        Coil.setImageLoader(ImageLoaderFactory(this))
        // -1 means no theme override, so nothing is saved.
        if (AppConstants.themeResId != -1) {
            Logger.debug(message = "theme = " + AppConstants.themeResId)
            ThemeUtils.saveTheme(AppConstants.themeResId)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppModule.onLowMemory()
    }

    abstract fun createAppComponent(): AppComponent

    private fun initModules() {
        createAppComponent().apply {
            AppModule.init(this@OTGApplication, this)
            enableDataModelSync(this)
        }
    }

    /**
     * The observer is attached to ProcessLifecycleOwner, so the synchronizer follows the whole
     * app's foreground and background changes, not those of a single activity.
     */
    private fun enableDataModelSync(component: AppComponent) {
        val lcOwner = ProcessLifecycleOwner.get()
        lcOwner.lifecycle.addObserver(ApplicationSynchronizerServiceLifecycleObserver(component.applicationSynchronizerService))
    }
}
