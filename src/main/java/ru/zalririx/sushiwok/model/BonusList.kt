/*
 * Carries one bonus campaign's id, name and balance, mapped by Gson and passed as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same field order, with a presence flag
 * before each Int.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BonusList(
        @SerializedName("campaign_id") val campainId: Int? = null,
        @SerializedName("campaign_name") val campainName: String? = null,
        @SerializedName("balance") val balance: Int? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag of 0 means null; for example, id 7 writes 1 then 7, while null writes only 0.
        dest.writeInt((if(campainId == null) 0 else 1))
        campainId?.let { dest.writeInt(it) }
        dest.writeString(campainName)
        dest.writeInt((if(balance == null) 0 else 1))
        balance?.let { dest.writeInt(it) }
    }
    class Creator : Parcelable.Creator<BonusList> {
        override fun createFromParcel(source: Parcel): BonusList {
            // Reads the flag, then reads a value only for a nonzero flag, mirroring the write.
            val campainId = if (source.readInt() == 0) null else source.readInt()
            val campainName = source.readString()
            val balance = if (source.readInt() == 0) null else source.readInt()
            return BonusList(campainId, campainName, balance)
        }

        override fun newArray(size: Int): Array<BonusList?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BonusList> = Creator()
    }
}
