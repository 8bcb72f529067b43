package ru.zalririx.sushiwok.model

import kotlinx.parcelize.parcelableCreator

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale
import ru.zalririx.sushiwok.R

data class ProductInOrder(
    @SerializedName("id")
    var idAsParent: Long,
    @SerializedName("product_id")
    var productId: Long,
    @SerializedName("title")
    var title: String?,
    @SerializedName("parent_id")
    var parentId: Long,
    @SerializedName("price")
    var priceInOrder: Float?,
    @SerializedName("qty")
    var qty: Int,
    @SerializedName("price_orig")
    var priceOrig: String?,
    @SerializedName("is_gift")
    var isGift: Boolean,
    @SerializedName("images")
    var images: List<Image>?,

    var orderHash: String?,

    var toppings: ArrayList<Long>?,
    var toppingsCount: ArrayList<Int>?,

    var toppingsList: ArrayList<ProductInOrder>?
) : Parcelable {

    // Lists are stored as a presence flag, the size and then the raw elements
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArrayList<Image>().apply { repeat(parcel.readInt()) { add(parcelableCreator<Image>().createFromParcel(parcel)) } },
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Long>().apply { repeat(parcel.readInt()) { add(parcel.readLong()) } },
        if (parcel.readInt() == 0) null else ArrayList<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
        if (parcel.readInt() == 0) null else ArrayList<ProductInOrder>().apply { repeat(parcel.readInt()) { add(CREATOR.createFromParcel(parcel)) } }
    )

    /**
     * Only toppingsList is checked; toppings and toppingsCount play no part, so a null or empty
     * toppingsList gives false.
     */
    fun hasToppings(): Boolean {
        return !(toppingsList == null || toppingsList!!.isEmpty())
    }

    /**
     * Returns "" when there are no toppings, otherwise the localized prefix, a space, then each
     * topping's title and qty.
     */
    fun buildToppingsString(context: Context): String {
        return if (hasToppings()) {
            val formatter = context.getString(R.string.with_toppings_formatter)
            val stringBuilder = StringBuilder()
            stringBuilder.apply {
                append(context.getString(R.string.with_toppings))
                append(" ")
                // Empty before the first entry so ", " lands only between entries: three toppings
                // give two separators.
                var separator = ""
                for (topping in toppingsList!!) {
                    append(separator)
                    // The default locale decides how qty is rendered by the formatter.
                    append(String.format(Locale.getDefault(), formatter, topping.title, topping.qty))
                    separator = ", "
                }
            }
            stringBuilder.toString()
        } else {
            ""
        }
    }

    /**
     * Field order here must match the Parcel constructor exactly; moving, adding or dropping one
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(idAsParent)
        parcel.writeLong(productId)
        parcel.writeString(title)
        parcel.writeLong(parentId)

        // A leading 0 or 1 flag keeps null apart from a real price, since a bare float cannot be
        // null.
        if (priceInOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(priceInOrder!!)
        }

        parcel.writeInt(qty)
        parcel.writeString(priceOrig)
        parcel.writeInt(if (isGift) 1 else 0)

        // Lists go as flag, size, then elements; an empty list writes flag 1 and size 0, so it
        // reads back empty, not null.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            for (image in images!!) {
                image.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(orderHash)

        if (toppings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(toppings!!.size)
            for (topping in toppings!!) {
                parcel.writeLong(topping)
            }
        }

        if (toppingsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(toppingsCount!!.size)
            for (count in toppingsCount!!) {
                parcel.writeInt(count)
            }
        }

        if (toppingsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(toppingsList!!.size)
            for (topping in toppingsList!!) {
                // Each nested topping uses this same layout recursively and is read back through
                // CREATOR.
                topping.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInOrder> {
            override fun createFromParcel(parcel: Parcel): ProductInOrder {
                return ProductInOrder(parcel)
            }

            override fun newArray(size: Int): Array<ProductInOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
