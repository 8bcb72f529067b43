/*
 * Gson reads a city's working-hours and delivery blocks into this class, and read-only properties
 * derive the shown values from them. These are the minimum order sums, flags for when start and
 * end times match, and a call window built from both blocks. Each getter reads the nullable nested
 * objects afresh, so no state is cached. The call window takes the earlier start and the later
 * end, comparing "HH:mm" strings as minutes.
 */
package ru.zalririx.sushiwok.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class CityInfoResult(
    @SerializedName("worktime") private val workTime: WorkTime? = null,
    @SerializedName("delivery") val delivery: Delivery? = null,
    @SerializedName("delivery_card") private val deliveryCard: Delivery? = null,
    @SerializedName("show_cart_free_delivery") val showCartFreeDeliveryInfo: Boolean?,
    @SerializedName("show_checkout_free_delivery") val showCheckoutFreeDeliveryInfo: Boolean?
) {

    /**
     * Falls back to 0 when the delivery block is absent or its order_min is null.
     */
    val minDeliveryCart: Float
        get() = delivery?.orderMin ?: 0f

    /**
     * Null when the response has no delivery_card block.
     */
    val minDeliveryCartCard: Float?
        get() = deliveryCard?.orderMin

    val deliveryFrom: String?
        get() = delivery?.from

    val deliveryTo: String?
        get() = delivery?.to

    val is24HourCall: Boolean
        get() = is24HourDelivery || is24HourWorkTime

    /**
     * True only when both delivery bounds are non-empty and identical, for example "10:00" and
     * "10:00". An empty or missing bound gives false.
     */
    val is24HourDelivery: Boolean
        get() = delivery != null && !TextUtils.isEmpty(delivery.from) && !TextUtils.isEmpty(delivery.to) && delivery.from == delivery.to
    private val is24HourWorkTime: Boolean
        get() = workTime != null && !TextUtils.isEmpty(workTime.from) && !TextUtils.isEmpty(workTime.to) && workTime.from == workTime.to

    // Picks the earlier of the delivery and work start times ("HH:mm")
    val callTimeFrom: String?
        get() {
            var res:String? = null
            // If the delivery start is empty, the work start is returned as is, possibly null. If
            // only the work start is empty, the delivery start is used. Minutes are compared only
            // when both are present.
            res = if (TextUtils.isEmpty(delivery?.from)) {
                workTime?.from
            } else {
                if (TextUtils.isEmpty(workTime?.from)) {
                    delivery!!.from
                } else {
                    var minutes = 0
                    var minutes2 = 0
                    try {
                        // The first two characters are read as hours and everything after index 3
                        // as minutes, so "09:30" gives 570. If parsing fails, the sums built so
                        // far are kept and the rest stay 0 for the comparison below.
                        minutes = Integer.parseInt(delivery!!.from!!.substring(0, 2)) * 60
                        minutes += Integer.parseInt(delivery.from!!.substring(3))
                        minutes2 = Integer.parseInt(workTime!!.from!!.substring(0, 2)) * 60
                        minutes2 += Integer.parseInt(workTime.from!!.substring(3))
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    // A tie keeps the delivery time. Example: delivery "10:00", work "09:00" gives
                    // 600 against 540 minutes, so "09:00".
                    if (minutes2 < minutes) workTime!!.from else delivery!!.from
                }
            }
            return res
        }


    // Picks the later of the delivery and work end times ("HH:mm")
    val callTimeTo: String?
        get() {
            var res:String? = null;
            res= if (TextUtils.isEmpty(delivery?.to)) {
                workTime?.to
            } else {
                if (TextUtils.isEmpty(workTime?.to)) {
                    delivery!!.to
                } else {
                    var minutes = 0
                    var minutes2 = 0
                    try {
                        minutes = Integer.parseInt(delivery!!.to!!.substring(0, 2)) * 60
                        minutes += Integer.parseInt(delivery.to!!.substring(3))
                        minutes2 = Integer.parseInt(workTime!!.to!!.substring(0, 2)) * 60
                        minutes2 += Integer.parseInt(workTime.to!!.substring(3))
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    // A tie keeps the delivery end. Example: delivery "22:00" is 1320 and work
                    // "23:00" is 1380, so the result is "23:00".
                    if (minutes2 > minutes) workTime!!.to else delivery!!.to
                }
            }
            return res
        }

    /**
     * Gson writes these fields directly, so the private setters do not stop deserialization. The
     * same class is used for both the delivery and the delivery_card blocks.
     */
    class Delivery {
        var from: String? = null
            private set
        var to: String? = null
            private set
        @SerializedName("order_min")
        val orderMin: Float? = 0f

        @SerializedName("delivery_price")
        var deliveryPrice: String? = null
            private set

        @SerializedName("avg_delivery_time")
        var avgDeliveryTime: String? = null
            private set
    }

    /**
     * Only from and to are read here. They feed the 24-hour check and the call-window comparison.
     */
    class WorkTime {
        var from: String? = null
            private set
        var to: String? = null
            private set
    }
}
