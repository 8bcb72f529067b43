/*
 * Feeds notifications to a RecyclerView through ListAdapter, which diffs submitted lists with
 * AsyncDifferConfig. Items match by id, and a matched row is rebound only when the objects differ
 * by equals. Every holder gets the same delegate, through which rows report notifications as
 * viewed.
 */
package ru.zalririx.sushiwok.ui.profile.notifications

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.ui.profile.notifications.model.UserNotificationDomain

class UserNotificationListAdapter(
    private val actionDelegate: ActionDelegate
) : ListAdapter<UserNotificationDomain, UserNotificationHolder>(
    AsyncDifferConfig.Builder(diffUtil).build()
) {

    companion object {
        val diffUtil: DiffUtil.ItemCallback<UserNotificationDomain> = object : DiffUtil.ItemCallback<UserNotificationDomain>() {
            override fun areItemsTheSame(oldItem: UserNotificationDomain, newItem: UserNotificationDomain): Boolean {
                // The same id means the same row, so the change can show as an update and not a
                // remove plus insert.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: UserNotificationDomain, newItem: UserNotificationDomain): Boolean {
                // Any differing field, such as isViewed flipping, makes the row rebind.
                return oldItem == newItem
            }
        }
    }

    fun interface ActionDelegate {
        fun markAsViewed(notificationId: Long)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserNotificationHolder {
        return UserNotificationHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_user_notification, parent, false),
            actionDelegate
        )
    }

    override fun onBindViewHolder(holder: UserNotificationHolder, position: Int) {
        // A position outside the current list skips the bind and leaves the row as it was.
        val content = currentList.getOrNull(position) ?: return
        holder.bind(content)
    }
}
