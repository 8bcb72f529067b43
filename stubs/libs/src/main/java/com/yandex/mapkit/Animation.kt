// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.mapkit

/** How a camera move would be animated; the stand-in moves at once. */
class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH, LINEAR }
}

/** A rectangle of the view, in pixels, that a camera position is fitted into. */
class ScreenRect(val left: Float, val top: Float, val right: Float, val bottom: Float)
