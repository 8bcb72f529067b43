/*
 * Holds a gift product with quantity and optional expiry string, decoded from and encoded to
 * signed requests and passed between Android components as a Parcelable.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import ru.zalririx.sushiwok.net.base.request.signing.CodingValue
import ru.zalririx.sushiwok.net.base.request.signing.UrlEncodedSignedObject

data class ProductGiftApi(
  @CodingValue(decoded = "product_id", encoded = "product_id") val productId: Long,
  @CodingValue(decoded = "qty", encoded = "qty") val quantity: Int,
  @CodingValue(decoded = "expires") val expirationDate: String? = null
) : Parcelable, UrlEncodedSignedObject {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeLong(productId)
    writeInt(quantity)
    writeString(expirationDate)
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ProductGiftApi> {

      // Reads in exactly the order writeToParcel writes: long id, int quantity, then nullable
      // string; reordering either side misreads the parcel.
      override fun createFromParcel(parcel: Parcel) = ProductGiftApi(
          // Order does matter!
          parcel.readLong(),
          parcel.readInt(),
          parcel.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<ProductGiftApi>(size)
    }
  }
}
