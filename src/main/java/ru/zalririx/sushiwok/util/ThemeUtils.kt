/*
 * Persists a chosen theme id in preferences and recreates the current activity so the theme takes
 * effect. Reading the id back yields -1 unless the configuration is debug and a value is stored.
 */
package ru.zalririx.sushiwok.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.extensions.ifDebug

object ThemeUtils {
    private const val THEME_KEY = "theme_key"

    fun apply(themeId: Int, context: Context?) {
        saveTheme(themeId)

        // A null context, or one that is not an activity, only saves the theme and recreates
        // nothing.
        val activity = when (context) {
            is AppCompatActivity -> context
            else -> null
        }

        activity?.recreate()
    }

    fun isValidThemeSaved() = getThemeId() != -1

    fun saveTheme(themeId: Int) {
        AppModule.appContext.ifDebug {
            AppModule.appDic.prefManager.storeObject(THEME_KEY, themeId)
        }
    }

    fun getThemeId(): Int {
        if (AppModule.configuration.isDebug) {
            val themeId = AppModule.appDic.prefManager.restoreObject(Int::class, THEME_KEY)
            if (themeId != null) return themeId
        }
        return -1
    }
}
