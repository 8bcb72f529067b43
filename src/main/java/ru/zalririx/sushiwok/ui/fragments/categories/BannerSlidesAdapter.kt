/*
 * Feeds banner slides into a horizontal RecyclerView. With more than one slide, the list is
 * exposed three times over so the carousel can scroll past either end, and each position is mapped
 * back onto a real slide by remainder.
 */
package ru.zalririx.sushiwok.ui.fragments.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.model.Banner

class BannerSlidesAdapter(clickListener: ClickListener) : RecyclerView.Adapter<BannerSlideViewHolder>() {

    interface ClickListener {
        fun onBannerClick(slideType: Banner.Slide.Type)
    }

    /**
     * Held weakly, so new holders receive null once the listener has been collected.
     */
    private val weakListener = WeakReference(clickListener)
    private var bannerSlides: List<Banner.Slide> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerSlideViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_banner_slide, parent, false)
        return BannerSlideViewHolder(view, weakListener.get())
    }

    // Several slides are repeated three times so the carousel can loop
    override fun getItemCount(): Int =
        if (bannerSlides.size > 1) bannerSlides.size * 3
        else bannerSlides.size

    override fun onBindViewHolder(holder: BannerSlideViewHolder, position: Int) {
        // getItemCount is zero for an empty list, so this is never reached with size zero. For
        // example, with 4 slides, position 9 binds slide 1.
        val modPos = position % bannerSlides.size
        bannerSlides.getOrNull(modPos)?.let { slide ->
            holder.bind(slide)
        }
    }

    fun setSlides(list: List<Banner.Slide>) {
        bannerSlides = list
        notifyDataSetChanged()
    }
}
