/*
 * Contract for a location resolver that reports one outcome to a weakly held delegate;
 * startResolver auto-cancels by default.
 */
package ru.zalririx.sushiwok.services

import android.location.Location
import java.lang.ref.WeakReference

interface LocationResolverInterface {
    interface LocationResolverDelegate {
        fun onLocationUnavailable()
        fun onNewLocationReceived(location: Location)
    }

    var delegate: WeakReference<LocationResolverDelegate>?
    fun startResolver(autoCancelable: Boolean = true)
    fun stopResolver()
}
