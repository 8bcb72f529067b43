package ru.zalririx.sushiwok.di.localization

/**
 * Gives implementers a single property that exposes the app's localization settings.
 */
interface DILocalizationProvider {
    val localization: AppCommonLocalizationInterface
}
