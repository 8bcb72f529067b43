/*
 * Binds a menu category's title and image to a row and reports its id to a listener on tap.
 */
package ru.zalririx.sushiwok.adapters.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.adapters.interfaces.CategoriesAdapterListener
import ru.zalririx.sushiwok.model.Image
import ru.zalririx.sushiwok.model.MenuCategory
import ru.zalririx.sushiwok.util.ImageUtils

class CategoriesViewHolder(
    root: View,
    listener: CategoriesAdapterListener?
) : RecyclerView.ViewHolder(root) {

    /**
     * The holder keeps the listener only weakly, so a tap after the listener is collected does
     * nothing.
     */
    private val weakReference: WeakReference<CategoriesAdapterListener> = WeakReference(listener)

    /**
     * Stays -1 until bind runs, so an earlier tap reports -1.
     */
    private var categoryId: Long = -1
    private val title: TextView? = root.findViewById(R.id.category_title)
    private val image: ImageView? = root.findViewById(R.id.category_image)

    init {
        root.setOnClickListener {
            weakReference.get()?.categoryIdSelected(categoryId)
        }
    }

    fun bind(category: MenuCategory, drawer: Boolean = false) {
        categoryId = category.id
        title?.text = category.title
        // Drawer rows use the drawerImages set with small-image processing; others use images with
        // middle-image processing. Nullable views let a layout omit either.
        if (drawer) ImageUtils.processSmallImage(Image.getMaxIdImage(category.drawerImages), image, true)
        else ImageUtils.processMiddleImage(Image.getMaxIdImage(category.images), image, false)
    }

}
