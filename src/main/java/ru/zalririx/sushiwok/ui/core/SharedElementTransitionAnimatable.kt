package ru.zalririx.sushiwok.ui.core

import android.view.View
import java.lang.ref.WeakReference

/**
 * A screen whose views take part in a shared element transition to the next screen.
 */
interface SharedElementTransitionAnimatable {
    var sharedViews: List<WeakReference<View>>
}
