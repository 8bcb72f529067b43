/*
 * Fills one notification row with its title, body, short date, optional image, a background for
 * viewed or unviewed, and a link button. The action delegate is held weakly so the row does not
 * keep it alive. If the delegate has been collected, mark-as-viewed calls are dropped. A click on
 * the link button reports the id from the last bind. Binding an unviewed notification that has no
 * deeplink reports it as viewed at once.
 */
package ru.zalririx.sushiwok.ui.profile.notifications

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationDomain
import ru.zalririx.sushiwok.util.AppUtils
import ru.zalririx.sushiwok.util.ImageUtils

class UserNotificationHolder(
    private val root: View,
    actionDelegate: UserNotificationListAdapter.ActionDelegate
) : RecyclerView.ViewHolder(root) {

    private var weakActionDelegate: WeakReference<UserNotificationListAdapter.ActionDelegate> = WeakReference(actionDelegate)

    private val context: Context
        get() = root.context
    private val titleTextView = itemView.findViewById<TextView>(R.id.titleView)
    private val bodyTextView = itemView.findViewById<TextView>(R.id.bodyView)
    private val dateTextView = itemView.findViewById<TextView>(R.id.dateView)
    private val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    private val container = itemView.findViewById<ConstraintLayout>(R.id.conteiner)
    private val linkButton = itemView.findViewById<ImageButton>(R.id.linkButton).apply {
        // notificationId is read at click time, so a recycled row reports the item it now shows,
        // and a click before any bind reports -1.
        setOnClickListener { weakActionDelegate.get()?.markAsViewed(notificationId) }

    }

    /**
     * -1 means nothing has been bound yet.
     */
    private var notificationId: Long = -1

    fun bind(notification: UserNotificationDomain) {
        notificationId = notification.id
        titleTextView.text = notification.title
        bodyTextView.text = notification.content
        dateTextView.text = AppUtils.formatDateDisplayShort(notification.created)
        // The image view is hidden when there is no link, and loading starts only when there is
        // one.
        imageView.isGone = notification.imageLink == null
        notification.imageLink?.let { ImageUtils.processLargeImage(it, imageView, true) }
        container.background = when (notification.isViewed) {
            true -> AppCompatResources.getDrawable(context, R.drawable.common_outlinebox_rounded_inactive)
            else -> AppCompatResources.getDrawable(context, R.drawable.common_outlinebox_rounded_active)
        }
        // Selected means the notification is not yet viewed.
        linkButton.isSelected = !notification.isViewed
        linkButton.isVisible = (notification.deeplink != null)
        // Notifications without a link count as viewed once shown
        if (notification.deeplink == null && !notification.isViewed) {
            // This fires on every bind until the list delivers this item with isViewed true.
            weakActionDelegate.get()?.markAsViewed(notification.id)
        }
    }

}
