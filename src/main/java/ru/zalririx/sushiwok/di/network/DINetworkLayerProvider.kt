/*
 * Exposes the app's network layer to classes that depend on it.
 */
package ru.zalririx.sushiwok.di.network

interface DINetworkLayerProvider {
    val network: NetworkLayerInterface
}
