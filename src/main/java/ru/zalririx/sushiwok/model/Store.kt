/*
 * Holds one store as read from JSON by Gson, plus a few values and checks derived from its raw
 * fields. Stores are ordered by address. A missing phone can be filled in from the city's phone.
 * isWorkingOn tests a moment against the store's WeekSchedule, using the pickup-before-close
 * margin and the cooking time to narrow each day's hours.
 */
package ru.zalririx.sushiwok.model

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import ru.zalririx.sushiwok.AppConstants
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.extensions.addingTimeInterval
import ru.zalririx.sushiwok.extensions.copy
import ru.zalririx.sushiwok.extensions.dayBefore
import ru.zalririx.sushiwok.extensions.startOfDay
import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.WeekSchedule

data class Store(
        @SerializedName("id")
        var id: Long,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("city_id")
        var cityId: Int,
        @SerializedName("store_name_site")
        var address: String? = null,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("longitude")
        var longitude: Double,
        @SerializedName("phone")
        var phone: String? = null,
        @SerializedName("worktime_from")
        var workTimeFrom: String? = null,
        @SerializedName("worktime_to")
        var workTimeTo: String? = null,
        @SerializedName("pickup_before_close")
        var pickupBeforeClose: String,
        @SerializedName("cooking_time")
        var cookingTime: String,
        @SerializedName("worktime")
        val workTime: List<StoreSchedule>? = null,
        @SerializedName("schedule")
        var schedule: WeekSchedule? = null
) : Comparable<Store> {

    /**
     * A value of "00:00" or a blank string falls back to the app-wide default; any other value is
     * converted by DateUtil.timeMillisOf.
     */
    val pickupBeforeCloseMs get() = if (pickupBeforeClose == "00:00" || pickupBeforeClose.isBlank()) {
        AppConstants.DEFAULT_PICKUP_BEFORE_CLOSE_MS
    } else {
        DateUtil.timeMillisOf(pickupBeforeClose)
    }

    data class StoreSchedule(
            @SerializedName("day")
            val day: Int? = null,
            @SerializedName("worktime_from")
            val workTimeFrom: String? = null,
            @SerializedName("worktime_to")
            val workTimeTo: String? = null
    )

    /**
     * Stores with no address sort after those with one, two null addresses compare as equal, and
     * two present addresses compare as strings.
     */
    override fun compareTo(other: Store): Int =
            address?.let { myAddress ->
                other.address?.let { otherAddress ->
                    myAddress compareTo otherAddress
                } ?: -1
            } ?: if (other.address == null) 0 else 1

    /**
     * Only fills the phone when the store has none, that is null or empty; a null city phone
     * changes nothing.
     */
    fun setPhoneIfNeeded(cityPhone: String?) {
        cityPhone ?: return
        if (phone.isNullOrEmpty()) phone = cityPhone
    }

    /**
     * Returns false when there is no schedule. Otherwise it first checks whether yesterday's hours
     * run past midnight into the chosen moment, then checks today's hours.
     */
    fun isWorkingOn(chosenDate: Calendar): Boolean {
        val schedule = this.schedule ?: return false

        val timeToCook = DateUtil.timeMillisOf(cookingTime)

        //check if previous day was an all-nighter
        val now = chosenDate.copy
        val previousDay = chosenDate.copy.dayBefore.startOfDay

        schedule.scheduleFor(previousDay).let {
            if (it is DayInSchedule.DayInterval) {
                // For example, yesterday open from 20:00 for 8 hours with a 30-minute margin gives
                // a cutoff of 03:30 on the chosen day, so 02:00 counts as working.
                val close = previousDay.copy.addingTimeInterval(it.fromMs + it.durationMs - pickupBeforeCloseMs)
                if (now <= close) return true
            }
        }

        // check today
        val currentDay = chosenDate.copy.startOfDay
        schedule.scheduleFor(now).let {
            if (it is DayInSchedule.DayInterval) {
                // Opening is pushed back by the cooking time and closing brought forward by the
                // margin. For example, 10:00 for 12 hours with 40 minutes cooking and a 30-minute
                // margin gives 10:40 to 21:30.
                val open = currentDay.copy.addingTimeInterval(it.fromMs + timeToCook)
                val close = currentDay.copy.addingTimeInterval(it.fromMs + it.durationMs - pickupBeforeCloseMs)

                if (now >= open && now <= close) return true
            }
        }

        return false
    }
}
