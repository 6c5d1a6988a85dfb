/*
 * Serializable GPS point with position, bearing, speed, time and a free-form metadata map; it
 * links to a trip and trip detail by id.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Location(
        var id: Long? = null,

        @Expose
        @SerializedName("id_loc")
        var idLoc: Long = 0,
        @Expose
        var latitude: Double = 0.0,
        @Expose
        var longitude: Double = 0.0,
        @Expose
        var bearing: Float = 0.0f,
        @Expose
        @SerializedName("speed_kmh")
        var speedKmh: Double = 0.0,
        @Expose
        @SerializedName("date_time")
        var dateTime: String? = "",
        var tripId: Long = 0,
        var tripDetailId: Long = 0,
        @Expose
        @SerializedName("metadata")
        var locMetadata: HashMap<String, Any> = HashMap()) : Serializable
