package ru.zalririx.sushiwok.ui.dialogs.core

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import kotlinx.serialization.json.Json
import ru.zalririx.sushiwok.ui.core.BaseAppFragment
import ru.zalririx.sushiwok.ui.core.BaseCompatActivity
import ru.zalririx.sushiwok.ui.core.FragmentResult

internal fun OnFragmentResultListener.resolveContext(): Context? {
    return when (this) {
        is AppCompatActivity -> this
        is Fragment -> this.context
        else -> null
    }
}

/**
 * Sets up a result listener callback for the specified [requestKey].
 *
 * Invoked by Fragments and Activities to create and manage callbacks.
 *
 * @param requestKey The key used to identify the request return data.
 * @param completion Optional callback function to handle the result.
 */
internal fun OnFragmentResultListener.setUpFragmentResultListener(
    requestKey: String,
    completion: ((FragmentResult, userData: Bundle?) -> Unit)? = null
): FragmentManager? {
    // Fragments use their child manager, so their dialogs live inside them. Any other implementer
    // gets null and nothing is registered.
    val fragmentManager = when (this) {
        is AppCompatActivity -> { supportFragmentManager }
        is Fragment -> { childFragmentManager }
        else -> { null }
    }
    val lifecycleOwner: LifecycleOwner? = when (this) {
        is AppCompatActivity -> { this }
        is Fragment -> { this }
        else -> { null }
    }
    return fragmentManager?.run {
        lifecycleOwner?.run {
            // Dropping the previous listener and any pending result means only the latest
            // registration for a key is notified, and a stale result is not delivered to it.
            clearFragmentResultListener(requestKey)
            clearFragmentResult(requestKey)

            setFragmentResultListener(
                requestKey,
                lifecycleOwner
            ) { _, bundle ->
                // The listener is single-shot: it is removed before the result is handled.
                clearFragmentResultListener(requestKey)
                clearFragmentResult(requestKey)
                // The key is already cleared here, so a decoding failure still leaves no listener
                // behind.
                decodeFromBundle(requestKey, bundle, completion)
            }

            // This returns null when the manager or the lifecycle owner is missing. Results reach
            // the listener only while the owner is started, and it is removed when the owner is
            // destroyed.
            return fragmentManager
        }
    }
}

/**
 * Decodes the result bundle received from a fragment result listener, extracts
 * the optional user-defined data, decodes the [FragmentResult] from the [output]
 * argument and passes both to the listener.
 *
 * @param requestKey Represents the request made to the fragment result listener.
 * @param output A Bundle containing the result data and
 * optional user data associated with the result.
 * @param additionalHandler An optional callback that will be invoked with the
 * extracted result and any user data. This allows for custom handling of the result.
 */
private fun OnFragmentResultListener.decodeFromBundle(
    requestKey: String,
    output: Bundle,
    additionalHandler: ((FragmentResult, userData: Bundle?) -> Unit)? = null
) {
    // A bundle without result_key runs neither callback. A malformed string makes decodeFromString
    // throw.
    output
        .getString("result_key") // Decode the result string from the bundle.
        ?.let { serializedResult ->
            val decodedResult: FragmentResult = Json.decodeFromString(serializedResult)
            val extractedData = output.getBundle("user_data") // Any user-defined data to extract.
            onFragmentResultListener(
                requestKey,
                decodedResult,
                extractedData
            )
            // This runs after the listener, with the same decoded result and user data.
            additionalHandler?.invoke(
                decodedResult,
                extractedData
            )
        }
}

/**
 * Dismisses all dialog fragments managed by the FragmentManager.
 */
fun OnFragmentResultListener.dismissAllDialogs() {
    // Only BaseCompatActivity and BaseAppFragment are handled, which is narrower than registration
    // accepts. Other listeners return without dismissing anything.
    val fragmentManager = when (this) {
        is BaseCompatActivity -> { supportFragmentManager }
        is BaseAppFragment -> { childFragmentManager }
        else -> { null }
    } ?: return

    if (fragmentManager.isDestroyed) return

    // Only showing dialogs are removed, each in its own transaction. Hidden dialog fragments stay
    // attached.
    fragmentManager.fragments
        .filterIsInstance<DialogFragment>()
        .filter { it.dialog?.isShowing == true }
        .forEach { dialogFragment ->
            fragmentManager.beginTransaction()
                .remove(dialogFragment)
                .commitAllowingStateLoss()
        }
}
