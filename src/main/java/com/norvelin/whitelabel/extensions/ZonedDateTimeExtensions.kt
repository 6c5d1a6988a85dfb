/*
 * Formats ZonedDateTime values as 12-hour time, as an ISO-style timestamp with an offset such as
 * "+02:00" or "Z", or with a caller's pattern.
 */
package com.norvelin.whitelabel.extensions

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

private const val DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
private const val TIME_FORMAT = "h:mm a"
private lateinit var customDateFormatter: DateTimeFormatter
private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(TIME_FORMAT)
private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(DATETIME_FORMAT)

fun ZonedDateTime.parseTime(): String = timeFormatter.format(this)
fun ZonedDateTime.toFormattedString(): String = dateFormatter.format(this)
fun ZonedDateTime.toFormattedString(pattern: String): String {
    // A new formatter is built on each call and stored in the shared file-level field. An invalid
    // pattern makes ofPattern throw IllegalArgumentException.
    customDateFormatter = DateTimeFormatter.ofPattern(pattern)
    return customDateFormatter.format(this)
}
