/*
 * Opens the debug sheet from MainActivity and presses its database button. It then builds
 * DBViewerActivity from the started intent and checks that the viewer lists the City, Product and
 * Store tables. Pressing the Product entry must show that table's heading and rows, including
 * Cheesecake.
 */
package ru.zalririx.sushiwok.ui.dialogs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.zalririx.sushiwok.AppUser
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.activities.DBViewerActivity

/** The debug sheet's database button opens the viewer, which lists the tables and shows a table's rows. */
@RunWith(RobolectricTestRunner::class)
class DebugSheetTest {

    @Test
    fun theDebugSheetOpensTheDatabaseViewer() {
        val user = AppUser.startInCity()
        user.waitFor("Desserts")
        // MainActivity is passed as the sheet's result listener.
        DebugSheetDialogFragment.showDialogForResult(resultListener = user.activity)
        // quietMs of 500 lets the sheet's show animation and fragment transaction finish before it
        // is looked up.
        user.settle(quietMs = 500)
        // Exactly one debug sheet is expected among the fragments.
        val sheet = user.activity.supportFragmentManager.fragments.filterIsInstance<DebugSheetDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.openDB).performClick()

        // Robolectric starts nothing, so the viewer is built from the intent the button started.
        val viewer = Robolectric.buildActivity(DBViewerActivity::class.java, shadowOf(user.activity).nextStartedActivity).setup().get()
        // Collects the texts of every TextView under the view, depth-first.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        val root = viewer.window.decorView
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("City", "Product", "Store")))
        // Returns the first TextView whose text matches exactly, depth-first, or null.
        fun button(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
            else -> null
        }
        button(root, "Product")!!.performClick()
        // After the press, a heading such as "Product (…" and a row mentioning Cheesecake must
        // both be shown.
        assertTrue(texts(root).toString(), texts(root).any { it.startsWith("Product (") && it.contains("Cheesecake") })
    }
}
