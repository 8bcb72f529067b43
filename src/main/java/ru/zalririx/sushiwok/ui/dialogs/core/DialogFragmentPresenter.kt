package ru.zalririx.sushiwok.ui.dialogs.core

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import java.util.Objects
import ru.zalririx.sushiwok.ui.core.FragmentResult
import ru.zalririx.sushiwok.util.Logger

object DialogFragmentPresenter {

    /**
     * Displays a [DialogFragment] and sets up handling for its result through an [OnFragmentResultListener].
     * @param fragment The fragment to be presented as a dialog.
     * @param resultListener The listener that will receive the dialog's result.
     * @param requestKey A unique identifier for this interaction.
     * @param tag A tag to identify the dialog in the fragment manager.
     * @param completion Optional callback for custom result processing.
     * This is invoked with the dialog's result and user data when provided.
     */
    fun performTransaction(
        fragment: DialogFragment?,
        resultListener: OnFragmentResultListener?,
        requestKey: String,
        tag: String,
        completion: ((FragmentResult, userData: Bundle?) -> Unit)? = null
    ) {
        try {
            // Registering first also yields the FragmentManager. A null listener, or one that is
            // neither an activity nor a fragment, gives null and nothing is shown.
            val fragmentManager = resultListener?.setUpFragmentResultListener(
                requestKey, completion
            )

            if (fragmentManager == null || fragmentManager.isDestroyed) return

            val existingFragment = fragmentManager.findFragmentByTag(tag)
            val existingDialogFragment = existingFragment as? DialogFragment

            val isExistingDialogVisible = existingDialogFragment?.run {
                dialog?.isShowing == true
            } // True if the dialog is currently visible.

            // A visible dialog whose non-null arguments equal the new fragment's is kept as is,
            // and the new fragment is dropped.
            val isNewDialogForExistingDialog = isExistingDialogVisible == true
                    && existingDialogFragment?.arguments != null
                    && bundlesEqual(existingDialogFragment.arguments, fragment?.arguments)

            if (!isNewDialogForExistingDialog) {
                val transaction = fragmentManager.beginTransaction()
                // Whatever holds the tag is removed, even if hidden, so at most one fragment keeps
                // that tag.
                existingFragment?.let { transaction.remove(it) }
                // The transaction is only committed when there is a new dialog to show.
                fragment?.let {
                    transaction.add(it, tag)
                    // Allowing state loss lets this run after state is saved without throwing, but
                    // the change may not survive a restore.
                    transaction.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            // Failures are recorded instead of rethrown, so presenting a dialog never crashes the
            // caller.
            Logger.recordException(e)
        }
    }

    @Suppress("DEPRECATION")
    private fun bundlesEqual(a: Bundle?, b: Bundle?): Boolean {
        if (a == null || b == null) return a === b
        if (a.keySet() != b.keySet()) return false
        return a.keySet().all { key ->
            val x = a.get(key)
            val y = b.get(key)
            if (x is Bundle && y is Bundle) bundlesEqual(x, y) else Objects.deepEquals(x, y)
        }
    }

    /**
     * Shows a new dialog of type [T] with the body [layout] and [additionalData] as its input.
     */
    inline fun <reified T : DialogFragment> show(
        @LayoutRes layout: Int,
        additionalData: Bundle?,
        requestKey: String,
        resultListener: OnFragmentResultListener?,
        fragmentTag: String,
    ) {
        performTransaction(
            newInstance<T>(requestKey, layout, null, null, additionalData),
            resultListener,
            requestKey,
            fragmentTag
        )
    }
}
