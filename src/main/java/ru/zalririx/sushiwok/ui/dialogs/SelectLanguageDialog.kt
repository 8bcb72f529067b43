/*
 * Shows the caller's languages as a radio list and writes the chosen one into the dialog's output
 * user data. showDialogForResult returns early on an empty array, puts the array into the input
 * bundle and opens the dialog under the fixed request key. onCreate restores the list and resets
 * the output to an empty bundle. onCreateView then adds one radio button per language, pre-checks
 * the first and records it, and each later check replaces the language entry through
 * addToOutputUserData. In the fragment lifecycle onCreate runs before onCreateView, so the buttons
 * always add to the fresh bundle.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.annotation.LayoutRes

import com.google.android.material.radiobutton.MaterialRadioButton

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.CommonDialogFragment
import ru.zalririx.sushiwok.ui.dialogs.core.DialogAction
import ru.zalririx.sushiwok.ui.dialogs.core.DialogFragmentPresenter
import ru.zalririx.sushiwok.ui.dialogs.core.newInstance
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

class SelectLanguageDialog: CommonDialogFragment() {

    /**
     * The order of this list sets the button ids, because each id is the language's index.
     */
    private var languagesList: List<String> = emptyList()

    /**
     * Empty means nothing is chosen yet. setOutput skips writing while it is empty.
     */
    private var selectedLanguage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val langList = inputData?.getStringArray(LANG_LIST_INPUT)

        this.languagesList = langList?.toList() ?: emptyList()

        // Starts with an empty output, and the chosen language is added to it later.
        setOutputUserData(Bundle())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        initRadioGroup(rootView)

        return rootView
    }

    private fun initRadioGroup(rootView: View?) {
        val dialog = this
        // If the layout has no radio_group, the buttons are still built and the first language is
        // still recorded, but no button is shown.
        val radioGroup = rootView?.findViewById<RadioGroup>(R.id.radio_group)
        // Without a context no buttons are made, and the output stays the empty bundle from
        // onCreate.
        val ctx = context
            ?: return

        // Each button's id is the index of its language in the list
        languagesList.forEachIndexed { index, lang ->

            MaterialRadioButton(ctx, null, androidx.appcompat.R.attr.radioButtonStyle).apply {
                text = lang
                id = index
                // With ["en", "ru"], button 0 starts checked, so "en" is the output until the user
                // picks another.
                isChecked = index == 0
                if (isChecked) {
                    dialog.selectedLanguage = lang
                    dialog.setOutput()
                }

                // Attached after isChecked is set, so the initial check of index 0 does not reach
                // the listener; it is recorded just above, and later changes by the user go here.
                setOnCheckedChangeListener { compoundButton, isChecked ->
                    if (isChecked) {
                        // Maps the button id back to its list position, so checking id 1 in ["en",
                        // "ru"] writes "ru".
                        dialog.languagesList.getOrNull(compoundButton.id)?.let {
                            dialog.selectedLanguage = it
                            dialog.setOutput()
                        }
                    }
                }
            }.also {

                radioGroup?.addView(it)
            }
        }
    }

    private fun setOutput() {
        // A language given as "" is never written out.
        if (selectedLanguage.isNotEmpty()) {
            addToOutputUserData {
                it?.putString(LANGUAGE_OUTPUT, selectedLanguage)
            }
        }
    }

    companion object {
        const val FRAGMENT_TAG = "SelectLanguageDialog"

        const val LANGUAGE_OUTPUT =  "language_output"

        const val DIALOG_REQUEST = "select_language_request"

        private const val LANG_LIST_INPUT = "input_list"

        private fun putAdditionalDataInBundle(languages: Array<String>) =
            Bundle().apply {
                putStringArray(LANG_LIST_INPUT, languages)
            }

        fun showDialogForResult(
            resultListener: OnFragmentResultListener,
            title: String?,
            message: String?,
            languages: Array<String>,
            actions: List<DialogAction>,
            @LayoutRes viewId: Int? = R.layout.dialog_select_language
        ) {
            // With no languages, no dialog is shown and the listener is never called.
            if (languages.isEmpty()) return

            val inputData = putAdditionalDataInBundle(languages)

            val newDialog = newInstance<SelectLanguageDialog>(
                DIALOG_REQUEST,
                viewId,
                title,
                message,
                inputData
            )

            newDialog?.dialogActions = actions

            DialogFragmentPresenter.performTransaction(
                fragment = newDialog,
                resultListener = resultListener,
                requestKey = DIALOG_REQUEST,
                tag = FRAGMENT_TAG
            )
        }
    }
}
