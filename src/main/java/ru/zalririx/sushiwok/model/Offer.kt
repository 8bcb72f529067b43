/*
 * Models a promotional offer read from JSON through Gson, with computed properties that turn its
 * raw fields into display values. An id of -1 marks an empty offer. The mobile image is chosen
 * from the images list by section. The mobile description's HTML links and the plain link field
 * are both rewritten as deeplinks using the app's configured scheme, which is read once when the
 * companion object is first used.
 */
package ru.zalririx.sushiwok.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import ru.zalririx.sushiwok.application.AppModule

data class Offer(

    @SerializedName("id")
    var id: Long = EMPTY_ADDRESS_ID,

    @SerializedName("summary_id")
    val summaryId: Long? = null,

    @SerializedName("description_stock")
    val description: String? = null,

    @SerializedName("description_mobile")
    val descriptionMobile: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("text_id")
    val textId: String? = null,

    @SerializedName("images")
    val images: List<Image>? = null,

    @SerializedName("products")
    val products: List<Long>? = null,

    @SerializedName("link")
    val link: String? = null

) {

    fun isEmpty() = this.id == EMPTY_ADDRESS_ID

    data class Image(
        @SerializedName("section")
        var section: String?,
        @SerializedName("filename")
        var filename: String?
    )

    companion object {

        private const val MOBILE_IMAGE_SECTION = "stock_page_mobile"
        private const val EMPTY_ADDRESS_ID = -1L

        private val deeplinkScheme = AppModule.deeplinkConfiguration.scheme
        /**
         * Group 1 captures the href value up to its closing quote, and the whole opening tag is
         * matched.
         */
        private val URL_REGEX = Regex("<a\\s+(?:[^>]*?\\s+)?href=\"(.*?(?=\")).*?\">")

        fun toImage(link: String?): Image {
            return Image(
                MOBILE_IMAGE_SECTION, link
            )
        }
    }

    val mobileImageUrl: String? by lazy {
        // Computed once, on first access: the first image in the mobile section with a non-empty
        // filename, or null.
        this.images?.firstOrNull { it.section == MOBILE_IMAGE_SECTION && !it.filename.isNullOrEmpty() }?.filename
    }

    val descriptionWithDeeplinks: String
        get() = (descriptionMobile ?: "").replace(URL_REGEX) {
            val url = it.groupValues.getOrNull(1)
            if (!url.isNullOrEmpty()) {
                val uri = try {
                    Uri.parse(url)
                } catch (e: Exception) {
                    return@replace it.value
                }

                "<a href=\"$deeplinkScheme://${uri.path}\">"
            } else {
                it.value
            }
        }

    val deeplink: String
        get() {
            val link = link
            // Empty links and links starting with "http" yield "". "promo/5" becomes
            // "<scheme>://promo/5", and a link that already starts with the scheme is returned
            // unchanged.
            if (!link.isNullOrEmpty() && !link.startsWith("http")) {
                return when {
                    link.startsWith(deeplinkScheme) -> link
                    else -> "$deeplinkScheme://$link"
                }
            } else {
                return ""
            }
        }
}
