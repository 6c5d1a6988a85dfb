package com.norvelin.sdk.client.data.local.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListConverter {

    /**
     * Gson reads untyped JSON numbers back as Double, so stored integers return as values like
     * 3.0.
     */
    @TypeConverter
    fun stringToList(value: String): MutableList<Any> = Gson().fromJson<MutableList<Any>>(
        value,
        object : TypeToken<MutableList<Any>>() {}.type
    ) ?: mutableListOf()

    /**
     * A null list is stored as an empty string and read back as an empty list.
     */
    @TypeConverter
    fun listToString(value: MutableList<Any>?): String = if (value == null) "" else Gson().toJson(value)
}
