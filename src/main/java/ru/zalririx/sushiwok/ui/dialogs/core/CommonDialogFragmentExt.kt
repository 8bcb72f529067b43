package ru.zalririx.sushiwok.ui.dialogs.core

import android.os.Bundle
import ru.zalririx.sushiwok.ui.core.FragmentResult

/**
 * Extension function for CommonDialogFragment that streamlines the setup of fragment result handling.
 *
 * Registers a result listener with the specified [OnFragmentResultListener] for this dialog's
 * request key. Nothing is registered when the dialog has no request key.
 *
 * @param resultListener The listener that will receive the dialog result.
 * @param completion Optional callback that will be invoked with the result and user data
 *                   after the [resultListener] has been notified.
 */
fun CommonDialogFragment.setupResultHandler(
    resultListener: OnFragmentResultListener,
    completion: ((FragmentResult, userData: Bundle?) -> Unit)? = null
) {
    // Registration only happens for an activity or fragment listener. The returned FragmentManager
    // is ignored, and nothing is shown here.
    this.requestKey?.let { key ->
        resultListener.setUpFragmentResultListener(key, completion)
    }
}
