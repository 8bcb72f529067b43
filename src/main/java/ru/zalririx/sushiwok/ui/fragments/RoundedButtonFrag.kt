/*
 * Hosts one button whose text, colors and click behavior come from a Listener on the parent
 * fragment or activity. The Listener is keyed by an integer frame id, so one host can serve
 * several buttons. newInstance stores the enabled flag and frame id as arguments, and onCreateView
 * reads them, sets the text and applies the enabled or disabled styling. The host later calls
 * toggle with the fragment's id to restyle the button and rewire its click without recreating it.
 */
package ru.zalririx.sushiwok.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.util.Logger

/**
 * A fragment that renders rounded button.
 */
class RoundedButtonFrag : Fragment() {

    private var mainButton: Button? = null

    /**
     * Stays 0 when no arguments were supplied or newInstance used its default.
     */
    private var frameId = 0

    private var listener: Listener? = null

    /**
     * The parent fragment is checked before the activity. If neither implements Listener the field
     * stays null, so no text is set and taps do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            when {
                parentFragment is Listener -> parentFragment as Listener
                activity is Listener -> activity as Listener
                else -> null
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement RoundedButtonFrag Listener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_rounded_btn, container, false)
        // Without arguments the button is never bound, so mainButton stays null and later enable,
        // disable or toggle calls change nothing.
        val args = arguments ?: return rootView
        frameId = args.getInt(FRAME_ID)
        initUI(rootView)
        if (args.getInt(ENABLED) == 1) enable(context, this)
        else disable(context, this)
        return rootView
    }

    private fun initUI(root: View) {
        mainButton = root.findViewById(R.id.main_button)
        // provideBtnText must return a string resource id, since it is passed to setText(Int).
        mainButton?.let { b -> listener?.let { l -> b.setText(l.provideBtnText(frameId)) } }
    }

    companion object {
        private const val ENABLED = "ENABLED"
        private const val FRAME_ID = "FRAME_ID"

        fun newInstance(
            enabled: Boolean,
            frameId: Int = 0
        ) = RoundedButtonFrag().apply {
            arguments = Bundle().apply {
                putInt(ENABLED, if (enabled) 1 else 0)
                putInt(FRAME_ID, frameId)
            }
        }

        /**
         * fragmentId is looked up with findFragmentById. An empty slot returns quietly, while a
         * fragment of another class there fails the cast.
         */
        fun toggle(fragmentManager: FragmentManager, context: Context, fragmentId: Int, enable: Boolean) {
            Logger.debug(message = "toggle")
            val frag = fragmentManager
                .findFragmentById(fragmentId) as RoundedButtonFrag? ?: return
            if (enable) enable(context, frag) else disable(context, frag)
        }

        /**
         * enable and disable each replace the previous click listener, so the last call decides
         * what a tap does. With a null context nothing changes at all.
         */
        private fun enable(context: Context?, instance: RoundedButtonFrag) {
            context?.let { ctx ->
                val textOnColor = ctx.getColorFromAttr(R.attr.appColorPrimary)
                val enabledBtnBgColor = ContextCompat.getColor(ctx, R.color.colorWhite)

                instance.mainButton?.setBackgroundColor(textOnColor)
                instance.mainButton?.setTextColor(enabledBtnBgColor)

                instance.mainButton?.setOnClickListener {
                    instance.listener?.onClick(instance.frameId)
                }
            }
        }

        private fun disable(context: Context?, instance: RoundedButtonFrag) {
            context?.let { ctx ->
                val disabledBtnBgColor = ContextCompat.getColor(ctx, R.color.colorTransparent)
                val disabledBtnTextColor = ctx.getColorFromAttr(R.attr.appColorPrimary)

                instance.mainButton?.setBackgroundColor(disabledBtnBgColor)
                instance.mainButton?.setTextColor(disabledBtnTextColor)

                instance.mainButton?.setOnClickListener {
                    // A null message from provideDisabledErrorText makes the tap do nothing.
                    // Otherwise the message is shown in a dialog with a single confirm button.
                    instance.listener?.let { l ->
                        l.provideDisabledErrorText(instance.frameId)
                            ?.let { msg ->
                                val action = DialogAction(R.string.dialog_confirm,
                                    DialogAction.ButtonRole.POSITIVE)
                                CommonDialogFragment.showDialog(context = ctx,
                                    title = ctx.getString(R.string.dialog_attention), message = msg,
                                    actions = listOf(action))
                            }
                    }
                }
            }
        }
    }

    interface Listener {
        fun provideDisabledErrorText(frameId: Int): String?
        fun onClick(frameId: Int)
        fun provideBtnText(frameId: Int): Int
    }
}
