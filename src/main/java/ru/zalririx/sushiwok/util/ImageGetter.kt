/*
 * Supplies images for Html-parsed text. Each url gets an empty placeholder drawable at once, while
 * a background task loads the image with Coil. On success the task scales the image against the
 * text view's width, puts it into that same placeholder, and reassigns the text so the view
 * redraws. Until then the placeholder draws nothing and keeps its initial empty bounds.
 */
package ru.zalririx.sushiwok.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import coil.ImageLoader
import coil.request.ImageRequest
import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.extensions.Dispatching
import ru.zalririx.sushiwok.extensions.DisplayInfo
import ru.zalririx.sushiwok.extensions.toPx

class ImageGetter(private val htmlTextView: TextView?) : Html.ImageGetter {

    private val context: Context?
        get() = htmlTextView?.context

    override fun getDrawable(url: String): Drawable {
        val holder = BitmapDrawablePlaceHolder(context?.resources, null)

        Dispatching.globalAsync {
            // If the text view is gone by the time the task runs, no request is made.
            val context = this@ImageGetter.context ?: return@globalAsync
            // A url such as "/img/a.png" becomes "/a.png", which is appended to the configured
            // image base url.
            val subStrUrl = url.removePrefix("/img")
            val absolutePath = AppModule.configuration.imageUrl + subStrUrl

            try {
                val request = ImageRequest.Builder(context)
                        .data(absolutePath)
                        .target(
                                onStart = {},
                                onError = {},
                                onSuccess = {
                                    val bitmapDrawable = it as BitmapDrawable
                                    val drawable = BitmapDrawable(context.resources, bitmapDrawable.bitmap)

                                    val paddings = htmlTextView?.run {
                                        // Adds horizontal padding, plus start and end margins when
                                        // the layout params carry margins; other params add
                                        // nothing.
                                        paddingStart + paddingEnd + ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                                                ((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)

                                    } ?: 0
                                    var width = DisplayInfo.widthPx(context) - (paddings)
                                    width = (width * 0.5).toInt()
                                    val height = if (drawable.intrinsicWidth.toPx(context) > width) {
                                        // The ratio is width over height, so dividing the cap by
                                        // it keeps the proportions: a 1000x500 image gives 2, so a
                                        // 520 cap yields a height of 260.
                                        val aspectHeightByOrig = (drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat())
                                        (width / aspectHeightByOrig).toInt()
                                    } else {
                                        // Images within the cap keep their intrinsic size,
                                        // converted by toPx.
                                        width = drawable.intrinsicWidth.toPx(context)
                                        drawable.intrinsicHeight.toPx(context)
                                    }

                                    drawable.setBounds(0, -8, width, height - 8)
                                    holder.setBounds(0, 0, width, height)
                                    holder.setDrawable(drawable)
                                    Dispatching.mainAsync { htmlTextView?.text = htmlTextView?.text }
                                }
                        )
                        .build()
                ImageLoader(context).enqueue(request)
            } catch (e: Exception) {
                // Failures while building or enqueuing the request are reported rather than
                // thrown; load errors reach the empty onError callback.
                Logger.recordException(e)
            }
        }
        // Returned immediately, before any loading finishes.
        return holder
    }

    /**
     * Drawing is delegated to a drawable set later, so the BitmapDrawable's own bitmap is never
     * drawn.
     */
    class BitmapDrawablePlaceHolder(res: Resources?, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {

        private var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
        }
    }
}
