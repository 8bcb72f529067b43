/*
 * Requires an implementer to expose one read-only data layer instance.
 */
package ru.zalririx.sushiwok.di

import ru.zalririx.sushiwok.db.DataLayerInterface

interface DIDataLayerProvider {
    val dataLayer: DataLayerInterface
}
