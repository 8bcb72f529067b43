/*
 * Sets up the map SDKs and hands out a view lifecycle for each map type. Google is initialized
 * once at construction from the manifest key, and Yandex gets its key later through
 * mapInitializer. appliedApiKeys records which map types already have a key, so each type is set
 * up at most once.
 */
package ru.zalririx.sushiwok.application

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.zalririx.crashlytics.CrashlyticsProvider
import ru.zalririx.maps.MapViewLifecycle
import ru.zalririx.maps.google.GoogleMapInitializer
import ru.zalririx.maps.google.GoogleMapViewLifecycle
import ru.zalririx.maps.yandex.YandexMapInitializer
import ru.zalririx.maps.yandex.YandexMapViewLifecycle
import ru.zalririx.sushiwok.application.components.maps.MapComponent
import ru.zalririx.sushiwok.application.components.maps.MapsInitializer
import ru.zalririx.sushiwok.extensions.getAppMetaData
import ru.zalririx.sushiwok.maps.MapType

class SushiWokMapComponent(application: Application, crashlytics: CrashlyticsProvider): MapComponent {

    /**
     * Main.immediate runs a launched block at once when the caller is already on the main thread,
     * and otherwise posts it there.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main.immediate)
    private val googleMapApiKey = application.getAppMetaData()?.metaData?.getString("com.google.android.maps.v2.API_KEY")

    override val supportedMaps: List<MapType> = listOf(
        MapType.YANDEX,
        MapType.GOOGLE
    )

    override val appliedApiKeys = mutableMapOf<MapType, String>()

    override val mapInitializer = MapsInitializer { mapType, apiKey ->
        mainScope.launch {
            // Only the first key for a map type is applied; later calls for that type do nothing.
            if (appliedApiKeys.containsKey(mapType))
                return@launch
            // GOOGLE gets its key only in init, so calls for it fall to the else branch and are
            // ignored.
            when (mapType) {
                MapType.YANDEX -> {
                    appliedApiKeys[mapType] = apiKey
                    YandexMapInitializer.setApiKey(apiKey)
                }
                else -> Unit
            }
        }
    }

    override fun getLifecycle(mapType: MapType): MapViewLifecycle? {
        return when (mapType) {
            // Each call builds a new lifecycle object; other map types give null.
            MapType.GOOGLE -> GoogleMapViewLifecycle()
            MapType.YANDEX -> YandexMapViewLifecycle()
            else -> null
        }
    }

    init {
        googleMapApiKey?.let {
            val result = GoogleMapInitializer.init(application)
            if (result.isSuccess)
                appliedApiKeys[MapType.GOOGLE] = it
            result.exceptionOrNull()?.let { crashlytics.logger.log(Exception(it)) }
        }
    }
}
