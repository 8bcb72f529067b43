/*
 * Implements the map interface on top of a Google Maps instance, translating the library's
 * Location-based camera, bounds and padding types to and from the Google API. Markers and polygons
 * are described through the builder DSLs, whose Bundles are read back here and turned into Google
 * options. The created objects are returned wrapped in Google adaptee classes. removeMarker and
 * removePolygon act only on those wrappers, so objects from another map implementation are
 * ignored. Camera moves can be animated or immediate, and position moves report completion through
 * a callback.
 */
package ru.zalririx.maps.google

import android.content.Context
import android.location.Location
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import ru.zalririx.maps.toBitmap
import ru.zalririx.maps.adapter.MapInfoWindow
import ru.zalririx.maps.adapter.MapViewInterface
import ru.zalririx.maps.adapter.MarkerAdapter
import ru.zalririx.maps.adapter.MarkerInfoBuilder
import ru.zalririx.maps.adapter.PolygonAdapter
import ru.zalririx.maps.adapter.PolygonInfoBuilder
import ru.zalririx.maps.google.extensions.toLatLng
import ru.zalririx.maps.google.extensions.toLocation
import ru.zalririx.maps.model.MapBoundingBox
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.Paddings

/**
 * Класс обертки для Google map. Представляет методы для работы с картами Google
 */
