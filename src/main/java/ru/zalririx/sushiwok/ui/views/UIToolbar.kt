/*
 * A Toolbar that inflates its own layout, keeps references to its child views, and controls a
 * notifications icon and its count badge. The icon is shown only while two flags, visible and
 * suitable, are both true. Each setter writes its own flag under mLock and then recomputes the
 * icon's visibility from both flags. Setting the count to zero hides the badge.
 */
package ru.zalririx.sushiwok.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.application.AppModule

class UIToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        Toolbar(context, attrs, defStyleAttr) {

    var toolbarHomeIV: ImageView? = null
        private set
    var toolbarTitleTV: TextView? = null
        private set
    var toolbarTitleLogoLL: LinearLayout? = null
        private set
    var toolbarShoppingCartFrame: FrameLayout? = null
        private set
    var toolbarShoppingCartCountFrame: FrameLayout? = null
        private set
    var toolbarShoppingCartCountTV: TextView? = null
        private set
    var debugButton: ImageButton? = null
        private set
    var toolbarUserNotificationsFrame: FrameLayout? = null
        private set
    private var toolbarUserNotificationsCountFrame: FrameLayout? = null
    private var toolbarUserNotificationsCountTV: TextView? = null


    @Volatile
    private var isNotificatiosIconVisible = false

    @Volatile
    private var isNotificationIconSuitable = true

    private val mLock = Any()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with this toolbar as the root, so the layout's views are attached to it and
        // found by id here.
        val view = inflater.inflate(R.layout.toolbar_layout, this)
        toolbarHomeIV = view.findViewById(R.id.toolbarHome)
        toolbarTitleTV = view.findViewById(R.id.toolbarTitle)
        toolbarTitleLogoLL = view.findViewById(R.id.toolbarTitleLogo)
        toolbarShoppingCartFrame = view.findViewById(R.id.shoppingCart)
        toolbarShoppingCartCountFrame = view.findViewById(R.id.shoppingCartCountFrame)
        toolbarShoppingCartCountTV = view.findViewById(R.id.shoppingCartCount)

        // The debug button is looked up and made visible only in the debug configuration;
        // otherwise debugButton stays null.
        if (AppModule.configuration.isDebug) {
            debugButton = view.findViewById(R.id.debug_button)
            debugButton?.visibility = View.VISIBLE
        }

        toolbarUserNotificationsFrame = view.findViewById(R.id.notifications)
        toolbarUserNotificationsFrame?.isClickable = true

        // Hides the notifications icon at start; the badge frame and text are looked up after this
        // call, which only touches the icon frame.
        setNotificatiosIconVisible(false)
        toolbarUserNotificationsCountFrame = view.findViewById(R.id.notificationsCountFrame)
        toolbarUserNotificationsCountTV = view.findViewById(R.id.notificationsCount)
        setNotificationsCount(0)
    }

    fun isNotificatiosIconVisible(): Boolean {
        synchronized(mLock) {
            return isNotificatiosIconVisible
        }
    }

    fun setNotificatiosIconVisible(value: Boolean) {
        synchronized(mLock) {
            isNotificatiosIconVisible = value
        }
        // Reads the other flag through its synchronized getter, e.g. visible set to true while
        // suitable is false still leaves the icon GONE.
        toolbarUserNotificationsFrame?.visibility = if (value && isNotificationIconSuitable()) View.VISIBLE else View.GONE
    }

    fun isNotificationIconSuitable(): Boolean {
        synchronized(mLock) {
            return isNotificationIconSuitable
        }
    }

    fun setNotificationIconSuitable(value: Boolean) {
        synchronized(mLock) {
            isNotificationIconSuitable = value
        }
        toolbarUserNotificationsFrame?.visibility = if (value && isNotificatiosIconVisible()) View.VISIBLE else View.GONE
    }

    /**
     * Zero hides the badge and keeps the old text; any other count, e.g. 5, is written as "5" and
     * the badge is shown.
     */
    fun setNotificationsCount(count: Int) {
        if (count == 0) {
            toolbarUserNotificationsCountFrame?.visibility = View.GONE
            return
        }
        toolbarUserNotificationsCountTV?.text = count.toString()
        toolbarUserNotificationsCountFrame?.visibility = View.VISIBLE
    }
}
