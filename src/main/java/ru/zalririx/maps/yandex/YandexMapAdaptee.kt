/*
 * Adapts a MapKit MapView to the library's MapViewInterface: it converts between android Location
 * and MapKit points, moves the camera, and adds or removes placemarks and polygons. Markers and
 * polygons carry their builder Bundle or tag in userData, and other code reads it back. Info
 * windows are extra placemarks holding a View. setMapInfoWindow installs the adapter that creates
 * them, showInfoWindow records the one created, and removeInfoWindow deletes it. Only one info
 * window is tracked at a time, so a caller should remove the old one before showing another.
 */
package ru.zalririx.maps.yandex

import android.graphics.PointF
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider

import ru.zalririx.maps.toBitmap
import ru.zalririx.maps.adapter.MapInfoWindow
import ru.zalririx.maps.adapter.MapViewInterface
import ru.zalririx.maps.adapter.MarkerAdapter
import ru.zalririx.maps.adapter.MarkerInfoBuilder
import ru.zalririx.maps.adapter.PolygonAdapter
import ru.zalririx.maps.adapter.PolygonInfoBuilder
import ru.zalririx.maps.model.MapBoundingBox
import ru.zalririx.maps.model.MapCameraPosition
import ru.zalririx.maps.model.Paddings
import ru.zalririx.maps.yandex.extensions.setInfoWindow
import ru.zalririx.maps.yandex.extensions.toLocation
import ru.zalririx.maps.yandex.extensions.toYandexPoint

