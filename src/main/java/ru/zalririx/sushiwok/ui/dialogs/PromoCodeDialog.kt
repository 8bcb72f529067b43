/*
 * Shows a promo code dialog that carries one needs-auth flag from the caller out to its result
 * data. showDialogForResult puts the flag into an input bundle, joins message and remark into one
 * text, builds the dialog through newInstance, attaches the actions and hands it to
 * DialogFragmentPresenter under the request key. On creation the dialog reads the flag back from
 * inputData and stores it in its output user data under NEEDS_AUTH_OUTPUT.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle

import androidx.annotation.LayoutRes

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance

class PromoCodeDialog : CommonDialogFragment() {

    /**
     * Stays null when the dialog has no input bundle, and setOutput then writes nothing.
     */
    private var needsAuth: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inputData = inputData
        needsAuth = inputData?.getBoolean(NEEDS_AUTH_INPUT)
        // Runs after needsAuth is read, because setOutput builds the output from that field.
        setOutput()
    }

    private fun setOutput() {
        needsAuth?.let { _needsAuth ->
            val outputBundle = Bundle().apply {
                putBoolean(NEEDS_AUTH_OUTPUT, _needsAuth)
            }

            setOutputUserData(outputBundle)
        }
    }

    companion object {

        private const val FRAGMENT_TAG = "PromoCodeDialog"

        const val DIALOG_REQUEST = "promo_code_dialog_request"

        /**
         * Public key that result listeners use to read the flag back out of the output bundle.
         */
        const val NEEDS_AUTH_OUTPUT = "needs_auth_output"
        private const val NEEDS_AUTH_INPUT = "needs_auth_input"

        private fun putAdditionalDataInBundle(needsAuth: Boolean) =
            Bundle().apply {
                putBoolean(NEEDS_AUTH_INPUT, needsAuth)
            }

        fun showDialogForResult(
            requestKey: String = DIALOG_REQUEST,
            resultListener: OnFragmentResultListener,
            @LayoutRes viewId: Int? = R.layout.dialog_general,
            title: String? = null,
            message: String? = null,
            remark: String? = null,
            needsAuth: Boolean,
            actions: List<DialogAction>
        ) {
            // The input bundle carries only the flag. The text passed below joins the non-empty
            // parts of message and remark with a blank line, so "A" and "B" give "A\n\nB", while
            // "A" and null give "A" and two missing parts give "".
            val inputData = putAdditionalDataInBundle(needsAuth)

            // The remark, when there is one, is shown under the message.
            val newDialog = newInstance<PromoCodeDialog>(
                requestKey,
                viewId,
                title,
                listOfNotNull(message, remark).filter { it.isNotEmpty() }.joinToString("\n\n"),
                inputData
            )

            // newInstance may return null, and in that case the actions are not attached.
            newDialog?.dialogActions = actions

            DialogFragmentPresenter.performTransaction(
                fragment = newDialog,
                resultListener = resultListener,
                requestKey = requestKey,
                tag = FRAGMENT_TAG
            )
        }
    }
}
