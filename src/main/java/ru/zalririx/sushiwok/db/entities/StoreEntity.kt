/*
 * Converts stores between the Store model and StoreEntity, keeping opening hours only as a
 * WeekSchedule. The companion's convertToEntity builds that schedule from whichever of the model's
 * three hour sources is set. convertToModel returns it as schedule and leaves workTimeFrom,
 * workTimeTo and workTime null, so a round trip moves every form of hours into schedule.
 */
package ru.zalririx.sushiwok.db.entities

import ru.zalririx.sushiwok.db.util.EntityModelConverter
import ru.zalririx.sushiwok.db.util.ModelEntityConverter
import ru.zalririx.sushiwok.extensions.DateUtil
import ru.zalririx.sushiwok.model.Store
import ru.zalririx.sushiwok.util.DayInSchedule
import ru.zalririx.sushiwok.util.WeekSchedule

data class StoreEntity(
    var id: Long,
    var image: String?,
    var cityId: Int,
    var address: String?,
    val latitude: Double,
    val longitude: Double,
    var phone: String?,
    var pickupBeforeClose: String,
    var cookingTime: String,
    var schedule: WeekSchedule?
) : EntityModelConverter<Store> {

    override fun convertToModel(): Store {
        return Store(
            id = id,
            image = image,
            cityId = cityId,
            address = address,
            latitude = latitude,
            longitude = longitude,
            phone = phone,
            workTimeFrom = null,
            workTimeTo = null,
            pickupBeforeClose = pickupBeforeClose,
            cookingTime = cookingTime,
            workTime = null,
            schedule = schedule
        )
    }

    companion object : ModelEntityConverter<StoreEntity, Store> {

        /**
         * If the model has none of the three hour sources, the entity's schedule is null.
         */
        override fun convertToEntity(model: Store): StoreEntity = StoreEntity(
            id = model.id,
            image = model.image,
            cityId = model.cityId,
            address = model.address,
            latitude = model.latitude,
            longitude = model.longitude,
            phone = model.phone,
            pickupBeforeClose = model.pickupBeforeClose,
            cookingTime = model.cookingTime,
            schedule = model.getScheduleFrom()
        )

        // Prefers an explicit schedule, then one interval for every day, then per-day work times
        // (days without both times become week-ends).
        private fun Store.getScheduleFrom(): WeekSchedule? {
            // An explicit schedule wins even when work times are also set.
            return if (schedule != null) {
                schedule
            } else if (workTimeFrom != null && workTimeTo != null) {
                val dayInterval = DayInSchedule.DayInterval(
                    fromMs = DateUtil.timeMillisOf(workTimeFrom),
                    untilMs = DateUtil.timeMillisOf(workTimeTo)
                )
                // Seven references to one interval, one per weekday, built from a single pair of
                // converted times.
                val forAllDays = MutableList(7) { dayInterval }
                WeekSchedule(forAllDays)
            } else if (workTime != null) {
                // Produces one entry per element of workTime, so the schedule's length follows
                // that list rather than being fixed at seven. A null element, or one missing
                // either time, becomes WeekEnd.
                WeekSchedule(workTime!!.map { workTime ->
                    if (workTime?.workTimeFrom != null && workTime.workTimeTo != null) {
                        DayInSchedule.DayInterval(
                            fromMs = DateUtil.timeMillisOf(workTime.workTimeFrom),
                            untilMs = DateUtil.timeMillisOf(workTime.workTimeTo)
                        )
                    } else DayInSchedule.WeekEnd
                })
            } else null
        }
    }
}
