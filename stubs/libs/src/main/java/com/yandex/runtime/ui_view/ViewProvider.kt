// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile, not served by any registry): a plain map that keeps
// its objects and camera in memory and draws only a background. Written from the app's callers in
// src/main/java/ru/zalririx/maps/yandex.
package com.yandex.runtime.ui_view

import android.view.View

/** A view shown as a placemark's image. */
class ViewProvider(val view: View)
