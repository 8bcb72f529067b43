package ru.zalririx.sushiwok.db.converters

import androidx.room.TypeConverter
import ru.zalririx.sushiwok.db.entities.ProductGiftEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates are stored as text in ProductGiftEntity.DATE_PATTERN. A null value, or text in any other
 * form, reads back as null.
 */
object StringDateConverter {
    @TypeConverter
    @JvmStatic
    fun stringToDate(string: String?): Date? = string?.let {
        try {
            SimpleDateFormat(ProductGiftEntity.DATE_PATTERN, Locale.US).parse(it)
        } catch (e: ParseException) {
            null
        }
    }

    @TypeConverter
    @JvmStatic
    fun dateToString(date: Date?): String? =
        date?.let { SimpleDateFormat(ProductGiftEntity.DATE_PATTERN, Locale.US).format(it) }
}
