package com.norvelin.sdk.client.data.local.converters

import androidx.room.TypeConverter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each instance owns its formatter, since SimpleDateFormat keeps mutable state between calls.
 */
class DateConverter {
    /**
     * Uses the default zone and locale, and the trailing Z is a literal, not an offset, so stored
     * text carries no timezone.
     */
    var df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.getDefault())

    @TypeConverter
    fun fromString(value: String?): Date? {
        // A string that does not match the pattern makes parse throw ParseException.
        return if (value == null) null else df.parse(value)
    }

    @TypeConverter
    fun dateToString(date: Date): String {
        return df.format(date)
    }
}
