// Stand-in for the routers of com.tznz.navigation.router (the maker's navigation library, not served by any registry).
// Written from the app's callers (MainActivity, FlowAppFragment, ProfileInfoFragment, OfferListFragment).
package com.tznz.navigation.router

import com.tznz.navigation.Screen
import com.tznz.navigation.navigator.Navigator

/**
 * Navigation commands. While no navigator is set (before onStart, after onStop) they wait in a
 * queue and run, in order, once one is set.
 */
open class Router {
    private val pending = ArrayDeque<(Navigator) -> Unit>()
    private var navigator: Navigator? = null

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pending.isNotEmpty() && this.navigator === navigator) pending.removeFirst().invoke(navigator)
    }

    fun removeNavigator() {
        navigator = null
    }

    protected fun execute(command: (Navigator) -> Unit) {
        navigator?.let(command) ?: pending.addLast(command)
    }

    fun newRootScreen(screen: Screen) = execute { it.newRootScreen(screen) }

    fun push(screen: Screen) = execute { it.push(screen) }

    fun pop() = execute { it.pop() }

    fun popTo(screen: Screen?) = execute { it.popTo(screen) }
}

/** The router of a flow: its commands act on the flow's own stack, and [finishFlow] leaves the flow. */
open class FlowRouter(private val parent: Router) : Router() {
    fun finishFlow() = parent.pop()
}

interface RouterHolder {
    val router: Router
}
