/*
 * Carries a static page's text id, description, title and image list. Gson reads it from JSON by
 * the annotated names, and it is passed between Android components as a Parcelable.
 */
package ru.zalririx.sushiwok.db.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StaticPageDto(
    @SerializedName("text_id")
    var textId: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("images")
    var images: List<String>?
) : Parcelable {
    /**
     * Fields are written in the same order that createFromParcel reads them, so reordering either
     * side would mix up the strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textId)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeStringList(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StaticPageDto> {
        override fun createFromParcel(parcel: Parcel): StaticPageDto {
            // A null images list comes back as null, since writeStringList and
            // createStringArrayList both handle a null list.
            return StaticPageDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<StaticPageDto?> {
            return arrayOfNulls(size)
        }
    }
}
