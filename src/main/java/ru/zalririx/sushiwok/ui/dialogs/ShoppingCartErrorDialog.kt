/*
 * Shows a shopping cart processing error and returns the same error object as its output.
 * showDialogForResult puts the error into the input bundle as a Parcelable and resolves the title
 * resource and the error's description with the given context. It then builds the dialog through
 * newInstance and presents it under the request key. On creation the dialog reads the error back
 * and, if one is present, places it in the output user data under ERROR_OUTPUT.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ShoppingCartProcessError
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

class ShoppingCartErrorDialog : CommonDialogFragment() {

    /**
     * Null when no error was passed in, and then no output is set.
     */
    private var scError: ShoppingCartProcessError? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 the typed getParcelable is used. Older versions read an untyped Parcelable,
        // and the safe cast turns any other type into null.
        scError = inputData?.let { data ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable(ERROR_INPUT, ShoppingCartProcessError::class.java)
            } else {
                data.getParcelable<Parcelable>(ERROR_INPUT)
            }
        } as? ShoppingCartProcessError?

        setOutput()
    }

    private fun setOutput() {
        scError?.let { error ->
            val outputBundle = Bundle().apply {
                putParcelable(ERROR_OUTPUT, error)
            }

            setOutputUserData(outputBundle)
        }
    }

    companion object {

        const val FRAGMENT_TAG = "ShoppingCartErrorDialog"

        const val DIALOG_REQUEST = "shopping_cart_error_dialog_request"

        /**
         * Public key that result listeners use to read the error from the output bundle.
         */
        const val ERROR_OUTPUT = "error_output"
        private const val ERROR_INPUT = "error_input"

        private fun putAdditionalDataInBundle(error: ShoppingCartProcessError?) =
            Bundle().apply {
                // A null error leaves the input bundle empty.
                error?.let { putParcelable(ERROR_INPUT, error) }
            }

        fun showDialogForResult(
            requestKey: String = DIALOG_REQUEST,
            resultListener: OnFragmentResultListener,
            @LayoutRes viewId: Int? = R.layout.dialog_general,
            @StringRes titleRes: Int,
            error: ShoppingCartProcessError?,
            context: Context?,
            actions: List<DialogAction>
        ) {
            val inputData = putAdditionalDataInBundle(error)
            // With a null context, both title and message stay null, but the error is still passed
            // on.
            val title = context?.getString(titleRes)
            val message = error?.description(context)

            val newDialog = newInstance<ShoppingCartErrorDialog>(
                requestKey,
                viewId,
                title,
                message,
                inputData
            )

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
