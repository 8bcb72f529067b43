/*
 * A FrameLayout that sends window insets through RootViewDeferringInsetsCallback. System bar
 * insets are its persistent types and IME insets its deferred types, both passed in at
 * construction.
 */
package ru.zalririx.sushiwok.ui.core

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class InsetFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        RootViewDeferringInsetsCallback(
            persistentInsetTypes = WindowInsetsCompat.Type.systemBars(),
            deferredInsetTypes = WindowInsetsCompat.Type.ime()
        ).also {
            // The same instance is registered as both the insets animation callback and the apply
            // listener, so both hooks reach one object.
            ViewCompat.setWindowInsetsAnimationCallback(this, it)
            ViewCompat.setOnApplyWindowInsetsListener(this, it)
        }
    }
}
