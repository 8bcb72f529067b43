/*
 * Combines every provider interface into one contract, so a single container object can expose
 * preferences, app info, localization, network, shopping cart, data layer and database.
 */
package ru.zalririx.sushiwok.di

import ru.zalririx.sushiwok.di.appinfo.DIAppInfoProvider
import ru.zalririx.sushiwok.di.cart.ShoppingCartProvider
import ru.zalririx.sushiwok.di.localization.DILocalizationProvider
import ru.zalririx.sushiwok.di.network.DINetworkLayerProvider
import ru.zalririx.sushiwok.di.preferencesmanager.DIPreferenceManagerProvider

interface DIContainerInterface : DIPreferenceManagerProvider,
    DIAppInfoProvider,
    DILocalizationProvider,
    DINetworkLayerProvider,
    ShoppingCartProvider,
    DIDataLayerProvider,
    DILocalDataSourceProvider
