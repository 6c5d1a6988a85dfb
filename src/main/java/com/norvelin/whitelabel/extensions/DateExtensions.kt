/*
 * Formats a Date as 12-hour clock time with AM/PM, such as "3:05 PM".
 */
package com.norvelin.whitelabel.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

private val timeFormat: DateFormat = SimpleDateFormat("h:mm a")

fun Date.parseToString(): String = timeFormat.format(this)
