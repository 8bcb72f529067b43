/*
 * Extension helpers for Android views: visibility toggles, theme ripple effects, raw layout sizes,
 * a press-scale animation, dimension lookup, uniform padding and a debounced click listener. Each
 * works only on the view it is called on and keeps no shared state, except the click listener,
 * which holds its own timer and click count between clicks.
 */
package ru.zalririx.sushiwok.extensions

import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import java.util.Timer
import java.util.TimerTask

//Состояния вью.
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) { visibility = if(value) View.VISIBLE else View.GONE }
/**
 * Setting false makes the view VISIBLE, not GONE, so it undoes only this property's own hiding.
 */
var View.isInVisible: Boolean
    get() = visibility == View.INVISIBLE
    set(value) { visibility = if(value) View.INVISIBLE else View.VISIBLE }

//Эффекты нажатий.
fun View.addForegroundRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    // The foreground versions keep the existing background, while addRipple and addCircleRipple
    // replace it.
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}
fun View.addForegroundCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    foreground = ContextCompat.getDrawable(context, outValue.resourceId)
}
fun View.addRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}
fun View.addCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

//Параметры.
val View.layoutWidth get() = this.layoutParams.width
/**
 * Both read the raw LayoutParams value, so the result can be MATCH_PARENT (-1) or WRAP_CONTENT
 * (-2) rather than a measured pixel size.
 */
val View.layoutHeight get() = this.layoutParams.height

fun View.bounceDown(){
    //Hardcode - magic numbers for animation.
    val scale = 0.9f
    // Shrinks from full size to 90% around the view's centre: a 100x40 view pivots at (50, 20). No
    // fill-after is set, so the view snaps back to full size once the 200 ms run ends.
    val value = ScaleAnimation(1f, scale, 1f, scale, (this.width / 2).toFloat(), (this.height / 2).toFloat())
    value.apply {
        duration = 200L
        interpolator = DecelerateInterpolator()
    }
    this.startAnimation(value)
}

fun View?.getDp(resId: Int): Int{
    // getDimension returns pixels as a float, and toInt truncates, so 12.7 becomes 12. A null view
    // gives 0.
    return this?.context?.resources?.getDimension(resId)?.toInt() ?: 0
}

/**
 * Each click cancels the pending timer, starts a new one and bumps the count. Only when no click
 * arrives for debounceTimeMs does action get the total, which is then reset. With a 300 ms
 * debounce, three clicks 100 ms apart call action(3) 300 ms after the third click. The action runs
 * on the Timer's own thread, not the UI thread.
 */
fun View.onDebounceViewClickListener(debounceTimeMs: Long, action: (clicksCount: Int) -> Unit) {
    val onDebounceClickListener = object : View.OnClickListener {
        var timer: Timer? = null
        var clicksCount: Int = 0

        fun startTimer() {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    action(clicksCount)
                    clicksCount = 0
                    // Cancelling inside run stops the periodic schedule after its first firing, so
                    // action runs once per burst.
                    cancelTimer()
                }
            }, debounceTimeMs, debounceTimeMs)
        }

        fun cancelTimer() {
            timer?.cancel()
            timer?.purge()
            timer = null
        }

        override fun onClick(v: View?) {
            onDebounceClick()
        }

        private fun onDebounceClick() {
            cancelTimer()
            startTimer()
            clicksCount ++
        }
    }
    this.setOnClickListener(onDebounceClickListener)
}

fun View.setPadding(size: Int){
    this.setPadding(size, size, size, size)
}
