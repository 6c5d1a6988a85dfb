/*
 * Gson helpers. json() writes only fields marked @Expose, using the reified type T, while
 * fromJson() parses all fields. toKilometers multiplies by 3.6, the factor from metres per second
 * to kilometres per hour.
 */
package com.norvelin.sdk.client.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

inline fun <reified T : Any> T.json(): String = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this, T::class.java)

inline fun <reified T : Any>String.fromJson(): T {
    return Gson().fromJson(this, T::class.java)
}

inline fun Float.toKilometers() = this * 3.6
