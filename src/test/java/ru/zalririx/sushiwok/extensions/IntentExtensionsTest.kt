/*
 * Puts a Bundle and a Double into an Intent's extras and reads them back through the parcelable
 * and serializable extension functions, which must return the same values with their types.
 */
package ru.zalririx.sushiwok.extensions

import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentExtensionsTest {
    @Test
    fun typedExtrasComeBackOnSdk35() {
        val bundle = Bundle().apply { putString("k", "v") }
        val intent = Intent().putExtra("b", bundle).putExtra("n", 3.5)
        assertEquals("v", intent.parcelable<Bundle>("b")?.getString("k"))
        assertEquals(3.5, intent.serializable<Double>("n"))
    }
}
