/*
 * Creates dialog fragments through reflection and fills their arguments. newInstance and getBundle
 * write the same five keys, so a dialog reads one layout of input either way.
 */
package ru.zalririx.sushiwok.ui.dialogs.core

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Returns null when T has no constructor; call() passes no arguments, so it throws if the first
 * constructor found needs any.
 */
inline fun <reified T : DialogFragment> init(): T? {
    // Using reflection to instantiate the DialogFragment subclass.
    return T::class.constructors.firstOrNull()?.call()
}

inline fun <reified T : DialogFragment> newInstance(
    requestKey: String,
    @IdRes viewId: Int?,
    title: String?,
    message: String?,
    data: Parcelable? = null
): T? {
    return T::class.constructors.firstOrNull()?.call()?.also { dialogFragment ->
        dialogFragment.arguments = Bundle().apply {
            putParcelable("input_data", data)
            putString("request_key", requestKey)
            // A null viewId leaves the key out, so getInt on the reading side returns its default.
            viewId?.let { putInt("view_id", it) }
            putString("title", title)
            putString("message", message)
        }
    }
}

/**
 * The arguments a dialog reads back in onCreate, under the same keys as [newInstance] writes.
 */
fun getBundle(
    requestKey: String,
    @LayoutRes viewId: Int?,
    message: String?,
    title: String? = null,
    data: Parcelable? = null
): Bundle = Bundle().apply {
    putParcelable("input_data", data)
    putString("request_key", requestKey)
    viewId?.let { putInt("view_id", it) }
    putString("title", title)
    putString("message", message)
}
