package ru.zalririx.sushiwok.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object LocationUtils {

    /**
     * True when Google Play services are installed and usable on this device; false without a
     * context.
     */
    fun isGMSAvailable(context: Context?): Boolean = context != null &&
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
