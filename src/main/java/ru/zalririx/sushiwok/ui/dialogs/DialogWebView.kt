/*
 * Shows a URL in a WebView inside a bottom sheet that opens fully expanded and fills most of the
 * screen height. The URL travels from showDialogForResult through a Bundle to onCreate, and
 * onResume either loads it or dismisses the dialog if none was given. customize wires up the
 * WebView: links whose host appears in the base URL are loaded manually, with the progress bar
 * shown until onPageFinished swaps it back. Other links return false, so the WebView loads them
 * itself. onCreateDialog sizes the sheet once it is shown and ties the dim amount to sliding.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.DisplayInfo
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

class DialogWebView : GeneralBottomSheetDialogFragment() {

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var baseUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseUrl = inputData?.getString(URL_INPUT)
    }

    override fun customize(rootView: View?) {
        webView = rootView?.findViewById(R.id.web_view)
        progressBar = rootView?.findViewById(R.id.progress_bar)

        webView?.apply {
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Host of the requested link, matched as a substring of baseUrl below.
                    val hostOfUrl = request?.url?.host.toString()

                    // Links whose host is part of the base url are opened inside this web view
                    return if (baseUrl?.contains(hostOfUrl) == true) {
                        // Returning true tells the WebView the navigation was handled here. The
                        // load is started manually after hiding the WebView behind the progress
                        // bar.
                        showLoading()
                        view?.loadUrl(request!!.url.toString())
                        true
                    } else false
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Restores the WebView's visibility after every finished page, including the
                    // first load started from onResume.
                    onLoadingFinished()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        (dialog as? BottomSheetDialog)?.apply {
            // With skipCollapsed, dragging down moves straight from expanded to hidden without
            // stopping at the collapsed state.
            behavior.skipCollapsed = true

            this.setOnShowListener {
                val bottomSheetDialog = this
                // The sheet container is looked up inside the show listener, where the dialog's
                // views are in place.
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!

                val layoutParams = bottomSheet.layoutParams
                if (this@DialogWebView.context != null) {
                    val rectangle = Rect()
                    window?.decorView?.getWindowVisibleDisplayFrame(rectangle)
                    // Height is DisplayInfo.heightPx minus the visible frame's top minus 56f
                    // passed through toPx. For example, 2400 − 80 − 168 gives 2152 px.
                    layoutParams.height =
                        DisplayInfo.heightPx(requireContext()) - rectangle.top - 56f.toPx(
                            requireContext()
                        )
                }

                bottomSheet.layoutParams = layoutParams
                // Clips the sheet's content to its outline.
                bottomSheet.setClipToOutline(true)
                window?.setDimAmount(DEFAULT_DIM)

                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}

                    // slideOffset runs from −1 (hidden) through 0 (collapsed) to 1 (expanded). The
                    // dim therefore ranges from 0 at hidden, through 0.2, up to 0.4.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        (dialog as? BottomSheetDialog)?.window?.setDimAmount((1 + slideOffset) * DEFAULT_DIM)
                    }
                })

                // Forces the expanded state as soon as the sheet is shown.
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Without a URL there is nothing to display, so the dialog closes itself.
        if (baseUrl == null) {
            dismiss()
            return
        }
        webView?.loadUrl(baseUrl!!)
    }

    private fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
    }

    private fun onLoadingFinished() {
        progressBar?.visibility = View.GONE
        webView?.visibility = View.VISIBLE
    }

    companion object {
        private const val DIALOG_WEB_VIEW = "DialogWebView"
        private const val FRAGMENT_TAG = DIALOG_WEB_VIEW
        private const val URL_INPUT = "url_input"
        /**
         * Base dim amount, which the slide callback scales.
         */
        const val DEFAULT_DIM = 0.2f

        private fun putAdditionalDataInBundle(url: String?): Bundle {
            return Bundle().apply {
                putString(URL_INPUT, url)
            }
        }

        /**
         * Entry point for showing this dialog. The url reaches onCreate through the Bundle, and a
         * null url makes onResume dismiss the dialog.
         */
        fun showDialogForResult(
            requestKey: String = DIALOG_WEB_VIEW,
            resultListener: OnFragmentResultListener,
            url: String? = null
        ) {
            DialogFragmentPresenter.show<DialogWebView>(
                layout = R.layout.dialog_web_view,
                additionalData = putAdditionalDataInBundle(url),
                requestKey = requestKey,
                resultListener = resultListener,
                fragmentTag = FRAGMENT_TAG
            )
        }
    }
}
