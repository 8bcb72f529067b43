/*
 * Once per installation, deletes a fixed set of cached Maps data files from the app's files
 * directory. It then records this in a private preferences file so that later calls do nothing.
 */
package ru.zalririx.maps.google.helpers

import android.app.Application
import android.content.Context
import java.io.File

/**
 * Deletes cached Google Maps data files once per installation.
 */
fun Application.fixGoogleMapBug_154855417() {
    try {
        val filePreferences = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE)
        if (!filePreferences.contains("fixed")) {
            // forcing a map initialization clear
            val oldFiles = listOf(
                File(filesDir, "ZoomTables.data"),
                File(filesDir, "SavedClientParameters.data.cs"),
                File(filesDir, "DATA_ServerControlledParametersManager.data.$packageName"),
                File(filesDir, "DATA_ServerControlledParametersManager.data.v1.$packageName")
            )

            for (f in oldFiles)
                // A missing file just returns false here, so the marker below is written no matter
                // how many files were actually removed.
                f.delete()

            filePreferences.edit().putBoolean("fixed", true).apply()
        }
    } catch (e: Exception) {
        // failures are ignored
    }
}
