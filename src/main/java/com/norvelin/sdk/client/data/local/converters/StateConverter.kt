/*
 * Maps Trip.State to its integer code for Room and back with a linear search over the enum, so an
 * unknown code reads as null.
 */
package com.norvelin.sdk.client.data.local.converters

import androidx.room.TypeConverter

import com.norvelin.sdk.client.models.database.Trip

class StateConverter {

    @TypeConverter
    fun getStatus(numeral: Int): Trip.State? {
        for (status in Trip.State.values()) {
            if (status.code == numeral) return status
        }
        return null
    }

    @TypeConverter
    fun getStatusInt(status: Trip.State): Int {
        return status.code
    }
}
