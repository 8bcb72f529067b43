/*
 * A fragment base that navigates through its parent FragmentManager's back stack and routes system
 * back presses to onBackPressed. Every navigation method acts on parentFragmentManager, and each
 * pushed entry is named by its tag so that peek and the pop methods can find it again. Between
 * onStart and onStop, an inner observer on the activity lifecycle registers a back callback.
 * Titles are stored in the arguments bundle.
 */
package ru.zalririx.sushiwok.ui.core

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import ru.zalririx.core.extensions.isTagInStack
import ru.zalririx.sushiwok.ui.dialogs.core.OnFragmentResultListener

open class BaseFragment() : Fragment(),
    OnFragmentResultListener, OnBackPressedCallback, NavigationInterface {

    companion object {
        private const val FRAGMENT_TITLE = "fragment_title"

    }

    var mustDetachFromBackStack = false

    /**
     * Read in onStart, after construction, so a subclass override takes effect. It also sets
     * whether the back callback starts enabled.
     */
    override val shouldInterceptBackPress: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFragmentResultListener()
    }

    private val fragmentBackDispatcher = FragmentBackDispatcher()

    override fun onStart() {
        super.onStart()
        // Adding an observer to an already started lifecycle replays onCreate and onStart, so the
        // back callback is registered at once.
        activity?.lifecycle?.addObserver(fragmentBackDispatcher)
    }

    override fun onStop() {
        super.onStop()
        // Removes the callback before unobserving, so it stops handling back presses while the
        // fragment is stopped.
        fragmentBackDispatcher.remove()
        activity?.lifecycle?.removeObserver(fragmentBackDispatcher)
    }

    override fun peek(): Fragment? {
        return try {
            // The top entry is at count - 1. An empty stack asks for index -1, which throws and
            // becomes null, and a detached fragment makes parentFragmentManager throw
            // IllegalStateException.
            val currentFragmentTag = parentFragmentManager.getBackStackEntryAt(parentFragmentManager.backStackEntryCount - 1).name
            parentFragmentManager.findFragmentByTag(currentFragmentTag)
        } catch (e: IllegalStateException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    // Finishes the activity when its back stack is empty
    override fun pop() {
        // This uses parentFragmentManager, as push and popUntil do. If activity is null, nothing
        // happens.
        if (activity == null) return
        // With nothing left to pop, going back closes the activity.
        if(parentFragmentManager.backStackEntryCount == 0) {
            activity?.finish()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    @SuppressLint("CommitTransaction")
    override fun push(
        containerViewId: Int,
        fragment: Fragment,
        tag: String,
        animated: Boolean,
        option: NavigationInterface.NavigationOption,
        animations: Animation?
    ) {
        val transaction = parentFragmentManager.beginTransaction()

        when (option) {
            // REPLACE removes the container's current fragments, while ADD places the new one over
            // them.
            NavigationInterface.NavigationOption.REPLACE -> transaction.replace(containerViewId, fragment, tag)
            NavigationInterface.NavigationOption.ADD -> transaction.add(containerViewId, fragment, tag)
        }

        // The entry is named by the tag, which peek, popUntil and popTo look up later.
        transaction
            .addToBackStack(tag)
            .setReorderingAllowed(true)
            .commit()
    }

    override fun popUntil(tag: String): Boolean {
        val isTag = parentFragmentManager.isTagInStack(tag)
        if (isTag) {
            // Flag 0 pops the entries above the tagged one and keeps it on top.
            parentFragmentManager.popBackStack(tag, 0)
        }
        return isTag
    }

    override fun setRoot(containerViewId: Int, fragment: Fragment, newTag: String) {
        // Pops every entry first, so the new root becomes the only back stack entry.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        parentFragmentManager
            .beginTransaction()
            .replace(containerViewId, fragment, newTag)
            .addToBackStack(newTag)
            .commit()
    }

    override fun popTo(tag: String): Boolean {
        val isTag = parentFragmentManager.isTagInStack(tag)
        if (isTag) {
            // The inclusive pop removes the tagged entry as well, going back to what lay below it.
            parentFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        return isTag
    }

    inner class FragmentBackDispatcher() : DefaultLifecycleObserver {

        /**
         * remove() reaches the callback through this reference; a cleared reference makes remove()
         * do nothing.
         */
        private var weakRef: WeakReference<androidx.activity.OnBackPressedCallback>? = null

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            // The constructor flag sets the starting enabled state, which is true only when
            // shouldInterceptBackPress is true.
            val onBackPressedCallback = object : androidx.activity.OnBackPressedCallback(shouldInterceptBackPress) {
                override fun handleOnBackPressed() {
                    if(shouldInterceptBackPress) {
                        this@BaseFragment.onBackPressed()
                    } else {
                        this@BaseFragment.onBackPressed() // if has passed logic use it
                        // Disabling the callback while re-dispatching keeps the dispatcher from
                        // calling it again, and re-enabling keeps it for the next press.
                        isEnabled = false
                        activity?.onBackPressedDispatcher?.onBackPressed()
                        isEnabled = true
                    }
                }
            }
            weakRef = WeakReference(onBackPressedCallback)
            // Bound to the activity lifecycle, so the dispatcher also drops the callback when the
            // activity is destroyed.
            weakRef?.get()?.let { callback ->
                activity?.onBackPressedDispatcher?.addCallback(owner, callback)
            }
        }

        fun remove() {
            weakRef?.get()?.remove()
        }
    }

    fun saveTitle(title: String?) {
        if (arguments == null) {
            // The first save creates the bundle and later saves overwrite the same key.
            arguments = bundleOf(FRAGMENT_TITLE to title)
        } else {
            arguments?.putString(FRAGMENT_TITLE, title)
        }
    }

    /**
     * Null when there are no arguments or no title has been saved.
     */
    fun getTitle(): String?  = arguments?.getString(FRAGMENT_TITLE)

    /**
     * Empty by default; the back callback calls it before doing anything else.
     */
    override fun onBackPressed() {
    }

    override fun onFragmentResultListener(
        requestKey: String,
        result: FragmentResult,
        userData: Any?
    ) {
    }

    override fun setupFragmentResultListener() {
        // override me
    }
}
