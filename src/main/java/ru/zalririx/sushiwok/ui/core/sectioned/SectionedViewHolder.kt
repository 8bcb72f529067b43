/*
 * Holder that forwards clicks to an OnClickListener held only weakly, so it does not keep the
 * listener alive; once that is collected, clicks are dropped.
 */
package ru.zalririx.sushiwok.ui.core.sectioned

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

abstract class SectionedViewHolder(val root: View, listener: OnClickListener?) :
    RecyclerView.ViewHolder(root), View.OnClickListener {

    private val weakRef = WeakReference(listener)

    /**
     * Lets subclasses report a chosen id; null becomes View.NO_ID.
     */
    fun onClick(@IdRes id: Int?) {
        weakRef.get()?.didSelectItemAt(root.context, adapterPosition, id ?: View.NO_ID)
    }

    override fun onClick(view: View?) {
        weakRef.get()?.didSelectItemAt(view?.context, adapterPosition, view?.id ?: View.NO_ID)
    }

}
