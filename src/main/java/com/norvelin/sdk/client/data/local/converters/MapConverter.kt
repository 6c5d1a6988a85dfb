package com.norvelin.sdk.client.data.local.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.HashMap

class MapConverter {

    /**
     * Values are rebuilt untyped: nested objects become maps and numbers become Double.
     */
    @TypeConverter
    fun stringToMap(value: String): HashMap<String, Any> = Gson().fromJson<HashMap<String, Any>>(
        value,
        object : TypeToken<HashMap<String, Any>>() {}.type
    ) ?: hashMapOf()

    /**
     * A null map is stored as an empty string rather than a SQL null, and read back as an empty
     * map.
     */
    @TypeConverter
    fun mapToString(value: HashMap<String, Any>?): String = if (value == null) "" else Gson().toJson(value)
}
