/*
 * Supplies the API key that YandexAnalyticsLogger.initializeMetrics uses to activate AppMetrica.
 */
package ru.zalririx.analytics

interface YandexMetricsConfiguration {

    val yandexApiKey: String
}
