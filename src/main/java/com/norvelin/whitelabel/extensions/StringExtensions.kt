package com.norvelin.whitelabel.extensions

import android.util.Log

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

private const val DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
private const val DATE_FORMAT = "EEEE, dd. MMM yyyy"
private const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
private val dateTimeformatter: DateTimeFormatter = DateTimeFormatter.ofPattern(DATETIME_FORMAT)
private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(DATE_FORMAT)
private val simpleDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(SIMPLE_DATE_FORMAT)

/**
 * Parse a String in ISO format (yyyy-MM-dd'T'HH:mm:ssXXX) to [ZonedDateTime]
 */
fun String.toZonedDateTime(): ZonedDateTime {
    // Strips the fractional seconds so the pattern, which has no fraction field, can parse the
    // text.
    val iso8601dateTime =
        if (this.contains(".")) {
            this.split(".").let {
                // Drops the fraction's digits, however many, and keeps the rest as the offset.
                // For example ".123456+02:00" gives "+02:00" and ".123Z" gives "Z".
                val milliseconds = it[1].dropWhile { c -> c.isDigit() }
                it[0] + milliseconds
            }
        } else {
            this
        }
    return try {
        // Returns the current time on any parse error instead of throwing, so bad input shows up
        // as "now".
        ZonedDateTime.parse(iso8601dateTime, dateTimeformatter) ?: ZonedDateTime.now()
    } catch (e: Exception) {
        Log.e("StringExtensions", e.message.toString())
        ZonedDateTime.now()
    }
}

/**
 * Parse a String in ISO format to a formated String in Date format: "EEEE, dd. MMM yyyy"
 */
fun String.formatDate(): String {
    // Day and month names come from the default locale.
    return dateFormatter.format(this.toZonedDateTime())
}

fun String.toDateTime(): String {
    return simpleDateFormatter.format(this.toZonedDateTime())
}
