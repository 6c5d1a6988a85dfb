/*
 * Rounds a Double half-up to at most two decimals by formatting it with US symbols and parsing the
 * text back.
 */
package com.norvelin.whitelabel.extensions

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Double.roundTwoDecimals(): Double {
    // Dot decimals whatever the device's locale, so the text reads back as a Double.
    val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
    decimalFormat.roundingMode = RoundingMode.HALF_UP

    return try {
        val number = this.toString().replace(" ", ".")
        number.toDouble()
        decimalFormat.applyPattern("#.##")
        // The "#.##" pattern has no grouping and drops trailing zeros, so 3.14159 gives "3.14" and
        // then 3.14, and 2.0 gives "2" and then 2.0.
        decimalFormat.format(this).toDouble()
    } catch (e: Exception) {
        val number = this.toString().replace(" ", ",")
        number.toDouble()
        decimalFormat.applyPattern("#,##")
        decimalFormat.format(this).toDouble()
    }
}
