/*
 * Works out the app's language, locale, API language, currency symbol and region code, and stores
 * a chosen language. Supported languages are read from the app's locales config resource and
 * cached; the current language is the device's first locale language when supported, else the
 * configured default. API language, currency and region also read the selected city from the app
 * info, and a changed saved language posts a language-change notification.
 */
package ru.zalririx.sushiwok.di

import android.content.Context
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Currency
import java.util.Locale
import ru.zalririx.sushiwok.NotificationCenter
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.di.appinfo.CityInfo
import ru.zalririx.sushiwok.di.appinfo.CountryInfo
import ru.zalririx.sushiwok.di.localization.AppCommonLocalizationInterface
import ru.zalririx.sushiwok.extensions.getOrNull
import ru.zalririx.sushiwok.util.AppUtils

object AppCommonLocalization : AppCommonLocalizationInterface {

    private const val LANGUAGE_SETTINGS = "language_setting"

    private val DEFAULT_LANGUAGE = AppModule.configuration.defaultLanguage
    private val DEFAULT_REGION_CODE = AppModule.configuration.defaultRegionCode

    private var mAppAvailableLanguages: HashSet<String>? = null

    private var mAppLocale = Locale(getAppCurrentLanguage())

    /**
     * Built once at object creation.
     */
    override val appLocaleList: List<Locale> = getAppAvailableLanguages().map { Locale(it) }

    /**
     * Symbols preferred over the platform's Currency.symbol for these ISO 4217 codes.
     */
    private val currencyCodeToSymbolMap = mapOf(
        "RUB" to "₽",
        "BYN" to "Br",
        "KGS" to "сом",
        "EUR" to "€",
        "PLN" to "Zł",
        "UAH" to "₴",
        "AMD" to "֏",
        "KZT" to "₸"
    )

    private const val FALLBACK_CURRENCY_SYMBOL = "UNKNOWN"

    //в локализовании нельзя использовать AppDicContainer от сюда может быть рекурсия
    private fun getAppAvailableLanguages(): HashSet<String> {
        val appAvailableLanguages: HashSet<String>? = mAppAvailableLanguages

        // An empty set counts as not cached, so the resource is read again on every call until it
        // yields a language.
        return if (appAvailableLanguages.isNullOrEmpty()) {
            // Region parts are dropped, so e.g. "en-US" and "en-GB" both become "en".
            val availableLanguages = HashSet(availableLocalesInApp(AppModule.appContext)
                ?.map { it.substringBefore("-") }.orEmpty())

            mAppAvailableLanguages = availableLanguages

            availableLanguages
        } else {
            appAvailableLanguages
        }
    }

    private fun getCurrentDeviceLocale(): Locale {
        val localeList = LocaleList.getDefault()

        return localeList[0]
    }

    private fun getCurrentDeviceOrAppDefaultLanguage(): String {
        val currentDeviceLanguage = getCurrentDeviceLocale().language ?: DEFAULT_LANGUAGE

        // Example: device language "de" not in {"ru","en"} gives DEFAULT_LANGUAGE; "en" is
        // returned as is.
        return if (currentDeviceLanguage !in getAppAvailableLanguages()) {
            DEFAULT_LANGUAGE
        } else {
            currentDeviceLanguage
        }
    }

    private fun getAppCurrentLanguage(): String {
        return getCurrentDeviceOrAppDefaultLanguage()
    }

    override val appLocale: Locale get() {
        val appCurrentLanguage = getAppCurrentLanguage()

        // A new Locale is made only when the language changed, so repeated reads return the same
        // instance.
        if (mAppLocale.language != appCurrentLanguage) {
            mAppLocale = Locale(appCurrentLanguage)
        }

        return mAppLocale
    }

