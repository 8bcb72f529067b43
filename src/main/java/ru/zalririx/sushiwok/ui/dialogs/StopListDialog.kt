/*
 * Shows a dialog that lists stopped products and returns their ids as the dialog's output.
 * showDialogForResult serializes the products into the argument bundle and hands the new instance
 * to DialogFragmentPresenter. onCreate reads that list back, derives the ids and publishes them as
 * output before any view exists. customize later binds the same list to a RecyclerView, and
 * customizeButtons restyles the action buttons.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.CustomLinearLayoutManager
import ru.zalririx.sushiwok.adapters.StopListAdapter
import ru.zalririx.sushiwok.extensions.setTextSizeInSp
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.model.Product
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance
import ru.zalririx.sushiwok.ui.dialogs.core.DialogMaterialButton
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance
import ru.zalririx.sushiwok.util.serialization.Serializer

class StopListDialog : CommonDialogFragment() {

    private var stoppedProductsIds: List<Int>? = null
    private var stoppedProducts: List<Product>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the input string is missing or does not deserialize to a list, onCreate returns here.
        // Both fields then stay null, no output is published, and the adapter receives null.
        stoppedProducts = Serializer.deserializeList(
            inputData?.getString(STOPPED_PRODUCTS_INPUT), Array<Product>::class
        ) ?: return

        // Ids keep the order of the deserialized products, and duplicates are kept.
        stoppedProductsIds = stoppedProducts?.map { it.id.toInt() }
        setOutput()
    }

    override fun customizeButtons(rootView: Flow?, btns: List<DialogMaterialButton>) {
        // This value is converted with toPx using each button's own context before it is assigned
        // as the button's height. The button text is set to 16sp.
        val buttonHeight = 54f
        btns.forEach {
            it?.setTextSizeInSp(16f)
            it?.let { button -> button.height = buttonHeight.toPx(button.context) }
        }
    }

    override fun customize(rootView: View?) {
        rootView?.findViewById<RecyclerView?>(R.id.stoppedProductsList)?.apply {
            layoutManager = CustomLinearLayoutManager(requireContext())
            adapter = StopListAdapter(stoppedProducts)
        }
    }

    private fun setOutput() {
        // The ids are copied into an ArrayList because putIntegerArrayList takes one. A null id
        // list produces an empty list under the key rather than no key at all.
        val dataToOutput = ArrayList(stoppedProductsIds ?: emptyList())
        Bundle().apply {
            putIntegerArrayList(STOPPED_PRODUCTS_OUTPUT, dataToOutput)
        }.also { setOutputUserData(it) }
    }

    companion object {

        private const val STOPPED_PRODUCTS_INPUT = "stopped_products_input"
        private const val FRAGMENT_TAG = "StopListDialog"
        const val STOPPED_PRODUCTS_OUTPUT = "stopped_products_output"
        const val DIALOG_REQUEST = "stop_dialog_request"


        /**
         * The products travel as one serialized string under STOPPED_PRODUCTS_INPUT, which
         * onCreate reads back through inputData.
         */
        private fun putAdditionalDataInBundle(
            stoppedProducts: List<Product>
        ): Parcelable {
            return bundleOf(STOPPED_PRODUCTS_INPUT to Serializer.serializeList(stoppedProducts))
        }

        fun showDialogForResult(
            requestKey: String = DIALOG_REQUEST,
            resultListener: OnFragmentResultListener?,
            @LayoutRes viewId: Int? = R.layout.dialog_stop_list,
            stoppedProducts: List<Product>,
            actions: List<DialogAction>
        ) {
            // The same requestKey is passed to both newInstance and performTransaction. If
            // newInstance returns null, the apply block is skipped and null is passed as the
            // fragment.
            DialogFragmentPresenter.performTransaction(
                fragment = newInstance<StopListDialog>(
                    requestKey, viewId, null, null, putAdditionalDataInBundle(stoppedProducts)
                )?.apply {
                    dialogActions = actions
                },
                resultListener = resultListener,
                requestKey = requestKey,
                tag = FRAGMENT_TAG,
            )
        }
    }
}
