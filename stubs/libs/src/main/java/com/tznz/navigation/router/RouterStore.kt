// Stand-in for RouterStore, RouterStoreOwner and routers() of com.tznz.navigation.router (the maker's navigation
// library, not served by any registry). Written from the app's callers (MainActivity, AppModule).
package com.tznz.navigation.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Keeps one router per owner class, so a recreated activity finds the commands its predecessor
 * queued. The router of an activity that finishes for good is dropped.
 */
class RouterStore private constructor(private val application: Application) {
    private val routers = mutableMapOf<String, Router>()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is RouterStoreOwner && activity.isFinishing) routers.remove(activity.javaClass.name)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    fun router(key: String): Router = routers.getOrPut(key) { Router() }

    companion object {
        @Volatile
        private var store: RouterStore? = null

        /** The store of the context's application; a new application (a new process or test) gets a new store. */
        fun instance(context: Context): RouterStore = synchronized(this) {
            val application = context.applicationContext as Application
            store?.takeIf { it.application === application }
                ?: RouterStore(application).also { store = it }
        }
    }
}

interface RouterStoreOwner {
    val routerStore: RouterStore
}

/** The owner's router from its store, looked up on first use. */
fun RouterStoreOwner.routers(): Lazy<Router> = lazy { routerStore.router(javaClass.name) }
