/*
 * Shows a non-cancelable waiting dialog whose content is a HUD view added in code on top of the
 * inflated layout. onCreateView attaches the HUD under a per-instance id, onViewCreated shows it,
 * and onDestroyView hides it. hideWaitingDialog finds the dialog by its tag and dismisses it. The
 * dimView flag survives recreation through the saved state.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.ui.views.hud.AbstractHud
import ru.zalririx.sushiwok.ui.views.hud.BubbleHud
import ru.zalririx.sushiwok.ui.views.hud.SushiStoryHud
import ru.zalririx.sushiwok.ui.views.hud.WinterHud

class WaitingDialog : CommonDialogFragment() {

    /**
     * Generated once per instance so the HUD can be found again from the root view.
     */
    private val id = View.generateViewId()
    internal var dimView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the saved flag replaces the value that showWaitingDialog assigned.
        savedInstanceState?.let { dimView = it.getBoolean(KEY_DIM_VIEW, dimView) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DIM_VIEW, dimView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        val hud: AbstractHud? = context?.let {
            // The subject is a constant string, so the BubbleHud branch is taken.
            when ("Bubble") {
                "Bubble" -> BubbleHud(it)
                "Winter" -> WinterHud(it)
                "SushiStory" -> SushiStoryHud(it)
                else -> BubbleHud(it)
            }
        }
        // The HUD is added last with -1 for width and height, meaning match parent. If the root is
        // not a ViewGroup, the HUD is never attached and later lookups by id find nothing.
        hud?.id = id
        (rootView as? ViewGroup)?.addView(hud, -1, -1)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AbstractHud>(id)?.show()
    }

    override fun onDestroyView() {
        // hide runs before super.onDestroyView, while the view is still reachable.
        view?.findViewById<AbstractHud>(id)?.hide()
        super.onDestroyView()
    }

    override fun customize(rootView: View?) {
        super.customize(rootView)
        (rootView?.parent as? View)?.background = ColorDrawable(Color.TRANSPARENT)
        // Both backgrounds are made transparent so that just the HUD shows. Dimming is removed
        // only when dimView is false.
        rootView?.background = ColorDrawable(Color.TRANSPARENT)
        if (!dimView) disableDialogDim()
    }

    private fun disableDialogDim() {
        dialog?.window?.clearFlags(2)
    }

    companion object {

        private const val FRAGMENT_TAG = "WaitingDialogFragment"
        private const val KEY_DIM_VIEW = "waiting_dialog_dim_view"
        const val DIALOG_REQUEST = "waiting_dialog_request"

        fun showWaitingDialog(
            resultListener: OnFragmentResultListener?,
            dimView: Boolean = true
        ) {
            DialogFragmentPresenter.performTransaction(
                fragment = newInstance<WaitingDialog>(
                    requestKey = DIALOG_REQUEST, viewId = R.layout.waiting_hud_layout, title = null, message = null
                )?.apply {
                    this.dimView = dimView
                    isCancelable = false
                },
                resultListener = resultListener,
                requestKey = DIALOG_REQUEST,
                tag = FRAGMENT_TAG,
            )
        }

        fun hideWaitingDialog(resultListener: OnFragmentResultListener?) {
            try {
                // Any other listener type, or a destroyed manager, makes the call a no-op.
                val fm = when (resultListener) {
                    is AppCompatActivity -> resultListener.supportFragmentManager
                    is Fragment -> resultListener.childFragmentManager
                    else -> null
                }
                if (fm == null || fm.isDestroyed) return

                var dialog = fm.findFragmentByTag(FRAGMENT_TAG) as? WaitingDialog
                // The lookup repeats after each dismissal, so stacked instances with this tag are
                // all closed. Any exception is swallowed.
                while (dialog?.isAdded == true && dialog.dialog?.isShowing == true) {
                    dialog.dismissAllowingStateLoss()
                    dialog = fm.findFragmentByTag(FRAGMENT_TAG) as? WaitingDialog
                }
            } catch (ignored: Exception) {
            }
        }
    }

}
