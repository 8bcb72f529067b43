/*
 * Describes a product type with optional topping limits and a visibility flag, filled by Gson and
 * passed between components as a Parcelable. Each nullable field is written as a 0/1 presence int
 * followed by its value, and the Parcel constructor reads them back in the same order.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ProductType(
    @SerializedName("name")
    val name: String?,
    @SerializedName("min_toppings")
    var minToppings: Int? = null,
    @SerializedName("max_toppings")
    var maxToppings: Int? = null,
    @SerializedName("visible")
    var visible: Boolean? = null
) : Parcelable {

    /**
     * Each presence int decides whether the next int is read. For example, minToppings null and
     * maxToppings 3 arrive as 0, 1, 3.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)

        if (minToppings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minToppings!!)
        }

        if (maxToppings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxToppings!!)
        }

        if (visible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // When visible is set, it takes two ints: 1 for presence, then 1 or 0. The constructor
            // maps any nonzero value back to true.
            parcel.writeInt(if (visible!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductType> {
            override fun createFromParcel(parcel: Parcel): ProductType {
                return ProductType(parcel)
            }

            override fun newArray(size: Int): Array<ProductType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
