package ru.zalririx.sushiwok.extensions.compose

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

/**
 * Returns painterResource if running in the android Preview in Android Studio. Otherwise returns null.
 */
@Composable
fun debugPlaceholder(@DrawableRes debugPreview: Int): Painter? {
    // LocalInspectionMode is true only inside tooling previews. At runtime callers always get
    // null, so the preview drawable never shows in the running app.
    return if (LocalInspectionMode.current) {
        painterResource(debugPreview)
    } else {
        null
    }
}
