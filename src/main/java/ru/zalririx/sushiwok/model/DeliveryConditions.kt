/*
 * Holds a delivery's payment options, prices and timing. Gson fills it from the JSON keys in the
 * annotations, and it travels between Android components as a Parcelable. getDeliveryNotifications
 * reads each raw notification's params and type to build typed change notices. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and encoding: each Boolean as
 * an int, and each nullable field as a 0/1 presence flag, followed by its value only when present.
 */
package ru.zalririx.sushiwok.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryConditions(

	@field:SerializedName("cash")
	val isCash: Boolean,

	@field:SerializedName("card_courier")
	val isCardCourier: Boolean,

	@field:SerializedName("card_online")
	val isCardOnline: Boolean,

	@field:SerializedName("is_google_pay")
	var isGooglePay: Boolean,

	@field:SerializedName("delivery_price")
	val deliveryPrice: Float? = null,

	@field:SerializedName("avg_delivery_time")
	val avgDeliveryTime: Int? = null,

	@field:SerializedName("store_id")
	var storeId: Long? = null,

	@field:SerializedName("order_min_price")
	val orderMinPrice: Float? = null,

	@field:SerializedName("pickup")
	val pickup: Boolean? = null,

	@field:SerializedName("cost_with_card")
	val costWithCard: Float? = null,

	@field:SerializedName("cost_without_card")
	val costWithoutCard: Float? = null,

	@field:SerializedName("notify")
	val notifications: List<DeliveryNotification>? = null,

	@field:SerializedName("zero_min_order")
	val orderMinFreeDelivery: Float? = null

) : Parcelable {

	/**
	 * Each notification yields at most one result. Entries whose params hold neither token, or
	 * whose type is neither lowId nor hightId, are dropped, and a null notifications list gives an
	 * empty list. Example: params ["cost", "cost_with_card"] with type 2 give LowConditions(Both).
	 */
	fun getDeliveryNotifications(): List<DeliveryChangeNotification> {
		val result = mutableListOf<DeliveryChangeNotification>()
		notifications?.forEach { notification ->
			val target = when {
				// The check for both tokens must come first, because either single-token branch
				// would also match a list that holds both.
				notification.params.containsAll(listOf(costToken, costWithCardToken)) ->
					DeliveryChangeTraget.Both
				notification.params.contains(costToken) ->
					DeliveryChangeTraget.Cost
				notification.params.contains(costWithCardToken) ->
					DeliveryChangeTraget.CostWithCard
				else ->
					null
			}
			if (target != null) {
				when (notification.type) {
					lowId ->
						DeliveryChangeNotification.LowConditions(target)
					hightId ->
						DeliveryChangeNotification.HighConditions(target)
					else ->
						null
				}?.let(result::add)
			}
		}
		return result.toList()
	}

	companion object {
		const val costToken = "cost"
		const val costWithCardToken = "cost_with_card"
		const val hightId = 1
		const val lowId = 2

		@JvmField
		val CREATOR: Parcelable.Creator<DeliveryConditions> = object : Parcelable.Creator<DeliveryConditions> {
			// Reads in exactly the order writeToParcel writes. Every nullable value is preceded by
			// its flag int, so reordering either side shifts every later read.
			override fun createFromParcel(source: Parcel) = DeliveryConditions(
				isCash = source.readInt() != 0,
				isCardCourier = source.readInt() != 0,
				isCardOnline = source.readInt() != 0,
				isGooglePay = source.readInt() != 0,
				deliveryPrice = if (source.readInt() == 0) null else source.readFloat(),
				avgDeliveryTime = if (source.readInt() == 0) null else source.readInt(),
				storeId = if (source.readInt() == 0) null else source.readLong(),
				orderMinPrice = if (source.readInt() == 0) null else source.readFloat(),
				pickup = if (source.readInt() == 0) null else source.readInt() != 0,
				costWithCard = if (source.readInt() == 0) null else source.readFloat(),
				costWithoutCard = if (source.readInt() == 0) null else source.readFloat(),
				notifications = if (source.readInt() == 0) null else mutableListOf<DeliveryNotification>().apply {
					// The count written ahead of the items tells how many DeliveryNotification
					// records to read back.
					repeat(source.readInt()) {
						add(DeliveryNotification.CREATOR.createFromParcel(source))
					}
				},
				orderMinFreeDelivery = if (source.readInt() == 0) null else source.readFloat()
			)

			override fun newArray(size: Int): Array<DeliveryConditions?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			writeInt(if (isCash) 1 else 0)
			writeInt(if (isCardCourier) 1 else 0)
			writeInt(if (isCardOnline) 1 else 0)
			writeInt(if (isGooglePay) 1 else 0)

			// A flag of 0 alone stands for null, and a flag of 1 is followed by the value: a price
			// of 150 is written as 1, then 150.0.
			if (deliveryPrice == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeFloat(deliveryPrice)
			}

			if (avgDeliveryTime == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(avgDeliveryTime)
			}

			if (storeId == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeLong(storeId!!)
			}

			if (orderMinPrice == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeFloat(orderMinPrice)
			}

			if (pickup == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// When present, pickup takes two ints: the presence flag, then the Boolean as 1 or
				// 0.
				writeInt(if (pickup) 1 else 0)
			}

			if (costWithCard == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeFloat(costWithCard)
			}

			if (costWithoutCard == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeFloat(costWithoutCard)
			}

			if (notifications == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The size goes ahead of the items so createFromParcel knows how many records to
				// read.
				writeInt(notifications.size)
				notifications.forEach { it.writeToParcel(this, flags) }
			}

			if (orderMinFreeDelivery == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeFloat(orderMinFreeDelivery)
			}
		}
	}
}
