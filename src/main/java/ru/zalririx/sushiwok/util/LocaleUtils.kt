/*
 * Sets the JVM default locale and the context's configuration locale, then returns a context
 * created from that configuration; if the context is null, returns null.
 */
package ru.zalririx.sushiwok.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleUtils {
    fun updateLocale(context: Context?, locale: Locale): Context? {
        val configuration = context?.resources?.configuration ?: return null
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        return context?.createConfigurationContext(configuration)
    }
}
