/*
 * Holds the application info that Gson maps from JSON: an optional popup and an optional message
 * summary, each null when its key is missing.
 */
package ru.zalririx.sushiwok.model

import com.google.gson.annotations.SerializedName

data class ApplicationInfo(
        @SerializedName("popup") val popup: Popup?,
        @SerializedName("messages") val messages: Messages?
) {
    data class Popup(
            @SerializedName("system_name") var systemName: String?,
            @SerializedName("short_text") var shortText: String?,
            @SerializedName("text_color") val textColor: String?,
            @SerializedName("background_color") val backgroundColor: String?,
            @SerializedName("long_text") var longText: String?
    ) {
        /**
         * True only when all five fields are null; an empty string still counts as set, so the
         * popup is then not empty.
         */
        fun isEmpty() = systemName == null && shortText == null && textColor == null && backgroundColor == null && longText == null
    }

    data class Messages(
            @SerializedName("count") var count: Long = 0,
            @SerializedName("max_id") var maxId: Long?
    )
}
