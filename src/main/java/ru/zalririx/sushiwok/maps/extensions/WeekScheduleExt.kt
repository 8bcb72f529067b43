/*
 * Turns a WeekSchedule into info-window text for the current moment, using the entry that
 * scheduleFor returns for now. An around-the-clock interval gives one localized string. Any other
 * interval gives the from-label, start time, until-label and end time at minute precision, with
 * only the two labels tinted in the subtitle theme colour. A non-interval entry, or an exception
 * while formatting, falls through to an empty builder.
 */
package ru.zalririx.sushiwok.maps.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.Calendar
import ru.zalririx.sushiwok.R
import ru.zalririx.sushiwok.extensions.getColorFromAttr
import ru.zalririx.sushiwok.util.DayInSchedule.DayInterval
import ru.zalririx.sushiwok.util.WeekSchedule

fun WeekSchedule.toInfoWindow(context: Context): SpannableStringBuilder {

	val whenOpen = Calendar.getInstance().let { cal ->
		scheduleFor(cal)
	}
	if (whenOpen is DayInterval) {

		if (whenOpen.isAroundTheClock)
			return SpannableStringBuilder().apply {
				val text = context.getString(R.string.store_around_the_clock)
				append(text)
			}

		try {

			val from   = whenOpen.fromTimeString(DayInterval.Precision.MINUTES)
			val until  = whenOpen.untilTimeString(DayInterval.Precision.MINUTES)

			val win_from  = context.getString(R.string.map_info_win_from)
			val win_until = context.getString(R.string.map_info_win_to)

			return SpannableStringBuilder().apply {
				val colorFrom  = context.getColorFromAttr(R.attr.appColorSubtitleText)
				val spanFrom   = ForegroundColorSpan(colorFrom)
				val spanUntill = ForegroundColorSpan(colorFrom)

				// "{things}"
				// *-------------*-------------*
				// ^             ^             ^
				// 0      length of "{things}" len+length of "{things2}"
				append("$win_from $from ")
				// The second label starts here: with a from-label "a" and time "10:00", the first
				// part "a 10:00 " is 8 characters long, so the until-label starts at 8.
				val till_start = length
				append("$win_until $until")

				// Подсвечиваются только подписи "с" и "до", время остаётся обычным цветом
				val fromRange  = 0..win_from.length
				val untilRange = till_start..(till_start+win_until.length)
				// endInclusive is passed as the span's exclusive end, so each tint covers only the
				// label's characters.
				setSpan(spanFrom, fromRange.start, fromRange.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
				setSpan(spanUntill, untilRange.start, untilRange.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			}

		} catch (e: Exception) { }
	}

	return SpannableStringBuilder()
}