    override val appApiLanguage: String get() {
        val appCurrentLanguage = getAppCurrentLanguage()

        val cityInfo = AppModule.appDic.appInfo.cityInfo
        val defaultCityLang = cityInfo?.defaultCityLang
        val availableLanguages = cityInfo?.getAvailableLangList()
        // The code "uk" is sent to the API as "ua"; all others pass unchanged.
        val resultLang = if (appCurrentLanguage == "uk") "ua" else appCurrentLanguage

        // Example: "uk" becomes "ua"; if the city lists ["ru","en"], the city default language
        // wins, or "ru" when that default is empty. No list or an empty one means no check.
        return if (!availableLanguages.isNullOrEmpty() && resultLang !in availableLanguages) {
            if (!defaultCityLang.isNullOrEmpty()) {
                defaultCityLang
            } else {
                availableLanguages.first()
            }
        } else {
            resultLang
        }
    }

    override val currencySymbol: String get() {
        val cityInfo = AppModule.appDic.appInfo.cityInfo
        val country = cityInfo?.country
        val countryCode = country?.isoCode  // "RU", "BY"  - ISO 3166-1 alpha-2

        return countryCode?.let {
            // Currency.getInstance throws for an unsupported country, so failures turn into null
            // and end in FALLBACK_CURRENCY_SYMBOL.
            val currency = runCatching {
                Currency.getInstance(Locale(getAppCurrentLanguage(), countryCode))
            }.getOrNull()
            // Example: language "ru" and country "BY" give BYN, mapped to "Br"; a code absent from
            // the map uses the platform symbol.
            currency?.currencyCode?.let { currencyCode ->
                currencyCodeToSymbolMap.getOrNull(currencyCode) ?: currency.symbol
            }
        } ?: FALLBACK_CURRENCY_SYMBOL
    }

    override val currentRegionCode: String get() {
        val cityInfo = AppModule.appDic.appInfo.cityInfo
        val country = cityInfo?.country
        val countryCode = country?.isoCode

        // Order: city country ISO code upper-cased, then a code looked up from the country id,
        // then the configured default.
        return countryCode?.uppercase()
            ?: AppUtils.getIsoCode(AppModule.appDic.appInfo.cityInfo?.country?.countryId)
            ?: DEFAULT_REGION_CODE
    }

    override val isRecorded: Boolean get() {
        // True when any non-empty language has been stored under LANGUAGE_SETTINGS.
        return AppModule.appDic.prefManager
            .restoreObject(String::class, LANGUAGE_SETTINGS).let {
                !it.isNullOrEmpty()
            }
    }

    override fun save(language: String) {
        val savedValue = AppModule.appDic.prefManager.restoreObject(String::class, LANGUAGE_SETTINGS)

        // Written and announced only when it differs from the stored value.
        if (savedValue != language) {
            AppModule.appDic.prefManager.storeObject(LANGUAGE_SETTINGS, null)
            AppModule.appDic.prefManager.storeObject(LANGUAGE_SETTINGS, language)
            NotificationCenter.postPendingNotification(NotificationCenter.didChangeLanguage, null)
        }
    }

    override fun save(locales: LocaleListCompat) {
        val savedValue = AppModule.appDic.prefManager.restoreObject(String::class, LANGUAGE_SETTINGS)
        // Only the first locale's language is stored.
        val resultLocales = locales

        // An empty list stores nothing but is still passed to AppCompatDelegate below.
        if (!resultLocales.isEmpty) {
            val language = resultLocales[0]?.language

            if (language != null && savedValue != language) {
                AppModule.appDic.prefManager.storeObject(LANGUAGE_SETTINGS, null)
                AppModule.appDic.prefManager.storeObject(LANGUAGE_SETTINGS, language)
                NotificationCenter.postPendingNotification(NotificationCenter.didChangeLanguage, null)
            }
        }

        // Runs on every call, even when the stored language did not change.
        AppCompatDelegate.setApplicationLocales(resultLocales)
    }

    private var mAvailableLocalesInApp: List<String>? = null
    private fun availableLocalesInApp(context: Context): List<String>? {
        if (mAvailableLocalesInApp.isNullOrEmpty()) {
            mAvailableLocalesInApp = getLocaleNames(context, R.xml.locales_config)
        }

        return mAvailableLocalesInApp
    }
}
