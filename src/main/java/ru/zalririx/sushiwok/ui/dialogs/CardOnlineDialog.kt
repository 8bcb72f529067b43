/*
 * Shows a dialog that takes a URL and an order hash from the caller and returns them unchanged as
 * result data. showDialogForResult packs both into an extra Bundle under the private input keys
 * and hands it as data to getBundle with the fixed DIALOG_REQUEST key. onCreate reads them back
 * from inputData and at once publishes them under the public output keys through
 * setOutputUserData, so a listener can read URL_OUTPUT and ORDER_HASH_OUTPUT.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.getBundle
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

class CardOnlineDialog : CommonDialogFragment() {

    /**
     * Hold the values read from inputData in onCreate; each is null when inputData or its key is
     * missing.
     */
    private var url: String? = null
    private var orderHash: String? = null

    companion object {

        private const val FRAGMENT_TAG = "CardOnlineDialog"
        private const val URL_INPUT = "url_input"
        private const val ORDER_HASH_INPUT = "order_hash_input"

        /**
         * Public so listeners can match the request key and read the result, while the input keys
         * stay private to this class.
         */
        const val DIALOG_REQUEST = "card_online_request"
        const val URL_OUTPUT = "url_output"
        const val ORDER_HASH_OUTPUT = "order_hash_output"

        private fun putAdditionalDataInBundle(
            url: String?,
            orderHash: String?
        ): Bundle {
            return Bundle().apply {
                putString(URL_INPUT, url)
                putString(ORDER_HASH_INPUT, orderHash)
            }
        }

        /**
         * The request key cannot be chosen here: the transaction always uses DIALOG_REQUEST.
         */
        fun showDialogForResult(
            resultListener: OnFragmentResultListener?,
            message: String? = null,
            orderHash: String?,
            url: String?,
            actions: List<DialogAction>
        ) {
            val data = putAdditionalDataInBundle(url = url, orderHash = orderHash)
            val layoutId = R.layout.card_online_dialog
            DialogFragmentPresenter.performTransaction(
                fragment = CardOnlineDialog::class.constructors.firstOrNull()?.call()?.apply {
                    arguments = getBundle(
                        data = data,
                        requestKey = DIALOG_REQUEST,
                        viewId = layoutId,
                        message = message
                    )
                    cancelOnBackPressed = true
                    cancelOnTouchOutside = true
                    dialogActions = actions
                },
                resultListener = resultListener,
                requestKey = DIALOG_REQUEST,
                tag = FRAGMENT_TAG
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = inputData?.getString(URL_INPUT)
        orderHash = inputData?.getString(ORDER_HASH_INPUT)
        // Runs after both fields are set; called earlier, it would publish null values.
        setOutput()
    }

    private fun setOutput() {
        setOutputUserData(Bundle().apply {
            putString(ORDER_HASH_OUTPUT, orderHash)
            putString(URL_OUTPUT, url)
        })
    }
}
