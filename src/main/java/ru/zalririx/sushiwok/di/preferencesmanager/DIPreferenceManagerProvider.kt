/*
 * Exposes the preference manager to classes that depend on it.
 */
package ru.zalririx.sushiwok.di.preferencesmanager

interface DIPreferenceManagerProvider {
    val prefManager: PreferenceManagerInterface
}
