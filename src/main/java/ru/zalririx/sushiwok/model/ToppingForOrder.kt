/*
 * Holds the product id and quantity of one topping in an order, and copies them through an Android
 * Parcel. Each field carries a CodingValue annotation with the key name used for it as a
 * UrlEncodedSignedObject.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

class ToppingForOrder(@field:CodingValue(encoded = "product_id") val productId: Long,
                      @field:CodingValue(encoded = "qty") val qty: Int) : Parcelable, UrlEncodedSignedObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(productId)
            writeInt(qty)
        }
    }

    /**
     * The companion object is itself the CREATOR, so the outer class gets the static CREATOR field
     * Parcelable needs. It reads the Long and then the Int, in the order writeToParcel writes
     * them.
     */
    companion object CREATOR : Parcelable.Creator<ToppingForOrder> {
        override fun createFromParcel(parcel: Parcel) = ToppingForOrder(parcel.readLong(), parcel.readInt())
        override fun newArray(size: Int): Array<ToppingForOrder?> = arrayOfNulls(size)
    }
}
