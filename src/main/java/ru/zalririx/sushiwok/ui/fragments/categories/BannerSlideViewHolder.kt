/*
 * Shows one banner slide image with rounded corners and reports taps to the adapter's click
 * listener, passing the type of the slide most recently bound to this holder.
 */
package ru.zalririx.sushiwok.ui.fragments.categories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.setCornerRadius
import ru.zalririx.sushiwok.extensions.toPx
import ru.zalririx.sushiwok.model.Banner
import ru.zalririx.sushiwok.util.ImageUtils

class BannerSlideViewHolder(root: View, clickListener: BannerSlidesAdapter.ClickListener?) : RecyclerView.ViewHolder(root) {

    /**
     * Held weakly, so the holder does not keep the listener alive; taps are ignored once it is
     * collected.
     */
    private val weakRef = WeakReference(clickListener)

    private val imageView: ShapeableImageView = root.findViewById(R.id.slide_image_view)
    private var slideType: Banner.Slide.Type = Banner.Slide.None

    init {
        root.setOnClickListener {
            weakRef.get()?.onBannerClick(slideType)
        }
        imageView.setCornerRadius(16f.toPx(root.context).toFloat())
    }

    fun bind(slide: Banner.Slide) {
        // The click handler set in init reads this field, so a recycled holder reports the slide
        // it now shows.
        slideType = slide.slideType
        ImageUtils.processLargeImage(slide.filename, imageView, true)
    }
}
