package ru.zalririx.sushiwok.util

import android.widget.ImageView

import coil.request.ImageRequest

import ru.zalririx.sushiwok.application.AppModule
import ru.zalririx.sushiwok.model.Image
import ru.zalririx.sushiwok.model.Product

/**
 * Loads backend images into image views through the app's Coil loader. A file name such as
 * "/menu/701.png" is read from the image host, AppConfiguration.imageUrl + file name. Small and
 * middle images are decoded at most at [SMALL_SIZE_PX] and [MIDDLE_SIZE_PX] pixels, large ones at
 * the view's size. With [crossfade] the new picture fades in over the old one.
 */
object ImageUtils {

    private const val SMALL_SIZE_PX = 256
    private const val MIDDLE_SIZE_PX = 640

    fun processSmallImage(product: Product?, imageView: ImageView?, crossfade: Boolean) =
        processSmallImage(Image.getMaxIdImage(product?.images), imageView, crossfade)

    fun processSmallImage(fileName: String?, imageView: ImageView?, crossfade: Boolean) =
        load(fileName, imageView, crossfade, SMALL_SIZE_PX, null)

    fun processMiddleImage(product: Product?, imageView: ImageView?, crossfade: Boolean) =
        processMiddleImage(Image.getMaxIdImage(product?.images), imageView, crossfade)

    fun processMiddleImage(fileName: String?, imageView: ImageView?, crossfade: Boolean) =
        load(fileName, imageView, crossfade, MIDDLE_SIZE_PX, null)

    fun processLargeImage(product: Product?, imageView: ImageView?, crossfade: Boolean, onFinish: (() -> Unit)? = null) =
        processLargeImage(Image.getMaxIdImage(product?.images), imageView, crossfade, onFinish)

    /**
     * [onFinish] runs once the image is shown or has failed, and at once when there is nothing
     * to load.
     */
    fun processLargeImage(fileName: String?, imageView: ImageView?, crossfade: Boolean, onFinish: (() -> Unit)? = null) =
        load(fileName, imageView, crossfade, null, onFinish)

    private fun load(fileName: String?, imageView: ImageView?, crossfade: Boolean, maxSizePx: Int?, onFinish: (() -> Unit)?) {
        if (imageView == null || fileName.isNullOrEmpty()) {
            // Without a file the view is emptied, so a recycled view drops the previous picture.
            imageView?.setImageDrawable(null)
            onFinish?.invoke()
            return
        }
        val request = ImageRequest.Builder(imageView.context)
            .data(AppModule.configuration.imageUrl + fileName)
            .crossfade(crossfade)
            .target(imageView)
            .listener(
                onSuccess = { _, _ -> onFinish?.invoke() },
                onError = { _, _ -> onFinish?.invoke() }
            )
        maxSizePx?.let { request.size(it) }
        AppModule.imageLoader.enqueue(request.build())
    }
}
