/*
 * Scans back stack entry names for an exact tag match.
 */
package ru.zalririx.core.extensions

import androidx.fragment.app.FragmentManager

fun FragmentManager.isTagInStack(tag: String): Boolean {
    for (i in 0 until backStackEntryCount) {
        if (getBackStackEntryAt(i).name == tag) {
            return true
        }
    }

    // An empty back stack returns false.
    return false
}
