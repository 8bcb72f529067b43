// Stand-in for com.tznz.navigation.BaseFragment (the maker's navigation library, not served by any registry).
// Written from the app's callers (ui/core/BaseAppFragment and the fragments built on it).
package com.tznz.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tznz.navigation.router.Router
import com.tznz.navigation.router.RouterHolder

/**
 * A fragment that navigates with the router of the nearest holder above it: its parent fragment
 * (a flow), else its activity. A layout id of -1 means no layout.
 */
open class BaseFragment : Fragment, RouterHolder {

    constructor() : super()

    constructor(layoutId: Int) : super(if (layoutId == -1) 0 else layoutId)

    override val router: Router
        get() = (parentFragment as? RouterHolder)?.router
            ?: (activity as? RouterHolder)?.router
            ?: throw IllegalStateException("${javaClass.name} has no router above it")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /** Called once the view exists. */
    open fun initUi() = Unit

    /** Back goes one screen back in the router this fragment belongs to. */
    open fun onBackPressed() {
        router.pop()
    }
}