class GoogleMapAdaptee(
    val context: Context,
    override val mapView: GoogleMap
) : MapViewInterface<GoogleMap> {

    override val visibleBoundingBox: MapBoundingBox
        get() {
            // The box is built from the northeast and southwest corners of the bounds of the
            // currently visible region.
            val topLeft = mapView.projection.visibleRegion.latLngBounds.northeast.toLocation()
            val bottomRight = mapView.projection.visibleRegion.latLngBounds.southwest.toLocation()
            return MapBoundingBox(topLeft, bottomRight)
        }

    override val cameraPosition: MapCameraPosition
        get() {
            return MapCameraPosition(
                mapView.cameraPosition.target.toLocation(),
                mapView.cameraPosition.zoom
            )
        }

    override fun setMapClickablePadding(padding: Paddings) {
        // Argument order follows GoogleMap.setPadding: left, top, right, bottom.
        mapView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
    }

    /**
     * Сдвигает камеру к заданной позиции.
     */
    override fun moveCameraToPosition(
        position: MapCameraPosition?,
        animated: Boolean,
        completion: (Boolean) -> Unit
    ) {
        // A null position returns early without calling completion, so callers waiting on the
        // callback are never notified.
        if (position == null) {
            // if there is no center point, there's nothing to update, so just return.
            return
        }
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            position.location.toLatLng(),
            position.zoom.value
        )
        // Animated moves report true when the animation finishes and false when it is cancelled,
        // for example by a user gesture or another camera move; immediate moves always report
        // true.
        if (animated) {
            mapView.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    completion(true)
                }

                override fun onCancel() {
                    completion(false)
                }
            })
        } else {
            mapView.moveCamera(cameraUpdate)
            completion(true)
        }
    }

    override fun moveCameraToBounds(
        bounds: List<Location>?,
        animated: Boolean
    ) {
        // A null list leaves the camera unchanged; an empty list makes LatLngBounds.Builder.build
        // throw, since it needs at least one point.
        if (bounds == null) {
            return
        }
        val builder = LatLngBounds.Builder()
        for (location in bounds) {
            builder.include(location.toLatLng())
        }
        // The bounds are fitted with PADDING pixels kept free on every side; this overload needs
        // the map to have been laid out already.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            builder.build(),
            PADDING
        )
        if (animated) {
            mapView.animateCamera(cameraUpdate)
        } else {
            mapView.moveCamera(cameraUpdate)
        }
    }

    /**
     * Устанавливает information window для меток которые отображаются на карте.
     */
    override fun setMapInfoWindow(
        infoWindow: MapInfoWindow?
    ) {
        mapView.setInfoWindowAdapter(
            object : GoogleMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker): View? {
                    val markerAdapter = GoogleMarkerAdaptee(marker)
                    // When the wrapper reports no tag, null is returned, letting Google fall back
                    // to getInfoContents and then to its default window.
                    val item = markerAdapter.tag ?: return null
                    infoWindow?.bind(item)
                    // If the bound window is not a View, the cast yields null and the default
                    // window is shown.
                    return infoWindow as? View
                }

                override fun getInfoContents(marker: Marker): View? = null
            }
        )
    }

    /**
     * Removes every marker, polygon and other overlay from the Google map, including objects still
     * held in wrappers.
     */
    override fun clearMap() {
        mapView.clear()
    }

    override fun removePolygon(polygon: PolygonAdapter<*>?) {
        (polygon as? GooglePolygonAdaptee)?.polygon?.remove()
    }

    override fun removeMarker(marker: MarkerAdapter<*>?) {
        (marker as? GoogleMarkerAdaptee)?.marker?.remove()
    }

    override fun addPolygon(polygonInfo: PolygonInfoBuilder.() -> Unit): GooglePolygonAdaptee {
        val builder = PolygonInfoBuilder()
        polygonInfo(builder)
        val externalBundle = builder.build()

        // A value of -1 marks a colour that was never set; such colours keep Google's defaults.
        val strokeColor = externalBundle.getInt(PolygonInfoBuilder.STROKE_COLOR, -1)
        val fillColor = externalBundle.getInt(PolygonInfoBuilder.FILL_COLOR, -1)
        val clickable = externalBundle.getBoolean(PolygonInfoBuilder.CLICKABLE, false)
        val tag = externalBundle.getString(PolygonInfoBuilder.TAG)

        // From API 33 the typed overload is used, because the untyped one is deprecated there.
        val bounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            externalBundle.getParcelableArrayList(PolygonInfoBuilder.BOUNDS, Location::class.java)
        } else {
            externalBundle.getParcelableArrayList(PolygonInfoBuilder.BOUNDS)
        }

        val polygonOptions = PolygonOptions()

        if (strokeColor != -1) {
            polygonOptions.strokeColor(strokeColor)
        }

        if (fillColor != -1) {
            polygonOptions.fillColor(fillColor)
        }
        polygonOptions.clickable(clickable)

        // Vertices are added in list order; without bounds the polygon has no points.
        bounds?.let {
            polygonOptions.add(
                *(bounds.map { it.toLatLng() }.toTypedArray())
            )
        }

        val polygon = mapView.addPolygon(polygonOptions)
        // The tag string from the builder, possibly null, is stored on the Google polygon.
        polygon.tag = tag
        return GooglePolygonAdaptee(polygon)
    }

    override fun addMarker(position: Location, markerInfo: MarkerInfoBuilder.() -> Unit): GoogleMarkerAdaptee {
        val builder = MarkerInfoBuilder()
        markerInfo(builder)
        val externalBundle = builder.build()

        // A literal title takes priority; otherwise a titleRes is resolved through the context.
        // For example, setting only titleRes(R.string.x) gives context.getString(R.string.x), and
        // setting neither leaves the title null.
        val title = externalBundle.getString(MarkerInfoBuilder.TITLE)
            ?: externalBundle.getInt(MarkerInfoBuilder.TITLE_RES, -1).takeIf { it != -1 }?.let { context.getString(it) }
        val description = externalBundle.getString(MarkerInfoBuilder.DESCRIPTION)
        val iconRes = externalBundle.getInt(MarkerInfoBuilder.ICON, -1)
        val tag = externalBundle.getString(MarkerInfoBuilder.TAG)
        val markerOptions = MarkerOptions()
        markerOptions.title(title)
        if (description != null) {
            markerOptions.snippet(description)
        }
        markerOptions.icon(getImageForMarker(iconRes))
        markerOptions.position(position.toLatLng())

        val marker = mapView.addMarker(markerOptions)
        // addMarker may return null, in which case no tag is set and the wrapper receives null;
        // otherwise the whole settings bundle becomes the marker's tag.
        marker?.tag = externalBundle

        return GoogleMarkerAdaptee(marker)
    }

    /**
     * Возвращает [BitmapDescriptor] изображения для метки на карте.
     */
    private fun getImageForMarker(iconRes: Int): BitmapDescriptor {
        // -1 means no icon was set; fall back to the default marker
        val drawable = if (iconRes == -1) null else ContextCompat.getDrawable(context, iconRes)
        // When no bitmap comes back, the default red marker is used instead.
        val bitmap = drawable.toBitmap()
        return if (bitmap == null) {
            BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
        } else {
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    /**
     * Maps directly onto Google's zoom control buttons setting.
     */
    override var isZoomScrollVisible: Boolean
        get() = mapView.uiSettings.isZoomControlsEnabled
        set(value) {
            mapView.uiSettings.isZoomControlsEnabled = value
        }

    companion object {

        /**
         * Pixels of margin kept around the bounds in moveCameraToBounds.
         */
        private const val PADDING: Int = 80
    }
}
