/*
 * Lets the user pick an order date and time through platform or Material dialogs and keeps the
 * chosen moment in mDate. Each change is reported to a delegate held through a WeakReference. The
 * allowed date range comes from the delegate's updateMinMaxDate: it is read at construction, when
 * the lifecycle owner starts and again just before a date dialog opens, so the range is refreshed
 * whenever the delegate is still alive. A date pick or a time pick changes only its own fields on
 * a copy of the current value, or of now when none is set. The result is then stored and the
 * delegate is notified, and closing any dialog also notifies it.
 */
package ru.zalririx.sushiwok.ui.fragments.order.datetimepicker

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import ru.zalririx.sushiwok.extensions.startOfDay
import ru.zalririx.sushiwok.extensions.toCalendar

class DateTimeOrderPicker(delegate: OnDateTimeOrderPicker) : DateTimeOrderPickerInterface,
    DefaultLifecycleObserver {

    /**
     * Null until setDate or a picker sets it; _date then falls back to the current moment.
     */
    private var mDate: Calendar? = null
    private var mDateInterval: Pair<Date, Date>
    /**
     * Held weakly so the picker does not keep the delegate reachable; once it is gone, every
     * delegate call is skipped and the last known range stays in use.
     */
    private var mDelegate: WeakReference<OnDateTimeOrderPicker>

    init {
        mDelegate = WeakReference(delegate)
        // Reads the range once through the strong constructor argument, so mDateInterval always
        // has a value.
        mDateInterval = delegate.updateMinMaxDate()
    }

    /**
     * These overrides, like onDestroy, onPause, onResume and onStop below, only call the default
     * behaviour; onStart is the only one that does work.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Returns mDate itself when it is set, so onDateSet and onTimeSet copy its time before
     * changing fields.
     */
    private val _date: Calendar
        get() = mDate ?: Calendar.getInstance()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mDelegate.get()?.updateMinMaxDate()?.let {
            mDateInterval = it
        }
    }

    /**
     * Keeps the time of day and replaces the date; the month is zero-based as the pickers deliver
     * it. Example: a current value of 3 Jan 14:30:45 and a pick of 5 Feb give 5 Feb 14:30:00.
     */
    private fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar =
            Calendar.getInstance().apply { time = _date.time }
        with(calendar) {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, monthOfYear)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.SECOND, 0)
        }
        // Stored before the delegate is notified, so a delegate that calls getDate sees the new
        // value.
        mDate = calendar
        mDelegate.get()?.onDateTimeSelected(calendar)
    }

    /**
     * Keeps the date and replaces hour and minute: 9:05 picked on 5 Feb gives 5 Feb 09:05:00.
     */
    private fun onTimeSet(hourOfDay: Int, minute: Int) {
        val calendar =
            Calendar.getInstance().apply { time = _date.time }
        with(calendar) {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        mDate = calendar
        mDelegate.get()?.onDateTimeSelected(calendar)
    }

    override fun getDate(): Calendar? {
        return mDate
    }

    /**
     * Setting null makes the next dialog start from the current moment again.
     */
    override fun setDate(date: Calendar?) {
        mDate = date
    }

    override fun showDatePicker(context: Context) {
        val calendar = _date
        val datePickerDialog = DatePickerDialog(
            context,
            { _, year, monthOfYear, dayOfMonth ->
                onDateSet(year, monthOfYear, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Refreshes the range right before the limits are applied; both bounds are set as epoch
        // milliseconds.
        mDelegate.get()?.updateMinMaxDate()?.let {
            mDateInterval = it
        }

        datePickerDialog.datePicker.minDate = mDateInterval.first.time
        datePickerDialog.datePicker.maxDate = mDateInterval.second.time
        // Reported whichever way the dialog closes.
        datePickerDialog.setOnDismissListener {
            mDelegate.get()?.onDismissDialog()
        }
        datePickerDialog.show()
    }

    override fun showTimePicker(context: Context) {
        val calendar = _date
        // Uses a 24-hour clock; no range limit applies to the time.
        val timePickerDialog = TimePickerDialog(
            context,
            { _, hourOfDay, minute ->
                onTimeSet(hourOfDay, minute)
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        )
        timePickerDialog.setOnDismissListener {
            mDelegate.get()?.onDismissDialog()
        }
        timePickerDialog.show()
    }

    /**
     * Shows nothing unless the context is an AppCompatActivity, because a fragment manager is
     * needed to show the dialog.
     */
    private fun showMaterialDatePicker(context: Context) {
        (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
            mDelegate.get()?.updateMinMaxDate()?.let {
                mDateInterval = it
            }
            val builder = MaterialDatePicker.Builder.datePicker()
            // The lower bound is moved to the start of its day so the first allowed day stays
            // selectable even when the minimum falls mid-day. Example: a minimum of 3 Jan 15:00
            // becomes 3 Jan 00:00. The upper bound is used as given, and the validator gets the
            // same two values.
            val constraints = CalendarConstraints.Builder()
                .setStart(mDateInterval.first.startOfDay.time)
                .setEnd(mDateInterval.second.time)
                .setValidator(
                    DateValidator(
                        mDateInterval.first.startOfDay.time, mDateInterval.second.time
                    )
                )
                .build()
            with(builder) {
                setSelection(_date.time.time)
                setCalendarConstraints(constraints)
            }
            val dateDialog = builder.build()

            dateDialog.addOnPositiveButtonClickListener {
                // Only year, month and day are passed on, so the time of day in the current value
                // is kept.
                val cal = Date(it).toCalendar
                onDateSet(
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                )
            }
            dateDialog.addOnDismissListener {
                mDelegate.get()?.onDismissDialog()
            }
            dateDialog.show(fragmentManager, "time_picker_dialog")
        }
    }

    private fun showMaterialTimePicker(context: Context) {
        (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
            val calendar = _date

            // Starts at the current hour and minute on a 24-hour clock.
            val picker =
                MaterialTimePicker.Builder().setHour(calendar.get(Calendar.HOUR_OF_DAY))
                    .setMinute(calendar.get(Calendar.MINUTE))
                    .setTimeFormat(TimeFormat.CLOCK_24H)
                    .build()
            picker.addOnPositiveButtonClickListener {
                onTimeSet(picker.hour, picker.minute)
            }
            picker.addOnDismissListener {
                mDelegate.get()?.onDismissDialog()
            }
            picker.show(fragmentManager, "time_picker_dialog")
        }
    }

    /**
     * Marks calendar days as selectable for the Material picker; it is Parcelable so the
     * constraints can be written to a Parcel and read back.
     */
    private class DateValidator(
        private val start: Long,
        private val end: Long
    ) : CalendarConstraints.DateValidator, Parcelable {

        override fun isValid(date: Long): Boolean {
            // Inclusive at both ends: a day is valid when start is at most date and date is at
            // most end.
            return end >= date && date >= start
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * createFromParcel reads the values back in this same order: start, then end.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(start)
            dest.writeLong(end)
        }

        companion object CREATOR : Parcelable.Creator<DateValidator> {
            override fun createFromParcel(parcel: Parcel): DateValidator {
                return DateValidator(
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DateValidator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
