/*
 * Order models an order as it arrives in JSON (Gson field names) and as it travels between Android
 * components as a Parcelable. Identity rests on the hash string: equals and hashCode use only it,
 * while equalityId also folds in status. Sorting parses createdAt with the per-instance formatter
 * and puts the newest orders first. The process methods rewrite items in place: they drop cutlery,
 * stamp the order hash, fill productsIds and attach toppings (items with a non-zero parentId) to
 * the item whose idAsParent matches. writeToParcel and CREATOR must keep the same field order,
 * with a 0/1 int flag before each nullable number, address, items and productsIds.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import android.util.LongSparseArray
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ru.zalririx.sushiwok.domain.order.OrderReceivingType
import ru.zalririx.sushiwok.util.Equatable
import ru.zalririx.sushiwok.util.Logger
import ru.zalririx.sushiwok.util.hashValue
import ru.zalririx.sushiwok.util.serialization.Transient

/**
 * equals and hashCode are written out below, so the data-class versions are not used for them.
 * copy() still builds a new instance, and that instance gets its own fresh inputDf.
 */
data class Order(
        @SerializedName("hash") val hash: String = EMPTY_ORDER_HASH,
        @SerializedName("name") val name: String? = null,
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("total") val total: Float? = null,
        @SerializedName("total_dlv") val deliveryCost: Float? = null,
        @SerializedName("status_id") val statusId: Int? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("payment_type") val paymentType: String? = null,
        @SerializedName("is_pickup") val isPickup: Boolean = false,
        @SerializedName("delivery_date") val deliveryDate: String? = null,
        @SerializedName("delivery_date_last") val deliveryDateLast: String? = null,
        @SerializedName("payment_status") val paymentStatus: Int? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("store_address") val storeAddress: String? = null,
        @SerializedName("address") var address: Address? = null,
        @SerializedName("cutlery_qty") var cutleryQty: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("items") var items: ArrayList<ProductInOrder>? = null,
        var productsIds: ArrayList<Long>? = null
) : Comparable<Order>, Parcelable, Equatable {

    /**
     * Kept per instance because SimpleDateFormat holds mutable state. It is not parcelled and is
     * rebuilt on every construction, using the device locale. Not part of the JSON form.
     */
    @Transient
    val inputDf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Compares createdAt with the moment two calendar months before now. If createdAt is null,
     * orderCal stays at the current time, so the result is false. An order created three months
     * ago gives true, and one from last week gives false.
     */
    val isOlderThanTwoMonths: Boolean
        get() {
            // Calendar.add clamps the day of month, so going back two months from the 31st lands
            // on the last day of the target month.
            val twoMonthsAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }
            val orderCal = Calendar.getInstance()
            try {
                createdAt?.let {
                    inputDf.parse(it)?.let { date -> orderCal.time = date }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A createdAt that cannot be parsed counts as not older, so the order is treated
                // like a recent one.
                return false
            }
            return orderCal.timeInMillis < twoMonthsAgo.timeInMillis
        }

    /**
     * Builds a fresh value on each read from isPickup, passing statusId, or -1 when statusId is
     * null.
     */
    val receivingType: OrderReceivingType
        get() {
            return if (isPickup) {
                OrderReceivingType.Pickup(statusId ?: -1)
            } else {
                OrderReceivingType.Delivery(statusId ?: -1)
            }
        }

    /**
     * Unlike equals, this changes when status changes, so two orders with the same hash can differ
     * here.
     */
    override val equalityId: Int
        get() = hashValue(hash, status)

    override fun equals(other: Any?): Boolean {
        // Only hash is compared, so two orders with the same hash but different contents count as
        // equal.
        return other is Order && hash == other.hash
    }

    override fun hashCode(): Int {
        return hash.hashCode()
    }

    /**
     * Sorts newest first. An order without createdAt sorts ahead of one that has it.
     */
    override fun compareTo(other: Order): Int {
        if (createdAt == null) return if (other.createdAt == null) 0 else -1
        if (other.createdAt == null) return 1
        // The elvis only covers a null result; a createdAt the formatter rejects throws
        // ParseException out of compareTo.
        val thisDate = inputDf.parse(createdAt) ?: return -1
        val thatDate = inputDf.parse(other.createdAt) ?: return 1
        // Newer orders come first
        val compared = when {
            // Example: this order at 12:00 and the other at 10:00 on the same day give -1, so this
            // order sorts first.
            thisDate.after(thatDate) -> -1
            thatDate.after(thisDate) -> 1
            else -> 0
        }
        // Logs every comparison, so sorting a list of n orders logs about n·log n lines.
        Logger.debug(message = "Order: thisDate=$thisDate, thatDate=$thatDate, compared=$compared")
        return compared
    }

    /**
     * Drops items with productId Product.CUTLERY_ID, stamps the rest with this order's hash and lists their
     * idAsParent. If items is null, productsIds is left unchanged.
     */
    fun processCutleryAndHash() {
        if (items != null) {
            // Rebuilt on each call, so calling this again gives a fresh list instead of adding
            // duplicates.
            productsIds = arrayListOf()
            val iterator = items!!.iterator()
            while (iterator.hasNext()) {
                val product = iterator.next()
                if (product.productId == Product.CUTLERY_ID) {
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // walking items.
                    iterator.remove()
                } else {
                    product.orderHash = hash
                    productsIds!!.add(product.idAsParent)
                }
            }
        }
    }

    /**
     * Works in two passes. The first removes every item with a non-zero parentId from items and
     * groups those items by parentId. The second gives each group to the remaining item whose
     * idAsParent equals the key. Example: [A(idAsParent 5), T1(parent 5), T2(parent 5)] becomes
     * [A], with A.toppingsList = [T1, T2]. A topping whose parent is not in items is removed and
     * attached to nothing. Cutlery, orderHash and productsIds are not touched.
     */
    fun processToppings() {
        if (items != null) {            //Select toppings(or Extras)
            val toppingsList = LongSparseArray<ArrayList<ProductInOrder>>()    // Key = parent product ID, value = its toppings
            var iterator: MutableIterator<ProductInOrder> = items!!.iterator()
            var product: ProductInOrder
            while (iterator.hasNext()) {
                product = iterator.next()
                if (product.parentId != 0L) {
                    // The first topping seen for a parent creates its list, and later ones are
                    // appended, so the original order of items is kept.
                    if (toppingsList[product.parentId] == null)
                        toppingsList.put(product.parentId, arrayListOf(product))
                    else
                        toppingsList[product.parentId]?.add(product)
                    iterator.remove()
                }
            }
            // Nested loops cost (number of parents with toppings) × (items left), and several
            // items with the same idAsParent would all share one list.
            for (i in 0 until toppingsList.size()) {
                iterator = items!!.iterator()
                while (iterator.hasNext()) {
                    product = iterator.next()
                    if (product.idAsParent == toppingsList.keyAt(i)) {
                        product.toppingsList = toppingsList[product.idAsParent]
                    }
                }
            }
        }
    }

    /**
     * Does in one pass what processCutleryAndHash and processToppings do, and also records topping
     * ids and quantities. Unlike processCutleryAndHash, productsIds gets only top-level items,
     * because toppings are taken out first. The three arrays per parent stay index-aligned: for
     * T1(id 7, qty 2) and T2(id 9, qty 1) under parent 5, toppings = [7, 9], toppingsCount = [2,
     * 1] and toppingsList = [T1, T2].
     */
    fun processCutleryToppingsAndHash() {
        if (items != null) {
            val toppings = LongSparseArray<ArrayList<Long>>()            //Extras (IDs)
            val toppingsCount = LongSparseArray<ArrayList<Int>>()            //Extras (Count list)
            val toppingsList = LongSparseArray<ArrayList<ProductInOrder>>()    // Key = parent product ID, value = its toppings

            productsIds = arrayListOf()                        //List parent IDs (products)

            //Collect toppings by parent and the parent IDs list
            val iterator = items!!.iterator()
            var product: ProductInOrder
            while (iterator.hasNext()) {
                product = iterator.next()
                // Set before the cutlery check, so dropped items are stamped too.
                product.orderHash = hash
                if (product.productId == Product.CUTLERY_ID) {
                    iterator.remove()
                } else {
                    if (product.parentId != 0L) {
                        if (toppings[product.parentId] == null) {
                            toppings.put(product.parentId, arrayListOf(product.productId))
                            toppingsCount.put(product.parentId, arrayListOf(product.qty))
                            toppingsList.put(product.parentId, arrayListOf(product))
                        } else {
                            toppings[product.parentId]?.add(product.productId)
                            toppingsCount[product.parentId]?.add(product.qty)
                            toppingsList[product.parentId]?.add(product)
                        }
                        iterator.remove()
                    } else {
                        // Only items with parentId 0 reach this line, so productsIds never holds
                        // topping ids.
                        productsIds!!.add(product.idAsParent)
                    }
                }
            }

            //Set extras for parents
            for (i in 0 until toppings.size()) {
                for (parent in items!!) {
                    if (parent.idAsParent == toppings.keyAt(i)) {
                        // Each matching parent gets the same list instances that are stored in the
                        // arrays, not copies.
                        parent.toppings = toppings[parent.idAsParent]
                        parent.toppingsCount = toppingsCount[parent.idAsParent]
                        parent.toppingsList = toppingsList[parent.idAsParent]
                    }
                }
            }
        }
    }

    fun isEmpty(): Boolean {
        // An order counts as empty exactly when its hash is still the constructor default.
        return hash == EMPTY_ORDER_HASH
    }

    override fun toString(): String {
        return "Order(hash=$hash, name=$name, phone=$phone, total=$total, deliveryCost=$deliveryCost, statusId=$statusId, createdAt=$createdAt, paymentType=$paymentType, isPickup=$isPickup, deliveryDate=$deliveryDate, deliveryDateLast=$deliveryDateLast, paymentStatus=$paymentStatus, status=$status, storeAddress=$storeAddress, address=$address, cutleryQty=$cutleryQty, email=$email, items=$items, productsIds=$productsIds)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here is read back in the same position by CREATOR.createFromParcel, so adding,
     * removing or reordering a field means changing both places. Each nullable number or object is
     * preceded by an int flag: 0 means null and nothing follows, 1 means the value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hash)
        parcel.writeString(name)
        parcel.writeString(phone)
        if (total == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeFloat(total)
        }
        if (deliveryCost == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeFloat(deliveryCost)
        }
        if (statusId == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(statusId)
        }
        parcel.writeString(createdAt)
        parcel.writeString(paymentType)
        parcel.writeInt(if (isPickup) 1 else 0)
        parcel.writeString(deliveryDate)
        parcel.writeString(deliveryDateLast)
        if (paymentStatus == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(paymentStatus)
        }
        parcel.writeString(status)
        parcel.writeString(storeAddress)
        if (address == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            // Address writes its fields inline, and Address.CREATOR.createFromParcel reads them
            // back in the same stream.
            address!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(cutleryQty)
        parcel.writeString(email)
        if (items == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many ProductInOrder
            // records to read.
            parcel.writeInt(items!!.size)
            for (item in items!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (productsIds == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(productsIds!!.size)
            for (productsId in productsIds!!) {
                parcel.writeLong(productsId)
            }
        }
    }

    companion object {

        /**
         * Default hash that isEmpty checks for.
         */
        private const val EMPTY_ORDER_HASH = "-1"

        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                // Arguments are positional and are read in exactly the order writeToParcel wrote
                // them. hash is written from a non-null String, which is why the first read is
                // asserted non-null. In each list branch, the count read for the range is taken
                // once, before its loop starts.
                return Order(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readFloat(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ArrayList<ProductInOrder>().apply { for (i in 0 until parcel.readInt()) { add(ProductInOrder.CREATOR.createFromParcel(parcel)) } },
                        if (parcel.readInt() == 0) null else ArrayList<Long>().apply { for (i in 0 until parcel.readInt()) { add(parcel.readLong()) } }
                )
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
