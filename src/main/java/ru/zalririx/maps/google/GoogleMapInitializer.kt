/*
 * Starts the Maps SDK and asks for the latest renderer, reporting as a Result whether that call
 * threw. The callback only logs which renderer the SDK actually chose, which can be the legacy
 * one.
 */
package ru.zalririx.maps.google

import android.content.Context
import android.util.Log
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback

object GoogleMapInitializer {
    fun init(context: Context): Result<Unit> {
        return try {
            MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, object : OnMapsSdkInitializedCallback {
                override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
                    when (renderer) {
                        MapsInitializer.Renderer.LATEST -> Log.d(this::class.toString(), "The latest version of the renderer is used.")
                        MapsInitializer.Renderer.LEGACY -> Log.d(this::class.toString(), "The legacy version of the renderer is used.")
                    }
                }
            })
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
