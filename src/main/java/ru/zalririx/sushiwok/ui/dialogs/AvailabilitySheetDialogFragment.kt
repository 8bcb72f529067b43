/*
 * Shows a bottom sheet built on GeneralBottomSheetDialogFragment with the availability-time layout
 * and an optional message; the class adds no behaviour and only defines how the sheet is launched.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.getBundle
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

class AvailabilitySheetDialogFragment: GeneralBottomSheetDialogFragment() {




    companion object {

        private const val FRAGMENT_TAG = "AvailabilitySheetDialogFragment"
        private const val REQUEST_KEY = "availability_sheet_dialog_fragment"

        /**
         * The arguments under the keys GeneralBottomSheetDialogFragment.onCreate reads.
         */
        private fun getBundle(requestKey: String, viewId: Int, message: String?) = Bundle().apply {
            // A null message is stored as a null string under its key rather than left out.
            putString("request_key", requestKey)
            putInt("view_id", viewId)
            putString("message", message)
        }

        fun showDialogForResult(
            requestKey: String = REQUEST_KEY,
            resultListener: OnFragmentResultListener?,
            message: String? = null
        ) {
            // The layout is fixed here, so callers choose only the request key, listener and
            // message. No cancel flags or actions are set, and the same request key goes into both
            // the arguments and the transaction.
            val layoutId = R.layout.dialog_availability_time
            DialogFragmentPresenter.performTransaction(
                fragment = AvailabilitySheetDialogFragment::class.constructors.firstOrNull()?.call()
                    ?.apply {
                        arguments = getBundle(
                            requestKey = requestKey,
                            viewId = layoutId,
                            message = message
                        )
                    },
                resultListener = resultListener,
                requestKey = requestKey,
                tag = FRAGMENT_TAG
            )
        }
    }
}
