package ru.zalririx.sushiwok.resources.images

import android.content.Context

import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import ru.zalririx.sushiwok.util.Logger

private const val CACHE_DIR_NAME = "SushiwokCache"

class ImageLoaderFactory(
    private val context: Context,
    private val cachedDir: String = CACHE_DIR_NAME
) : coil.ImageLoaderFactory {

    /**
     * Memory cache is capped at a quarter of the app's available memory. Disk cache lives under
     * cacheDir/[cachedDir] (SushiwokCache by default) and is capped at 2% of that disk's space.
     */
    override fun newImageLoader(): ImageLoader {
        Logger.debug("ImageLoaderFactory", "Creating a new image loader")
        return ImageLoader.Builder(context)
            .memoryCache {
                MemoryCache.Builder(context)
                    // Set the max size to 25% of the app's available memory.
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve(cachedDir))
                    .maxSizePercent(0.02)
                    .build()
            }
            .build()
    }
}