internal class YandexMapAdaptee(
    override val mapView: MapView
): MapViewInterface<MapView> {

    override val cameraPosition: MapCameraPosition get() {
        val cameraPosition = mapView.map.cameraPosition
        return MapCameraPosition(
            location = cameraPosition.target.toLocation(),
            zoom = cameraPosition.zoom
        )
    }

    /**
     * The local names do not match what they hold. The box's leftBottom gets the visible region's
     * bottomLeft corner and rightTop gets its topRight corner.
     */
    override val visibleBoundingBox: MapBoundingBox get() {
        val bottomLeft = mapView.map.visibleRegion.topRight.toLocation()
        val topLeft = mapView.map.visibleRegion.bottomLeft.toLocation()

        return MapBoundingBox(
            leftBottom = topLeft,
            rightTop = bottomLeft
        )
    }

    /**
     * A null position returns at once and never calls completion. Azimuth and tilt are reset to 0.
     */
    override fun moveCameraToPosition(
        position: MapCameraPosition?,
        animated: Boolean,
        completion: (Boolean) -> Unit
    ) {
        if (position == null) return
        val cameraPosition = CameraPosition(position.location.toYandexPoint(), position.zoom.value, 0f, 0f)
        // An animated move passes MapKit's finished flag to completion after a 0.5 s smooth
        // animation. A plain move reports true straight away.
        if (animated) {
            mapView.map.move(
                cameraPosition,
                Animation(Animation.Type.SMOOTH, 0.5f)
            ) {
                completion.invoke(it)
            }

        } else {
            mapView.map.move(cameraPosition)
            completion.invoke(true)
        }
    }

    /**
     * Fits the camera to the smallest box around the given points, widened on every side by the
     * offset below. For example, latitudes 55.70 to 55.80 become 55.60 to 55.90.
     */
    override fun moveCameraToBounds(bounds: List<Location>?, animated: Boolean) {
        if (bounds == null) {
            return
        }
        val boundingBox = BoundingBoxHelper.getBounds(
            Polyline(
                bounds.map {
                    it.toYandexPoint()
                }
            )
        )

        // This is added in degrees to both latitude and longitude, not in screen pixels.
        val offset = 0.1f.toDouble()

        val northEast =
            Point(
                boundingBox.northEast.latitude + offset,
                boundingBox.northEast.longitude + offset
            )
        val southWest =
            Point(
                boundingBox.southWest.latitude - offset,
                boundingBox.southWest.longitude - offset
            )
        // MapKit works out the camera target and zoom that show the padded box, with azimuth and
        // tilt 0 and no focus rectangle.
        val centeredPosition = mapView.map.cameraPosition(
            Geometry.fromBoundingBox(BoundingBox(southWest, northEast)), 0f, 0f, null
        )

        if (animated) {
            mapView.map.move(
                centeredPosition,
                Animation(Animation.Type.SMOOTH, 0.5f),
                null
            )
        } else {
            mapView.map.move(centeredPosition)
        }
    }

    override fun clearMap() {
        mapView.map.mapObjects.clear()
    }

    /**
     * Only polygons created by this class can be removed; any other PolygonAdapter is ignored.
     */
    override fun removePolygon(polygon: PolygonAdapter<*>?) {
        (polygon as? YandexPolygonAdaptee)
            ?.polygon
            ?.let { polygon ->
                mapView.map
                    ?.mapObjects
                    ?.remove(polygon)
            }
    }

    /**
     * Only YandexMarkerAdaptee markers can be removed. removeInfoWindow also uses this to delete
     * the info-window placemark.
     */
    override fun removeMarker(marker: MarkerAdapter<*>?) {
        (marker as? YandexMarkerAdaptee)
            ?.marker
            ?.let { marker ->
                mapView.map
                    ?.mapObjects
                    ?.remove(marker)
            }
    }

    /**
     * Always reads false, and assignments are dropped.
     */
    override var isZoomScrollVisible: Boolean
        get() = false
        set(value) {}

    /**
     * The builder's "icon" entry is a drawable resource id. -1, the value when it is absent, gives
     * MapKit's default placemark image. The whole Bundle is kept as userData so a later info
     * window can read its "tag".
     */
    override fun addMarker(
        position: Location,
        markerInfo: MarkerInfoBuilder.() -> Unit
    ): YandexMarkerAdaptee {
        val bundle = MarkerInfoBuilder()
            .apply(markerInfo)
            .build()
        val markerIconId = bundle.getInt("icon", -1)

        val mapObject = if (markerIconId != -1) {
            val imageProvider = ImageProvider.fromBitmap(
                ContextCompat.getDrawable(
                    mapView.context,
                    markerIconId
                ).toBitmap()
            )

            mapView.map
                .mapObjects
                .addPlacemark(
                    position.toYandexPoint(),
                    imageProvider
                )

        } else {
            mapView.map
                .mapObjects
                .addPlacemark(position.toYandexPoint())
        }

        mapObject.userData = bundle

        return YandexMarkerAdaptee(mapObject)
    }

    /**
     * Stays null until setMapInfoWindow is called; until then showInfoWindow records null.
     */
    private var infoWindowAdapter: MapInfoWindowAdapter<YandexMarkerAdaptee>? = null

    /**
     * The placemark currently used as an info window, kept so that removeInfoWindow can take it
     * off the map.
     */
    private var visibleInfoWindow: YandexMarkerAdaptee? = null

    /**
     * An adapter is installed even when infoWindow is null; that adapter then returns null for
     * every marker.
     */
    override fun setMapInfoWindow(
        infoWindow: MapInfoWindow?,
    ) {
        this.infoWindowAdapter = object : MapInfoWindowAdapter<YandexMarkerAdaptee> {
            override fun showInfoWindow(anchorMarker: YandexMarkerAdaptee): YandexMarkerAdaptee? {

                // No info window is shown unless one is set and the anchor has a placemark, a
                // Bundle in userData and a "tag" string.
                val anchorPlacemark = anchorMarker.marker ?: return null
                val anchorBundle =
                    anchorPlacemark.userData as? Bundle ?: return null
                val anchorTag = anchorBundle.getString("tag") ?: return null
                if (infoWindow == null) return null

                // The info window is a second placemark placed at the anchor's geometry, not a
                // change to the anchor itself.
                val placemark = mapView.map
                    .mapObjects
                    .addPlacemark(anchorPlacemark.geometry)
                    ?: return null

                infoWindow?.bind(anchorTag)

                // An anchor of (0.5, 1.2) centres the view horizontally and puts the point a fifth
                // of the view's height below its bottom edge, so the view floats above the marker.
                placemark.setView(
                    ViewProvider(
                        infoWindow as View
                    ),
                    IconStyle()
                        .setAnchor(PointF(0.5f, 1.2f))
                )

                // A copy of the anchor's Bundle goes onto the new placemark. The flag set next is
                // what the tap listener checks through isInfoWindow to route taps on it
                // differently from markers.
                placemark.userData = (anchorPlacemark.userData as? Bundle)?.deepCopy()
                placemark.setInfoWindow(true)

                return YandexMarkerAdaptee(placemark)
            }
        }
    }

    /**
     * Only the right and bottom values reach the logo's padding; left and top are unused.
     */
    override fun setMapClickablePadding(padding: Paddings) {
        mapView
            .map
            .logo
            .setPadding(Padding(padding.right, padding.bottom))
    }

    /**
     * -1 for a colour means "not set", so MapKit's default stroke or fill is kept. Unlike markers,
     * polygons store only the tag string in userData.
     */
    override fun addPolygon(polygonInfo: PolygonInfoBuilder.() -> Unit): YandexPolygonAdaptee {

        val bundle = PolygonInfoBuilder()
            .apply(polygonInfo)
            .build()

        val strokeColor = bundle.getInt("stroke_color", -1)
        val fillColor = bundle.getInt("fill_color", -1)
        val tag = bundle.getString("tag")

        // API 33 added the typed getter; older versions fall back to the deprecated one. If
        // "bounds" is missing, the outer ring is built from an empty list.
        val coords = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelableArrayList("bounds", Location::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList<Location>("bounds")
        }

        val polygonObject = mapView.map.mapObjects
            .addPolygon(
                Polygon(
                    LinearRing(coords?.map { it.toYandexPoint() } ?: emptyList()),
                    emptyList()
                )
            )

        if (strokeColor != -1) {
            polygonObject.strokeColor = strokeColor
        }
        if (fillColor != -1) {
            polygonObject.fillColor = fillColor
        }
        polygonObject.userData = tag

        return YandexPolygonAdaptee(polygonObject)
    }

    /**
     * Overwrites visibleInfoWindow without removing an earlier one, so callers call
     * removeInfoWindow first.
     */
    fun showInfoWindow(anchorMarker: YandexMarkerAdaptee) {
        visibleInfoWindow = infoWindowAdapter?.showInfoWindow(anchorMarker)
    }

    fun removeInfoWindow() {
        visibleInfoWindow?.let {
            removeMarker(it)
            visibleInfoWindow = null
        }
    }
}
