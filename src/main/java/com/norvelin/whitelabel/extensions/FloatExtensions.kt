package com.norvelin.whitelabel.extensions

/**
 * The kg/ton switch happens below 999.99, so 999.995 is already shown in tons.
 */
private const val MAX_KG: Double = 999.99
private const val KG_PER_TON = 1000

/**
 * Returns "kg" if the float is less than [MAX_KG], otherwise returns "ton"
 */
fun Float.unitWeight(): String = if (this < MAX_KG) "kg" else "ton"

/**
 * Returns the weight to be displayed accordingly. If the weight is less than [MAX_KG] kg, returns
 * the [Double] with kg value, if it is greater, returns the [Double] with ton value.
 */
fun Float.weight(): Double = if (toDouble() < MAX_KG) toDouble() else toDouble() / KG_PER_TON
