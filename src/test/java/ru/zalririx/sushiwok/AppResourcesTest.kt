package ru.zalririx.sushiwok

import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.zalririx.sushiwok.extensions.getAppMetaData
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.extensions.getDimenFromAttr

// The resources job: the aapt-built APK, read by Robolectric, under the app theme.
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    @Test
    fun appThemeResolvesTheResourcesTheCodeReads() {
        val app = RuntimeEnvironment.getApplication()
        val context = ContextThemeWrapper(app, R.style.Theme_App)

        assertEquals("Order №A1", String.format(context.getString(R.string.order_history_order_number_label), "A1"))
        assertEquals("250 $", String.format(context.getString(R.string.price_formatter_int), BigDecimal("250"), "$"))
        assertEquals(context.getColor(R.color.brandColor1Ru), context.getColorFromAttr(R.attr.appColorPrimary))
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.dp_16), context.getDimenFromAttr(R.attr.appBottomSheetCornerRadius))
        // throws unless the theme is a Material one and the library R classes aapt wrote resolve
        MaterialButton(context)
        assertEquals(app.getString(R.string.api_key), app.getAppMetaData()?.metaData?.getString("com.google.android.maps.v2.API_KEY"))
    }
}
