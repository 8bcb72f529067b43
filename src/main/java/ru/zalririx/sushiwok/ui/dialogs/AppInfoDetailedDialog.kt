/*
 * Shows a CommonDialogFragment variant whose action buttons sit at the end of their Flow, each
 * sized to its own content. showDialogForResult creates the fragment and fills its arguments
 * through getBundle with the request key, layout id and message. It then enables cancelling by
 * back press and by touching outside, attaches the actions, and passes the fragment to
 * DialogFragmentPresenter.performTransaction with the listener, the same request key and
 * FRAGMENT_TAG.
 */
package ru.zalririx.sushiwok.ui.dialogs

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.getBundle
import ru.zalririx.sushiwok.ui.dialogs.core.DialogMaterialButton
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

class AppInfoDetailedDialog : CommonDialogFragment() {

    /**
     * Bias 1f moves the Flow's content to its end edge, and the new WRAP_CONTENT params replace
     * any size each button had, so no button stretches to fill the row.
     */
    override fun customizeButtons(rootView: Flow?, btns: List<DialogMaterialButton>) {
        rootView?.setHorizontalBias(1f)
        btns.forEach { button ->
            button.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    companion object {

        private const val DIALOG_REQUEST = "app_info_request"
        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.dialogs.AppInfoDialog"

        fun showDialogForResult(
            requestKey: String = DIALOG_REQUEST,
            resultListener: OnFragmentResultListener?,
            viewId: Int? = R.layout.dialog_app_info,
            message: String?,
            actions: List<DialogAction>
        ) {
            // The instance comes from the class's first Kotlin constructor via reflection;
            // requestKey defaults to DIALOG_REQUEST and viewId to the app-info layout.
            AppInfoDetailedDialog::class.constructors.firstOrNull()?.call()
                ?.apply {
                    arguments = getBundle(
                        requestKey = requestKey,
                        viewId = viewId,
                        message = message
                    )
                    cancelOnBackPressed = true
                    cancelOnTouchOutside = true
                    dialogActions = actions
                }.also {
                    DialogFragmentPresenter.performTransaction(
                        fragment = it,
                        resultListener = resultListener,
                        requestKey = requestKey,
                        tag = FRAGMENT_TAG
                    )
                }
        }
    }
}
