// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.mapkit.logo

class Padding(val horizontalPadding: Int, val verticalPadding: Int)

/** The map's logo; only its distance from the view's edges is kept. */
class Logo internal constructor() {
    var padding: Padding = Padding(0, 0)
        private set

    fun setPadding(padding: Padding) {
        this.padding = padding
    }
}
