/*
 * Operations for opening the date or time dialog and reading or replacing the chosen moment.
 */
package ru.zalririx.sushiwok.ui.fragments.order.datetimepicker

import android.content.Context
import java.util.Calendar

interface DateTimeOrderPickerInterface {

    fun showDatePicker(context: Context)
    fun showTimePicker(context: Context)

    fun getDate(): Calendar?
    fun setDate(date: Calendar?)
}
