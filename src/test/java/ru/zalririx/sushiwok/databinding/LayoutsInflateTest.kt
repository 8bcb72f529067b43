/*
 * Inflates every generated view-binding class found in the compiled classes directory, plus a few
 * layouts that have no binding, under the app theme on a plain AppCompatActivity. Failures are
 * gathered as text instead of thrown, so a single run lists every layout that breaks.
 */
package ru.zalririx.sushiwok.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.zalririx.sushiwok.R

@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.Theme_App)
        val inflater = LayoutInflater.from(activity)
        // The directory is read relative to the working directory; if it is missing, list returns
        // null, the binding list comes out empty and the count check below fails.
        val bindings = File("target/classes/ru/zalririx/sushiwok/databinding").list().orEmpty()
            .filter { it.endsWith("Binding.class") }.map { "ru.zalririx.sushiwok.databinding." + it.removeSuffix(".class") }
        // Each failure is reported with up to two causes unwrapped, since a reflective invoke
        // wraps the inflation error in an InvocationTargetException.
        val failures = bindings.mapNotNull { name ->
            runCatching {
                val binding = Class.forName(name)
                // A <merge> layout's binding inflates into a parent.
                runCatching { binding.getMethod("inflate", LayoutInflater::class.java) }.getOrNull()?.invoke(null, inflater)
                    ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(activity))
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it).let { c -> c.cause ?: c }}" }
        }
        // The layouts that have no binding class; activity_main holds fragments that only
        // MainActivity can host, and inflates when the start opens MainActivity.
        val plain = listOf(R.layout.activity_review, R.layout.activity_payment,
            R.layout.app_container, R.layout.balloon, R.layout.add_to_cart_bottom)
        val plainFailures = plain.mapNotNull { id ->
            runCatching { inflater.inflate(id, FrameLayout(activity), false) }.exceptionOrNull()
                ?.let { "${activity.resources.getResourceEntryName(id)}: $it" }
        }
        // Pins the number of binding classes, so a layout added or removed without this test being
        // updated fails here.
        assertEquals(82, bindings.size)
        assertEquals("", plainFailures.joinToString("\n"))
        assertEquals("", failures.joinToString("\n"))
    }
}
