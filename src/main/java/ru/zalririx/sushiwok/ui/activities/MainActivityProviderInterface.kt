package ru.zalririx.sushiwok.ui.activities

import ru.zalririx.sushiwok.model.City
import ru.zalririx.sushiwok.net.RESTClient
import ru.zalririx.sushiwok.util.PreferencesManager

/**
 * What MainActivity hands to the fragments it hosts, whatever their own listener adds.
 */
interface MainActivityProviderInterface {
    fun provideCurrentCity(): City?
    fun providePrefManager(): PreferencesManager?
    fun provideNetworkLayer(): RESTClient?
}
