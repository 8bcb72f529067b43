/*
 * Analytics helpers that read the selected city from app data to supply a currency code and a
 * location attribute for events, using "unknown" when city data is missing.
 */
package ru.zalririx.sushiwok.analytics

import java.util.Currency
import java.util.Locale

import ru.zalririx.analytics.events.AnalyticsEvent
import ru.zalririx.analytics.events.CommonAttributes
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.di.DIContainerInterface
import ru.zalririx.sushiwok.util.AppUtils

val DIContainerInterface.currency: String
    get() {
        // A null country id or a null ISO code gives "unknown"; otherwise the currency comes from
        // the app language paired with that country code.
        return AppUtils.getIsoCode(appInfo.cityInfo?.country?.countryId)
            ?.let { Currency.getInstance(Locale(localization.appLocale.language, it)).currencyCode }
            ?: "unknown"
    }

fun AnalyticsEvent.addDefaultCity(): AnalyticsEvent {
    return addAttribute(CommonAttributes.LOCATION_ID, AppModule.appDic.appInfo.cityInfo?.cityTextId ?: "unknown")
}
