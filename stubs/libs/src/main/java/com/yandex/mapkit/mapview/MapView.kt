// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.mapkit.mapview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map

/**
 * A view holding a [Map]. It draws a plain background; taps go to the map's tap and input listeners,
 * and drags move the camera (reported to the camera listeners as gestures).
 */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val map = Map(this)

    var isStarted = false
        private set

    private var dragging = false

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            map.tap(e.x, e.y, long = false)
            return true
        }

        override fun onLongPress(e: MotionEvent) = map.tap(e.x, e.y, long = true)

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            dragging = true
            val camera = map.cameraPosition
            val (x, y) = map.toScreen(camera.target)
            val target = map.toPoint(x + distanceX, y + distanceY)
            map.moveCamera(CameraPosition(target, camera.zoom, camera.azimuth, camera.tilt), CameraUpdateReason.GESTURES, false)
            return true
        }
    })

    init {
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE8))
        isClickable = true
    }

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP && dragging) {
            dragging = false
            map.moveCamera(map.cameraPosition, CameraUpdateReason.GESTURES, true)
        }
        return handled || super.onTouchEvent(event)
    }
}
