/*
 * Resolves theme attributes to colour or pixel values, runs code only in debuggable builds, and
 * reads the app's own package or application info. The lookups use the flag objects on API 33 and
 * later and give null when they fail.
 */
package ru.zalririx.sushiwok.extensions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    // The Boolean result of resolveAttribute is ignored, so an unresolved attribute still returns
    // typedValue.data.
    return typedValue.data
}

fun Context.getDimenFromAttr(
    @AttrRes attrRef: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true,
): Int {
    theme.resolveAttribute(attrRef, typedValue, resolveRefs)
    // Converts a complex dimension such as 16dp into whole pixels for the display density.
    return TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
}

inline fun Context?.ifDebug(handler: () -> Unit): Context? {
    this?.run {
        // The and-mask tests only the debuggable bit of the flags.
        if (applicationInfo.flags.and(ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            handler()
        }
    }
    // Returns the receiver, possibly null, so calls can chain.
    return this
}

inline fun Context.getPackageInfo(flags: Long): PackageInfo? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags),
            )
        } else {
            packageManager.getPackageInfo(packageName, flags.toInt())
        }
    } catch (e: Exception) {
        // Any exception gives null here, not just NameNotFoundException.
        null
    }
}

@Suppress("DEPRECATION")
fun Context.getAppMetaData(): ApplicationInfo? {
    try {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.ApplicationInfoFlags.of(128.toLong()),
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return null
}
