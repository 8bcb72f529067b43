/*
 * Displays a static page whose HTML arrives as the dialog message and renders it as styled text
 * with images and clickable links. showDialogForResult creates the dialog with no title, the given
 * message and the given actions, then presents it under the request key. After the base setup,
 * customize takes the text that was placed in the message view, runs it through
 * HtmlCompat.fromHtml and puts the rendered result back into the same view.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.util.ImageGetter

class StaticPageDetailsDialog : CommonDialogFragment() {

    /**
     * Kept as a field so displayHtml and the ImageGetter both work on the same view.
     */
    private var htmlTextView: TextView? = null

    override fun customize(rootView: View?) {
        // Runs first so the message view already holds the text that is read below.
        super.customize(rootView)

        htmlTextView = rootView?.findViewById(R.id.dialog_message)

        // The message view holds raw HTML that is re-rendered here
        val htmlText = htmlTextView?.text?.toString()
        displayHtml(htmlText)
    }

    private fun displayHtml(htmlString: String?) {
        // Null when the layout has no dialog_message view or that view has no text, and then
        // nothing is rendered.
        if (htmlString == null) return

        // Uses legacy mode. Images are loaded through ImageGetter into the message view, and no
        // custom tag handler is given.
        val spanned = HtmlCompat.fromHtml(
            htmlString,
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            ImageGetter(htmlTextView),
            null
        )

        htmlTextView?.let {
            // Without LinkMovementMethod, links in the rendered text would not respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = spanned
        }
    }

    companion object {

        /**
         * Used as the default key. Callers can pass their own requestKey instead.
         */
        private const val DIALOG_REQUEST = "static_page_request"

        const val FRAGMENT_TAG = "ru.zalririx.sushiwok.ui.dialogs.RulesDialog"

        fun showDialogForResult(
            requestKey: String = DIALOG_REQUEST,
            resultListener: OnFragmentResultListener,
            @LayoutRes viewId: Int? = R.layout.dialog_rules,
            message: String?,
            actions: List<DialogAction>
        ) {
            val newDialog = newInstance<StaticPageDetailsDialog>(
                requestKey = requestKey,
                viewId = viewId,
                title = null,
                message = message
            )?.also {
                it.dialogActions = actions
            }

            DialogFragmentPresenter.performTransaction(
                fragment = newDialog,
                resultListener = resultListener,
                requestKey = requestKey,
                tag = FRAGMENT_TAG
            )
        }
    }
}
