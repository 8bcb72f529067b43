/*
 * Tests the project's navigation pieces on a small host. HostActivity joins a Router to a
 * Navigator over one container, Page screens create plain fragments, and TestFlow runs a
 * FlowAppFragment with its own router in a nested container. The first test replays
 * StackNavigation commands on the activity's router. The second shows a flow keeping its own back
 * stack and ending on back from its first screen. The main looper is idled after each step so
 * fragment transactions have run before the asserts.
 */
package ru.zalririx.sushiwok.ui.navigation

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentFactory
import com.tznz.navigation.FragmentScreen
import com.tznz.navigation.Screen
import com.tznz.navigation.navigator.Navigator
import com.tznz.navigation.router.Router
import com.tznz.navigation.router.RouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zalririx.sushiwok.ui.core.FlowAppFragment

@RunWith(RobolectricTestRunner::class)
class StackNavigationTest {

    /** Hosts the router on its container the way MainActivity does on main_fragment_container. */
    class HostActivity : FragmentActivity(), RouterHolder {
        override val router = Router()
        /**
         * The navigator is built lazily, on its first use in onStart, and it targets the CONTAINER
         * id that onCreate gives the content view.
         */
        private val navigator by lazy { object : Navigator(this, CONTAINER) {} }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FragmentContainerView(this).apply { id = CONTAINER })
        }

        override fun onStart() {
            super.onStart()
            // The router has a navigator only between onStart and onStop.
            router.setNavigator(navigator)
        }

        override fun onStop() {
            router.removeNavigator()
            super.onStop()
        }
    }

    class Page(private val key: String) : FragmentScreen {
        override val screenKey get() = key
        override fun createFragment(factory: FragmentFactory) = Fragment()
    }

    /** A flow of the project's FlowAppFragment, in a plain container instead of app_container. */
    class TestFlow : FlowAppFragment() {
        override val launchScreen: Screen = Page("first")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FragmentContainerView(inflater.context).apply { id = FLOW_CONTAINER }
        override fun refreshCommonUi() = Unit
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pushTwoScreensThenPopBackToTheFirst() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        // The when also names FinishFlow but does nothing for it; only Push and Back reach the
        // router.
        val commands = listOf(StackNavigation.Push(Page("first")), StackNavigation.Push(Page("second")), StackNavigation.Back)

        commands.forEach {
            when (it) {
                is StackNavigation.Push -> activity.router.push(it.screen)
                StackNavigation.Back -> activity.router.pop()
                StackNavigation.FinishFlow -> Unit
            }
            idle()
        }

        val fm = activity.supportFragmentManager
        // Each push adds one back stack entry and Back pops one, so two pushes and a back leave
        // one entry with the first page on top.
        assertEquals(1, fm.backStackEntryCount)
        assertEquals("first", fm.findFragmentById(CONTAINER)?.tag)
    }

    @Test
    fun flowKeepsItsOwnStackAndBackFromItsFirstScreenEndsTheFlow() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.router.newRootScreen(Page("home"))
        idle()
        val flow = TestFlow()
        activity.supportFragmentManager.beginTransaction()
            .replace(CONTAINER, flow, "flow").addToBackStack("flow").commit()
        idle()

        flow.router.push(Page("second"))
        idle()
        // The child manager counts the flow's launch screen and the pushed page; the activity's
        // manager also counts the flow's own added transaction.
        assertEquals(2, flow.childFragmentManager.backStackEntryCount)
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)

        flow.onBackPressed()
        idle()
        assertEquals("first", flow.childFragmentManager.findFragmentById(FLOW_CONTAINER)?.tag)

        // Back on the flow's first screen ends the flow, so the activity's container shows home
        // again and the activity does not finish.
        flow.onBackPressed()
        idle()
        assertEquals("home", activity.supportFragmentManager.findFragmentById(CONTAINER)?.tag)
        assertTrue(!activity.isFinishing)
    }

    companion object {
        const val CONTAINER = 0x7f0a0001
        const val FLOW_CONTAINER = 0x7f0a0002
    }
}
