/*
 * Adds UTF-8 Base64 encoding and decoding, and offset-timestamp parsing, to String.
 */
package com.norvelin.sdk.client.extensions

import android.util.Base64
import java.nio.charset.Charset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

private const val DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
private val dateTimeformatter = DateTimeFormatter.ofPattern(DATETIME_FORMAT)

fun String.decode(): String = Base64.decode(this, Base64.DEFAULT).toString(Charset.forName("UTF-8"))

/**
 * Base64.DEFAULT wraps output at 76 characters and ends it with a newline.
 */
fun String.encode(): String = Base64.encodeToString(this.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)

/**
 * Text that does not match the pattern throws DateTimeParseException.
 */
fun String.toDate() = ZonedDateTime.parse(this, dateTimeformatter) ?: ZonedDateTime.now()
