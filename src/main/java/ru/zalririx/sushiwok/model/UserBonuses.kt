/*
 * Holds a user's bonus data parsed by Gson: card flag, discount, gift products, promo codes and
 * balance, any of which may be absent. writeToParcel and createFromParcel must handle the fields
 * in the same order and format. Each field starts with a 0/1 presence marker, and each list also
 * stores its size before its items.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserBonuses(
        @SerializedName("has_card") val has_card: Boolean? = null,
        @SerializedName("discount") val discount: Int? = null,
        @SerializedName("products") val products: List<ProductGiftApi>? = null,
        @SerializedName("promo") val promoCodes: List<PromoCode>? = null,
        @SerializedName("balance") val balance: Int? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * For example, discount = 15 writes 1 then 15, while discount = null writes only 0, so the
     * reader knows to skip the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (has_card == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The flag is stored as an Int, 1 for true and 0 for false.
            writeInt(if (has_card) 1 else 0)
        }
        if (discount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(discount)
        }
        if (products == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Writing the size first lets createFromParcel know how many items to read back. An
            // empty list writes 1 then 0 and comes back as an empty list, not null.
            writeInt(products.size)
            products.forEach {
                // Each item writes into the same parcel, so its layout must match what
                // ProductGiftApi.CREATOR reads.
                it.writeToParcel(this, flags)
            }
        }
        if (promoCodes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(promoCodes.size)
            promoCodes.forEach {
                it.writeToParcel(this, flags)
            }
        }
        if (balance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(balance)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBonuses> = object : Parcelable.Creator<UserBonuses> {
            override fun createFromParcel(source: Parcel): UserBonuses {
                // The first readInt is the presence marker. A second Int is read only when the
                // marker is non-zero, and any non-zero value gives true.
                val has_card: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
                val discount: Int? = if (source.readInt() == 0) null else source.readInt()
                val products: List<ProductGiftApi>?
                if (source.readInt() == 0) {
                    products = null
                } else {
                    val size = source.readInt()
                    products = ArrayList()
                    for (i in 0 until size) {
                        products.add(ProductGiftApi.CREATOR.createFromParcel(source))
                    }
                }
                val promoCodes: List<PromoCode>?
                if (source.readInt() == 0) {
                    promoCodes = null
                } else {
                    val size = source.readInt()
                    promoCodes = ArrayList()
                    for (i in 0 until size) {
                        promoCodes.add(PromoCode.CREATOR.createFromParcel(source))
                    }
                }
                // Balance is read last because writeToParcel writes it last.
                val balance: Int? = if (source.readInt() == 0) null else source.readInt()
                return UserBonuses(has_card, discount, products, promoCodes, balance)
            }

            override fun newArray(size: Int): Array<UserBonuses?> {
                return arrayOfNulls(size)
            }
        }
    }
}
