/*
 * Collects marker settings into a Bundle through DSL-style setters; the map implementation reads
 * them back by the companion keys.
 */
package ru.zalririx.maps.adapter

import android.os.Bundle

class MarkerInfoBuilder {
    private val bundle = Bundle()

    /**
     * Null removes the key so the reader falls back to its default, unlike title and description,
     * which store null.
     */
    fun titleRes(title: Int?) {
        if (title != null) {
            bundle.putInt(TITLE_RES, title)
        } else {
            bundle.remove(TITLE_RES)
        }
    }

    fun title(title: String?) {
        bundle.putString(TITLE, title)
    }

    fun description(description: String?) {
        bundle.putString(DESCRIPTION, description)
    }

    fun iconRes(icon: Int?) {
        if (icon != null) {
            bundle.putInt(ICON, icon)
        } else {
            bundle.remove(ICON)
        }
    }

    /**
     * A null tag is stored as the string "null".
     */
    fun tag(tag: Any?) {
        bundle.putString(TAG, tag.toString())
    }

    fun build(): Bundle {
        return bundle
    }

    companion object {
        const val TITLE = "title"
        const val TITLE_RES = "title_res"
        const val DESCRIPTION = "description"
        const val ICON = "icon"
        const val TAG = "tag"
    }
}
