package ru.zalririx.sushiwok.ui.core.sectioned

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ru.zalririx.sushiwok.util.Equatable

/**
 * Items are the same when they are of one class with one equalityId; their contents are the same
 * when they are equal.
 */
class EquatableDiffCallback<T : Equatable> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem::class == newItem::class && oldItem.equalityId == newItem.equalityId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
