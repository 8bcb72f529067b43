/*
 * Keeps a fragment's title in its arguments bundle and asks a parent FlowAppFragment to refresh
 * its common UI whenever the title changes. A title resource passed to the constructor is resolved
 * in onAttach, once a context exists. It then flows through setFragmentTitle(Int) to the String
 * overload and saveTitle. The result-listener hooks are empty, left for subclasses.
 */
package ru.zalririx.sushiwok.ui.core

import android.content.Context
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

open class BaseAppFragment : com.tznz.navigation.BaseFragment, FragmentTitleInterface,
    OnFragmentResultListener {

    companion object {
        private const val FRAGMENT_TITLE = "fragment_title"
    }

    constructor() : super()

    constructor(layoutId: Int = -1, titleResId: Int) : super(layoutId) {
        mTitleId = titleResId
    }

    /**
     * -1 means no title resource was given, so onAttach sets nothing.
     */
    private var mTitleId = -1;

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (mTitleId != -1) {
            setFragmentTitle(mTitleId)
        }
    }

    override fun getFragmentTitle(): String {
        // Gives an empty string when there are no arguments or no saved title.
        return arguments?.getString(FRAGMENT_TITLE) ?: ""
    }

    override fun setFragmentTitle(value: String) {
        saveTitle(value)
        try {
            (parentFragment as? FlowAppFragment)?.refreshCommonUi()
        } catch (e: Exception) {
        }
    }

    override fun setFragmentTitle(titleId: Int) {
        // Without a context the title becomes an empty string and is still saved.
        val string = context?.getString(titleId) ?: ""
        setFragmentTitle(string)
    }

    private fun saveTitle(title: String) {
        if (arguments == null) {
            arguments = bundleOf(FRAGMENT_TITLE to title)
        } else {
            arguments?.putString(FRAGMENT_TITLE, title)
        }
    }

    override fun onFragmentResultListener(
        requestKey: String,
        result: FragmentResult,
        userData: Any?
    ) {

    }

    override fun setupFragmentResultListener() {
        // override me
    }
}
