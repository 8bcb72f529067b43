// Stand-in for the screen types of com.tznz.navigation (the maker's navigation library, not served by any registry).
// Written from the app's callers (ui/Screens.kt, StackNavigation, ProfilePage, MainActivity).
package com.tznz.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/** A destination of a [router.Router]. The key names the fragment tag and the back stack entry. */
interface Screen {
    val screenKey: String
        get() = this::class.java.name
}

/** A screen shown as a fragment in the navigator's container. */
interface FragmentScreen : Screen {
    fun createFragment(factory: FragmentFactory): Fragment
}
