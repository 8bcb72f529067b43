/*
 * Base fragment for a flow whose child fragments live in containerId. It calls refreshCommonUi
 * once in initUi and again on every child back stack change. A back press with one entry or none
 * left finishes the whole flow. The fragment result hooks do nothing unless a subclass overrides
 * them.
 */
package ru.zalririx.sushiwok.ui.core

import androidx.fragment.app.FragmentManager
import com.tznz.navigation.FlowFragment
import com.tznz.navigation.router.FlowRouter
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

abstract class FlowAppFragment(
    layoutId: Int = R.layout.app_container,
) : FlowFragment(layoutId),
    FragmentManager.OnBackStackChangedListener,
    OnFragmentResultListener {

    override fun onFragmentResultListener(requestKey: String, result: FragmentResult, userData: Any?) = Unit

    override fun setupFragmentResultListener() = Unit

    /**
     * Returns an empty string when the child is missing, does not implement
     * FragmentTitleInterface, or has a null title.
     */
    protected open fun getCurrentFragmentTitle(): String {
        val fragmentInContainer = childFragmentManager.findFragmentById(containerId)

        return if (fragmentInContainer is FragmentTitleInterface) {
            fragmentInContainer.getFragmentTitle() ?: ""
        } else {
            ""
        }
    }

    override fun onBackPressed() {
        // Popping here would empty the container, so the flow ends instead; if router is not a
        // FlowRouter, nothing happens.
        if (childFragmentManager.backStackEntryCount == 0 ||
            childFragmentManager.backStackEntryCount == 1) {
            (router as? FlowRouter)?.finishFlow()
        } else {
            super.onBackPressed()
        }
    }

    override fun initUi() {
        super.initUi()

        // This is paired with the removal in onDestroyView so the listener does not outlive the
        // view.
        childFragmentManager.addOnBackStackChangedListener(this)

        refreshCommonUi()
    }

    override fun onDestroyView() {
        childFragmentManager.removeOnBackStackChangedListener(this)

        super.onDestroyView()
    }

    override fun onBackStackChanged() {
        refreshCommonUi()
    }

    abstract fun refreshCommonUi()
}
