/*
 * Shows a debug bottom sheet built on GeneralBottomSheetDialogFragment with three controls: a
 * button that hands the context to DBViewerActivity.newInstance, a switch bound to
 * DebugController.isMapsEnabled, and a radio group with one button per colour theme that applies
 * the chosen theme through ThemeUtils. onCreateView takes the view inflated by the superclass,
 * finds the controls in it and then wires them. The companion launches the sheet with the fixed
 * debug layout and no message.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.zalririx.sushiwok.DebugController
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.setPadding
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.ui.activities.DBViewerActivity
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.getBundle
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener
import ru.zalririx.sushiwok.util.ThemeUtils

class DebugSheetDialogFragment: GeneralBottomSheetDialogFragment() {


    /**
     * Null until bindViews runs, and still null if the layout lacks the id; every later use is a
     * safe call, so a missing view is skipped silently.
     */
    private var openDbButton: View? = null
    private var switchMapEnabled: MaterialSwitch? = null
    private var switchColorsRg: RadioGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // bindViews must come first, since initUi reads the fields it sets.
        bindViews(view)
        initUi()

        return view
    }

    private fun bindViews(root: View?) {
        openDbButton = root?.findViewById(R.id.openDB)
        switchMapEnabled = root?.findViewById(R.id.enable_debug_map)
        switchColorsRg = root?.findViewById(R.id.switch_colors)

    }

    private fun initUi() {
        openDbButton?.setOnClickListener {
            // Does nothing when the fragment is no longer attached to a context.
            context?.let { context ->
                DBViewerActivity.newInstance(context)
            }
        }

        // The switch state is set before the listener is attached, so this initial value is not
        // written back to DebugController.
        switchMapEnabled?.isChecked = DebugController.isMapsEnabled
        switchMapEnabled?.setOnCheckedChangeListener { _, isChecked ->
            DebugController.isMapsEnabled = isChecked
        }


        // Pairs of theme style id and the label shown on its radio button, added to the group in
        // this order.
        val colorThemes = listOf(
            R.style.Theme_App_Green to "green",
            R.style.Theme_App to "default",
        )

        colorThemes.forEach { (themeId, themeName) ->
            switchColorsRg?.addView(
                createRadioBtn(
                    themeId = themeId,
                    title = themeName,
                    context = requireContext()
                )
            )
        }

    }

    private fun createRadioBtn(
        themeId: Int,
        title: String,
        context: Context
    ): MaterialRadioButton =
        MaterialRadioButton(context).apply {
            // A generated id keeps each radio button distinct inside the RadioGroup, which tracks
            // its checked child by id.
            id = View.generateViewId()
            val rbLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val paddingInPx = 8f.toPx(context)

            // RadioGroup extends LinearLayout, so weight 1 splits the group's space evenly between
            // the theme buttons along its orientation.
            rbLayoutParams.weight = 1.0f

            setPadding(paddingInPx)
            layoutParams = rbLayoutParams
            tag = themeId
            text = title
            // The checked state comes from ThemeUtils.getThemeId() before the listener exists, so
            // opening the sheet does not re-apply the theme. Only a button becoming checked
            // applies its theme; unchecking does nothing.
            isChecked = ThemeUtils.getThemeId() == themeId
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ThemeUtils.apply(themeId = themeId, context = context)
                }
            }
        }


    companion object{

        private const val FRAGMENT_TAG = "DebugSheetDialogFragment"
        private const val REQUEST_KEY = "debug_sheet_dialog_fragment"

        fun showDialogForResult(
            requestKey: String = REQUEST_KEY,
            resultListener: OnFragmentResultListener?,
        ) {
            val layoutId = R.layout.dialog_debug
            DialogFragmentPresenter.performTransaction(
                fragment = DebugSheetDialogFragment::class.constructors.firstOrNull()?.call()
                    ?.apply {
                        arguments = getBundle(
                            requestKey = requestKey,
                            viewId = layoutId,
                            message = null
                        )
                    },
                resultListener = resultListener,
                requestKey = requestKey,
                tag = FRAGMENT_TAG
            )
        }
    }
}
