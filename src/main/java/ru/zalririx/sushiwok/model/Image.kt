/*
 * Image record ordered by id and then filename, with a helper that picks the filename of the
 * highest-id image in a list.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
        @SerializedName("id")
        var id: Long?,
        @SerializedName("filename")
        var filename: String?
) : Parcelable, Comparable<Image> {

    override fun compareTo(other: Image): Int {
        // compareValuesBy ranks null below any value, so images without an id sort first.
        return compareValuesBy(
                this,
                other,
                Image::id,
                Image::filename
        )
    }

    companion object {

        // Returns the filename of the image with the largest id
        fun getMaxIdImage(images: List<Image>?): String? {
            if (images.isNullOrEmpty())
                return null
            // A single image returns its filename even when its id is null.
            if (images.size == 1) {
                val img: Image? = images.getOrNull(0)
                if (img != null)
                    return img.filename
                return null
            }
            var maxId: Long? = -1
            var res: Image? = null
            for (image in images) {
                if (image.id == null)
                    continue
                // While maxId is still -1, the first image with an id is taken; after that only a
                // strictly larger id replaces it, so for ids 3, 7, 7 the first 7 wins.
                if (maxId != -1L && image.id!! <= maxId!!)
                    continue
                maxId = image.id!!
                res = image
            }
            // res stays null when every image lacks an id.
            if (res != null)
                return res.filename
            return null
        }

    }
}
