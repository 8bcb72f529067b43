// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.runtime.image

import android.graphics.Bitmap

/** The image of a placemark icon. */
class ImageProvider private constructor(val image: Bitmap?) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap?) = ImageProvider(bitmap)
    }
}
