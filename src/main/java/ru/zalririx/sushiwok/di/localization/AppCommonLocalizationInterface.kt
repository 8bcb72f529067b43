package ru.zalririx.sushiwok.di.localization

import androidx.core.os.LocaleListCompat
import java.util.Locale

interface AppCommonLocalizationInterface {
    /**
     * Это нужно чтобы отслеживать сохранен ли язык, в том числе и по дефолту (устройства)
     */
    val isRecorded: Boolean

    val appLocaleList: List<Locale>
    val appLocale: Locale

    /**
     * Язык приложения может отличаться от языка апи - этот параметр задаёт язык для запросов к апи
     */
    val appApiLanguage: String
    val currentRegionCode: String
    val currencySymbol: String

    fun save(locales: LocaleListCompat)
    fun save(language: String)


    companion object {
        // Fallback with fixed Russian values. Both save methods ignore their input, so isRecorded
        // stays false and appLocaleList stays empty.
        val STUB: AppCommonLocalizationInterface = object : AppCommonLocalizationInterface {
            override val isRecorded: Boolean = false
            override val appLocaleList: List<Locale> = listOf()
            override val appLocale: Locale = Locale("ru")
            override val appApiLanguage: String = "ru"
            override val currentRegionCode: String = "RU"
            override val currencySymbol: String = "RUB"

            override fun save(locales: LocaleListCompat) { /*do nothing*/ }
            override fun save(language: String) { /*do nothing*/ }
        }
    }
}
