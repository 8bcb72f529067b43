package ru.zalririx.sushiwok.start

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import ru.zalririx.sushiwok.StandInBackend
import ru.zalririx.sushiwok.bringAppToForeground
import ru.zalririx.sushiwok.ui.activities.MainActivity

/**
 * The program's start, not a test (scripts/start.sh runs it; its name matches none of the test
 * run's patterns): the stand-in backend, then the app under Robolectric from the manifest's
 * Application and the launcher MainActivity, with the main looper running until the screen
 * settles. The texts of each screen it reaches are printed and a screenshot is saved in
 * app/target/start/. With -Dstart.country and -Dstart.city it taps that country and city on the
 * city choice, as a user would, and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class AppStart {

    @Test
    fun start() {
        StandInBackend.start()
        bringAppToForeground()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity)
        while (declinePermissionRequest(activity)) settle(activity)
        show(activity, "1-start")
        val country = System.getProperty("start.country")?.takeIf { it.isNotBlank() }
        val city = System.getProperty("start.city")?.takeIf { it.isNotBlank() }
        if (country != null && tap(activity, country)) {
            settle(activity)
            show(activity, "2-cities")
        }
        if (city != null && tap(activity, city)) {
            settle(activity)
            while (declinePermissionRequest(activity)) settle(activity)
            show(activity, "3-after-city")
        }
    }

    private var answered: Any? = null

    /** Answers the permission dialog on screen, if any, as a user who declines it. */
    private fun declinePermissionRequest(activity: Activity): Boolean {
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

    /** Runs the main looper until the screen's texts stay the same for two seconds (at most 40). */
    private fun settle(activity: Activity) {
        var last = ""
        var stableSince = System.currentTimeMillis()
        val deadline = stableSince + 40_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val now = texts(activity).joinToString("\n")
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stableSince > 2_000) return
            Thread.sleep(100)
        }
    }

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + activity.fragmentManagerDialogs()

    private fun Activity.fragmentManagerDialogs(): List<View> =
        (this as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .flatMap { listOf(it) + it.childFragmentManager.fragments }
            .mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }

    private fun texts(activity: Activity): List<String> {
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
        roots(activity).forEach(::walk)
        return out
    }

    private fun semanticsTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) out += it.text }
        node.children.forEach { semanticsTexts(it, out) }
    }

    /** Taps the first clickable thing whose text contains [text]: a view, or a Compose node. */
    private fun tap(activity: Activity, text: String): Boolean {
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
        return roots(activity).any(::walk).also { if (!it) println("start: nothing to tap for \"$text\"") }
    }

    private fun show(activity: Activity, name: String) {
        println("start: ---- screen $name ----")
        texts(activity).forEach { println("start: | $it") }
        val dir = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screenshot ${File(dir, "$name.png").absolutePath}")
    }
}
