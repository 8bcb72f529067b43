/*
 * Pairs a notification type number with its list of parameter strings. Gson reads it from JSON,
 * and it is carried through a Parcel as an int followed by a string list, written and read in the
 * same order.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryNotification(

	@field:SerializedName("notify_id")
	val type: Int,

	@field:SerializedName("params")
	val params: List<String>

) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DeliveryNotification> = object : Parcelable.Creator<DeliveryNotification> {
			override fun createFromParcel(source: Parcel) = DeliveryNotification(
				type = source.readInt(),
				params = source.createStringArrayList()!!
			)

			override fun newArray(size: Int): Array<DeliveryNotification?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeInt(type)
			writeStringList(params)
		}
	}
}
