package ru.zalririx.sushiwok.ui.dialogs.core

import ru.zalririx.sushiwok.ui.core.FragmentResult

/**
 * An interface for receiving results from dialog fragments.
 * Classes using the [setUpFragmentResultListener] use the [setupFragmentResultListener] method
 * to set up their result listener callbacks.
 *
 * When a result is produced, it is decoded into a [ru.zalririx.sushiwok.ui.core.FragmentResult]
 * and passed through the [onFragmentResultListener] method.
 */
interface OnFragmentResultListener {
    /**
     * Use this method to set up the result listener callbacks.
     */
    fun setupFragmentResultListener()
    /**
     * Called with the decoded result for the given request key.
     */
    fun onFragmentResultListener(
        requestKey: String,
        result: FragmentResult,
        userData: Any?
    )
}
