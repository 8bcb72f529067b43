/*
 * Carries a tag's numeric id and optional title, filled from the JSON keys tag_id and title by
 * Gson and passed between Android components as a Parcelable.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tag(@SerializedName("tag_id") var tagId: Int = 0,
               @SerializedName("title") var title: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(tagId)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            // Reads the id and then the title, matching the order writeToParcel writes them;
            // changing only one side would misread both fields.
            override fun createFromParcel(parcel: Parcel) = Tag(parcel.readInt(), parcel.readString())
            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
