package com.norvelin.whitelabel.extensions

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Rounds half up to two decimals, for example 2.345 becomes 2.35.
 */
fun Double.roundTwoDecimals(): Double {
    val decimalFormat = DecimalFormat()
    decimalFormat.roundingMode = RoundingMode.HALF_UP

    return try {
        // Parsing the value's own string acts only as a check; any failure takes the fallback
        // branch.
        val number = this.toString().replace(" ", ".")
        number.toDouble()
        decimalFormat.applyPattern("#.##")
        // Converting back to a double depends on the formatter producing a dot decimal separator.
        decimalFormat.format(this).toDouble()
    } catch (e: Exception) {
        val number = this.toString().replace(" ", ",")
        number.toDouble()
        decimalFormat.applyPattern("#,##")
        decimalFormat.format(this).toDouble()
    }
}
