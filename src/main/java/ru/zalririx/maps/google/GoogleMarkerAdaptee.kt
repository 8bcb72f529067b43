/*
 * Wraps a Marker and reads its tag from a Bundle stored as the marker's tag, under the key "tag";
 * any other tag gives null.
 */
package ru.zalririx.maps.google

import android.os.Bundle
import com.google.android.gms.maps.model.Marker
import ru.zalririx.maps.adapter.MarkerAdapter

class GoogleMarkerAdaptee(marker: Marker?) : MarkerAdapter<Marker?>(marker) {
    override val tag: String?
        get() = (marker?.tag as? Bundle)?.getString("tag")
}
