// Stand-in for com.tznz.navigation.FlowFragment (the maker's navigation library, not served by any registry).
// Written from the app's callers (ui/core/FlowAppFragment, ui/profile/flow/ProfileFlowFragment).
package com.tznz.navigation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import com.tznz.navigation.navigator.Navigator
import com.tznz.navigation.router.FlowRouter
import com.tznz.navigation.router.Router
import com.tznz.navigation.router.RouterHolder

/**
 * A fragment with its own stack of screens in its child fragment manager, shown in the first
 * FragmentContainerView of its layout (or its root). It starts with [launchScreen]; its router is a
 * [FlowRouter] whose finishFlow goes back in the router above the flow.
 */
abstract class FlowFragment(layoutId: Int) : BaseFragment(layoutId) {

    abstract val launchScreen: Screen

    /** The id of the container the flow's screens go in; set when the view is created. */
    var containerId: Int = View.NO_ID
        private set

    private val parentRouter: Router
        get() = (parentFragment as? RouterHolder)?.router
            ?: (activity as? RouterHolder)?.router
            ?: throw IllegalStateException("${javaClass.name} has no router above it")

    private val flowRouter: FlowRouter by lazy { FlowRouter(parentRouter) }

    override val router: Router
        get() = flowRouter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        containerId = findContainer(view)?.id ?: view.id
        if (childFragmentManager.backStackEntryCount == 0) flowRouter.newRootScreen(launchScreen)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        flowRouter.setNavigator(Navigator(childFragmentManager, containerId) { flowRouter.finishFlow() })
    }

    override fun onStop() {
        flowRouter.removeNavigator()
        super.onStop()
    }

    /** Back goes to the screen on top of the flow, which decides; with no such screen the flow pops. */
    override fun onBackPressed() {
        (childFragmentManager.findFragmentById(containerId) as? BaseFragment)?.onBackPressed()
            ?: flowRouter.pop()
    }

    private fun findContainer(view: View): View? {
        if (view is FragmentContainerView) return view
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) findContainer(view.getChildAt(i))?.let { return it }
        return null
    }
}
