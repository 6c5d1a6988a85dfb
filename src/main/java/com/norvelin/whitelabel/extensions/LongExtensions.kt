package com.norvelin.whitelabel.extensions

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/**
 * Returns this value, taken as epoch milliseconds, as a [ZonedDateTime] in the system zone
 */
fun Long.toDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

/**
 * Formats this value, taken as seconds, as a duration such as "1d02h03m", "02h03m", "02m03s" or "03s".
 */
fun Long.parseToDuration(): String {
    // Example: 93784 seconds is 1 day, 2 hours, 3 minutes, 4 seconds, giving "1d02h03m"; seconds
    // are dropped once days or hours are shown.
    val duration = Duration.ofSeconds(this)
    return when {
        duration.toDays() > 0 -> {
            "%dd%02dh%02dm".format(
                duration.toDays(),
                duration.minusDays(duration.toDays()).toHours(),
                duration.seconds % 3600 / 60
            )
        }
        duration.toHours() > 0 -> {
            "%02dh%02dm".format(duration.seconds / 3600, duration.seconds % 3600 / 60)
        }
        duration.toMinutes() > 0 -> {
            "%02dm%02ds".format(duration.seconds % 3600 / 60, duration.seconds % 60)
        }
        else -> {
            "%02ds".format(duration.seconds % 60)
        }
    }
}
