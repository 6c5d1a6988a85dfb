package com.norvelin.sdk.client.data.local.converters

import androidx.room.TypeConverter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Each instance owns its formatter, since SimpleDateFormat keeps mutable state between calls.
 */
class DateConverter {
    /**
     * Writes UTC with ASCII digits, as the literal trailing Z says, whatever the device's zone and
     * locale.
     */
    var df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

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
