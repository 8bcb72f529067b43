/*
 * A contract for stack-based fragment navigation in a container view. It covers setting a root,
 * pushing with REPLACE or ADD and optional animations, popping, peeking, and returning to a tagged
 * entry.
 */
package ru.zalririx.sushiwok.ui.core

import androidx.fragment.app.Fragment

interface NavigationInterface {

    enum class NavigationOption {
        REPLACE, ADD
    }

    fun setRoot(containerViewId: Int, fragment: Fragment, newTag: String)

    fun push(
        containerViewId: Int,
        fragment: Fragment,
        tag: String,
        animated: Boolean = false,
        option: NavigationOption = NavigationOption.REPLACE,
        animations: Animation?
    )

    fun pop(): Unit

    fun peek(): Fragment?

    fun popTo(tag: String): Boolean

    fun popUntil(tag: String): Boolean
}
