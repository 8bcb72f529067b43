package ru.zalririx.sushiwok

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncDifferConfig
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import ru.zalririx.sushiwok.ui.activities.MainActivity

/**
 * A user in front of the app on the host: the app started from the launcher MainActivity against
 * the stand-in backend, the main looper run until the screen settles, its texts read and tapped
 * (views and Compose nodes), permission dialogs answered as a user who declines them. The start
 * command and the job tests share it.
 */
@OptIn(ExperimentalComposeUiApi::class)
class AppUser private constructor(private val controller: ActivityController<MainActivity>) {

    /** The activity on screen: after [recreate], the new one. */
    val activity: MainActivity get() = controller.get()

    companion object {
        /** Starts the backend and the app (from [intent], if given), and lets the launch run up to its first stop. */
        fun start(intent: Intent? = null): AppUser {
            StandInBackend.start()
            // The app's list diffs (AsyncDifferConfig's shared background executor, which its list adapters
            // use) run in place: on a device a diff of a few rows takes a tiny part of a frame and lands before
            // the app's short delays run out; on this host a background thread can fall behind the app's clock.
            ReflectionHelpers.setStaticField(AsyncDifferConfig.Builder::class.java, "sDiffExecutor", Executor { it.run() })
            bringAppToForeground()
            val user = AppUser(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
            user.settle()
            return user
        }

        /** A first launch: the city choice, then [country] and [city] tapped, then the home screen. */
        fun startInCity(country: String = "Russia", city: String = "Saint", intent: Intent? = null): AppUser {
            val user = start(intent)
            check(user.tap(country)) { "no country $country in ${user.texts()}" }
            user.settle()
            check(user.tap(city)) { "no city $city in ${user.texts()}" }
            user.settle()
            return user
        }
    }

    private var answered: Any? = null

    /** Answers the permission dialog on screen, if any, as a user who declines it. */
    private fun declinePermissionRequest(): Boolean {
        val request = shadowOf(activity).lastRequestedPermission ?: return false
        if (request === answered) return false
        answered = request
        println("start: decline ${request.requestedPermissions.joinToString()}")
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        // As the system's dispatch does: the request is over before its result is handed on.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        return true
    }

    /** Answers the permission dialog on screen with nothing, as the system does when a request is interrupted. */
    fun interruptPermissionRequest() {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        answered = request
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(request.requestCode, emptyArray(), IntArray(0))
    }

    /** The system recreates the activity, as on a rotation: its state saved, a new one started from it. */
    fun recreate(): List<String> {
        controller.recreate()
        return settle()
    }

    /**
     * Runs the main looper (50 ms of the app's clock at a time, so that clock runs no faster than the
     * host's and the app's short delays leave background work the time a device gives it) until the
     * screen's texts stay the same for [quietMs] and no permission dialog waits, or [until] holds; at
     * most 40 s.
     */
    fun settle(quietMs: Long = 2_000, until: (List<String>) -> Boolean = { false }): List<String> {
        var last = ""
        var stableSince = System.currentTimeMillis()
        val deadline = stableSince + 40_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (declinePermissionRequest()) stableSince = System.currentTimeMillis()
            val texts = texts()
            if (until(texts)) return texts
            val now = texts.joinToString("\n")
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince > quietMs) break
            Thread.sleep(50)
        }
        return texts()
    }

    /**
     * Draws the window frame by frame for [ms] of the app's clock, then settles. The host draws no
     * frames by itself, and a drawer slides open or shut (DrawerLayout.computeScroll) only as it is drawn.
     */
    fun drawFrames(ms: Long = 1_000): List<String> {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        repeat((ms / 16).toInt()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            root.draw(canvas)
        }
        return settle()
    }

    /** Settles until a text on screen contains [text]; the texts then on screen. */
    fun waitFor(text: String): List<String> = settle { texts -> texts.any { it.contains(text, ignoreCase = true) } }

    private fun roots(): List<View> {
        fun dialogs(fragment: Fragment): List<View> =
            listOfNotNull((fragment as? DialogFragment)?.dialog?.window?.decorView) +
                fragment.childFragmentManager.fragments.flatMap(::dialogs)
        return listOf(activity.window.decorView) + activity.supportFragmentManager.fragments.flatMap(::dialogs)
    }

    fun texts(): List<String> {
        val out = ArrayList<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewRootForTest) {
                // As Compose's own test host does before it reads the semantics tree.
                view.measureAndLayoutForTest()
                semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode, out)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        roots().forEach(::walk)
        return out
    }

    private fun semanticsTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { semanticsTexts(it, out) }
    }

    /** Taps the first clickable thing whose text contains [text]: a view, or a Compose node. */
    fun tap(text: String): Boolean {
        fun clickNode(node: SemanticsNode): Boolean {
            val own = ArrayList<String>().also { semanticsTexts(node, it) }
            val onClick = node.config.getOrNull(SemanticsActions.OnClick)
            if (onClick != null && own.any { it.contains(text, ignoreCase = true) }) {
                println("start: tap \"$text\"")
                return onClick.action?.invoke() == true
            }
            return node.children.any(::clickNode)
        }
        fun walk(view: View): Boolean {
            if (view.visibility != View.VISIBLE) return false
            if (view is ViewRootForTest && clickNode(view.semanticsOwner.unmergedRootSemanticsNode)) return true
            if (view is TextView && view.text.contains(text, ignoreCase = true)) {
                var v: View? = view
                while (v != null && !v.isClickable) v = v.parent as? View
                if (v != null) {
                    println("start: tap \"$text\"")
                    return v.performClick()
                }
            }
            return view is ViewGroup && (0 until view.childCount).any { walk(view.getChildAt(it)) }
        }
        return roots().any(::walk).also { if (!it) println("start: nothing to tap for \"$text\"") }
    }
}
