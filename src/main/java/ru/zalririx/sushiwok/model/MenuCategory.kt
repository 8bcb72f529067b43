/*
 * Menu category parsed by Gson from JSON keys, Parcelable, and ordered by position; the companion
 * selects the categories shown as main-page tiles.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuCategory(
        @SerializedName("id")
        var id: Long,
        @SerializedName("text_id")
        var textId: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("position")
        var position: Int,
        @SerializedName("visible")
        var isVisible: Boolean,
        @SerializedName("max_cutlery")
        var maxCutlery: Int,
        @SerializedName("mobile_tile_enabled")
        var mobileTileEnabled: Boolean,
        @SerializedName("images_mobile")
        var images: List<Image>? = null,
        @SerializedName("images_mobile_2")
        var drawerImages: List<Image>? = null
) : Parcelable, Comparable<MenuCategory> {

    /**
     * Builds a category from its id alone: the other fields become null, zero or false, and both
     * image lists stay null.
     */
    constructor(id: Long) : this(id, null, null, 0, false, 0, false)

    override fun compareTo(other: MenuCategory): Int {
        // Only position is compared, so two categories with equal positions compare as equal
        // whatever their ids.
        return position.compareTo(other.position)
    }

    companion object {

        const val WOK_MENU_ID = 709L
        const val DESERTS_DRINKS_MENU_ID = 717L


        // Categories shown as tiles on the main page
        fun getCategoriesForMainPage(categories: List<MenuCategory>?): ArrayList<MenuCategory>? {
            // Null or empty input yields null, while a non-empty list with no tile-enabled entries
            // yields an empty list.
            if (categories.isNullOrEmpty())
                return null
            val result = ArrayList<MenuCategory>()

            // Keeps the input order and does not sort by position.
            categories.filter { it.mobileTileEnabled }
                    .forEach { result.add(it) }
            return result
        }
    }
}
