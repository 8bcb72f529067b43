/*
 * Shows a short message in a PopupWindow centered on the screen. The string-resource overload
 * looks up the text and passes it to the String overload. That overload builds a padded
 * LinearLayout holding a centered white TextView, sizes the window to three quarters of the
 * display width and posts the show to the main thread. A Timer then dismisses the window after the
 * chosen duration. Whatever closes the window, the dismiss listener cancels that Timer and calls
 * onDismiss.
 */
package ru.zalririx.sushiwok.ui.views

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.DisplayInfo
import ru.zalririx.sushiwok.extensions.layoutHeight
import ru.zalririx.sushiwok.extensions.setPadding
import ru.zalririx.sushiwok.extensions.setTextSizeInSp
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.util.Logger

object PopUpNotification {

    /**
     * Delays in milliseconds passed to Timer.schedule: SHORT dismisses after 2 s and LONG after 4
     * s.
     */
    enum class Duration(val value: Long) {
        SHORT(2000),
        LONG(4000);
    }

    fun show(@StringRes stringRes: Int,
             context: Context,
             anchorView: View? = null,
             duration: Duration = Duration.SHORT,
             onDismiss: () -> Unit = {}
    ) {
        val message = context.getString(stringRes)

        show(message, context, anchorView, duration, onDismiss)
    }

    fun show(text: String, context: Context, anchorView: View? = null, duration: Duration = Duration.SHORT,
             onDismiss: () -> Unit = {}
    ) {
        val layout = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        val margin = 20f.toPx(context)
        layoutParams.setMargins(margin, margin, margin, margin)
        layout.setPadding(20f.toPx(context))
        layout.layoutParams = layoutParams
        layout.background = ContextCompat.getDrawable(context, R.drawable.dr_pop_up_bg)

        val tv = TextView(context)
        val tvLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tv.gravity = Gravity.CENTER
        tv.layoutParams = tvLayoutParams
        tv.setTextAppearance(R.style.TextRegular)
        tv.setTextSizeInSp(20f)
        tv.text = text
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        layout.addView(tv)

        // Width is 75% of the display width, rounded; e.g. 1080 px gives 810 px.
        val popUpWindow = PopupWindow(layout, (DisplayInfo.widthPx(context) * 0.75).roundToInt(), layout.layoutHeight)
        // A touch outside the window dismisses it early, which runs the dismiss listener below and
        // stops the pending timer.
        popUpWindow.isOutsideTouchable = true
        popUpWindow.animationStyle = R.style.App_PopUpStyle

        Dispatching.mainAsync {
            // Without an anchor, the Activity's decor root view is used; showAtLocation takes the
            // view only for its window token and places the popup at the screen center.
            val view = anchorView ?:
            (context as? Activity)?.window?.decorView?.rootView

            popUpWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        }

        // Dismisses the pop-up once the duration has elapsed
        var timer: Timer? = Timer()
        timer?.schedule(object : TimerTask() {
            // This runs on the Timer's background thread, so the dismissal is posted to the main
            // thread; if the window is no longer showing, the timer is released instead.
            override fun run() {
                if (popUpWindow.isShowing) {
                    Dispatching.mainAsync { popUpWindow.dismiss() }
                } else {
                    Logger.debug(message = "Timer was canceled")
                    timer?.cancel()
                    timer?.purge()
                    timer = null
                }
            }
        }, duration.value)

        popUpWindow.setOnDismissListener {
            Logger.debug(message = "Timer was canceled")
            timer?.cancel()
            timer?.purge()
            timer = null

            onDismiss.invoke()
        }
    }
}
