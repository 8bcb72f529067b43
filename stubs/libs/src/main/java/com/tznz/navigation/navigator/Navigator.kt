// Stand-in for com.tznz.navigation.navigator.Navigator (the maker's navigation library, not served by any registry).
// Written from the app's callers (MainActivity's navigator on main_fragment_container, FlowAppFragment).
package com.tznz.navigation.navigator

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.tznz.navigation.FragmentScreen
import com.tznz.navigation.Screen

/**
 * Applies router commands to one container of a fragment manager. Every screen is a replace with a
 * back stack entry; the screen key is both the fragment tag and the entry name, so the root screen
 * is the first entry. Going back from the root calls [onRootBack] instead of emptying the container.
 */
open class Navigator(
    val fragmentManager: FragmentManager,
    val containerId: Int,
    private val onRootBack: () -> Unit,
) {
    constructor(activity: FragmentActivity, containerId: Int) :
        this(activity.supportFragmentManager, containerId, { activity.finish() })

    open fun newRootScreen(screen: Screen) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        push(screen)
    }

    open fun push(screen: Screen) {
        val fragmentScreen = screen as? FragmentScreen
            ?: throw IllegalArgumentException("Only fragment screens can be shown: ${screen.screenKey}")
        val fragment = fragmentScreen.createFragment(fragmentManager.fragmentFactory)
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, screen.screenKey)
            .addToBackStack(screen.screenKey)
            .setReorderingAllowed(true)
            .commit()
    }

    open fun pop() {
        if (fragmentManager.backStackEntryCount > 1) fragmentManager.popBackStack() else onRootBack()
    }

    /** Pops the entries above the last one of [screen]; a null or absent screen pops back to the root. */
    open fun popTo(screen: Screen?) {
        val count = fragmentManager.backStackEntryCount
        if (count == 0) return
        val target = (count - 1 downTo 0)
            .map { fragmentManager.getBackStackEntryAt(it) }
            .firstOrNull { screen != null && it.name == screen.screenKey }
            ?: fragmentManager.getBackStackEntryAt(0)
        fragmentManager.popBackStack(target.id, 0)
    }
}
