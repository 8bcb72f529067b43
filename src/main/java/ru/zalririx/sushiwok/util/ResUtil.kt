/*
 * Looks up string and string-array resources, returning null instead of throwing when the Context
 * is null or the lookup fails for any reason, such as an unknown resource id.
 */
package ru.zalririx.sushiwok.util

import android.content.Context

object ResUtil {

    fun getStringArrayOrNull(context: Context?, resId: Int): Array<out String>? {
        context ?: return null

        return try {
            context.resources.getStringArray(resId)
        } catch (e: Exception) {
            null
        }
    }

    fun getStringOrNull(context: Context?, resId: Int): String? {
        context ?: return null

        return try {
            context.resources.getString(resId)
        } catch (e: Exception) {
            null
        }
    }
}
