package ru.zalririx.sushiwok.ui.staticpage.view

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/** Preview in the night theme with the default values. */
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
annotation class PreviewDefaultValuesDark

/** Preview on a whole phone screen, system bars included. */
@Preview(name = "Full device", device = Devices.PIXEL_4, showSystemUi = true)
annotation class PreviewFullDevice
