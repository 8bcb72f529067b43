/*
 * Callbacks to the picker's owner: a new selection, a closed dialog, and the allowed date range.
 */
package ru.zalririx.sushiwok.ui.fragments.order.datetimepicker

import java.util.Calendar
import java.util.Date

interface OnDateTimeOrderPicker {
    fun onDateTimeSelected(cal: Calendar?)
    fun onDismissDialog()
    fun updateMinMaxDate(): Pair<Date, Date>
}
