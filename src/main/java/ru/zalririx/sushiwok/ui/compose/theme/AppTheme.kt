/*
 * Builds the app's Compose theme. AppTheme loads four font weights, wraps them in an
 * ExtraTypography, and provides it through composition locals together with a fixed ExtraColors
 * palette and a ripple setting, before entering MaterialTheme. Content reads the extras through
 * MaterialTheme.extraTypography and extraColors, which only read those locals. The Material color
 * scheme overrides just onPrimary, which the ripple also uses.
 */
package ru.zalririx.sushiwok.ui.compose.theme

import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.compose.theme.colors.*

private val LocalExtraTypography = staticCompositionLocalOf {
    // This fallback applies when the local is read outside AppTheme: all four styles are
    // TextStyle.Default, so text loses the custom fonts, size and color.
    ExtraTypography(TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default)
}
/**
 * The default is the same palette AppTheme provides, so extraColors returns identical values with
 * or without AppTheme. The lambda runs only on first read, which lets it name ExtraLightColors,
 * declared further down.
 */
private val LocalExtraLightColors = staticCompositionLocalOf { ExtraLightColors }

val MaterialTheme.extraTypography: ExtraTypography
    @Composable
    get() = LocalExtraTypography.current

val MaterialTheme.extraColors: ExtraColors
    @Composable
    get() = LocalExtraLightColors.current

/**
 * Ripples use the on-primary color with Material's default alpha values.
 */
private val RippleCustomConfiguration =
    RippleConfiguration(
        color = tznz_theme_color_on_primary,
        rippleAlpha = RippleDefaults.RippleAlpha
    )

private val LightColorScheme = lightColorScheme(
    onPrimary = tznz_theme_color_on_primary
)


/**
 * The arguments are positional, so their order must match the ExtraColors constructor parameters.
 */
private val ExtraLightColors = ExtraColors(
    tznz_theme_color_primary,
    tznz_theme_color_push_icon,
    tznz_theme_color_title,
    tznz_theme_color_subtitle,
    tznz_theme_color_price_main,
    tznz_theme_color_price_cart,
    tznz_theme_color_price_offer,
    tznz_theme_color_price_main_old,
    tznz_theme_color_active_element,
    tznz_theme_color_tab_unselected,
    tznz_theme_color_tab_selected,
    tznz_theme_color_title_toolbar,
    tznz_theme_color_error,
    tznz_theme_color_splash_background,
    tznz_theme_color_background,
    tznz_theme_color_background_secondary,
    tznz_theme_color_title_inverted,
    tznz_theme_color_alert
)



@Composable
fun AppTheme(
    content: @Composable () -> Unit,
) {

    val context = LocalContext.current
    // Each weight feeds one style below, in the order bold, regular, light, medium; all four
    // styles share 16 sp and the same text color.
    val fontBold = ResourcesCompat.getFont(context, R.font.pf_din_display_pro_bold)
    val fontRegular = ResourcesCompat.getFont(context, R.font.pf_din_display_pro_regular)
    val fontLight = ResourcesCompat.getFont(context, R.font.pf_din_display_pro_light)
    val fontMedium = ResourcesCompat.getFont(context, R.font.pf_din_display_pro_medium)

    // A font that failed to load leaves the family unset
    val extraTypography = ExtraTypography(
        TextStyle(
            fontFamily = fontBold?.let { FontFamily(it) },
            fontSize = 16.sp,
            color = colorResource(id = R.color.text_color_selector)
        ),
        TextStyle(
            fontFamily = fontRegular?.let { FontFamily(it) },
            fontSize = 16.sp,
            color = colorResource(id = R.color.text_color_selector)
        ),
        TextStyle(
            fontFamily = fontLight?.let { FontFamily(it) },
            fontSize = 16.sp,
            color = colorResource(id = R.color.text_color_selector)
        ),
        TextStyle(
            fontFamily = fontMedium?.let { FontFamily(it) },
            fontSize = 16.sp,
            color = colorResource(id = R.color.text_color_selector)
        )
    )
    CompositionLocalProvider(
        LocalExtraTypography provides extraTypography,
        LocalExtraLightColors provides ExtraLightColors,
        LocalRippleConfiguration provides RippleCustomConfiguration,
    ) {
        // The default Typography() means Material text components keep the stock fonts; only
        // styles taken from extraTypography get these fonts.
        MaterialTheme(
            colorScheme = LightColorScheme,
            typography = Typography()
        ) {
            // content runs inside both providers, so it sees the extra typography, the extra
            // colors and the ripple setting.
            content()
        }
    }
}
