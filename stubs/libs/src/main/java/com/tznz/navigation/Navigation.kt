// Stand-in for the set-up entry of com.tznz.navigation (the maker's navigation library, not served by any registry).
// Written from the app's caller (application/AppModule.init).
package com.tznz.navigation

import android.app.Application
import com.tznz.navigation.router.RouterStore

/** Creates the process-wide [RouterStore], so routers outlive the activities that hold them. */
fun setupNavigation(application: Application) {
    RouterStore.instance(application)
}
