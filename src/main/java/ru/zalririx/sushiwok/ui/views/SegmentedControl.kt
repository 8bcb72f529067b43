package ru.zalririx.sushiwok.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * A row of checkable MaterialButtons (segments), one group of a product's variants.
 */
class SegmentedControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButtonToggleGroup(context, attrs)
