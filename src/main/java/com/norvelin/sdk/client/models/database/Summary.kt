/*
 * Holds one trip's summary: its scores, start and end places and times, duration, distance and
 * trip id, with Gson mapping snake_case JSON keys.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Summary(
    var id: Long,
    @SerializedName("safety_score") var safetyScore: Double = 0.0,
    @SerializedName("eco_score") var ecoScore: Double = 0.0,
    @SerializedName("wear_score") var wearScore: Double = 0.0,
    @SerializedName("start_location_name") val startLocationName: String = "",
    @SerializedName("end_location_name") var endLocationName: String = "",
    @SerializedName("start_time") var startTime: String = "",
    @SerializedName("end_time") var endTime: String = "",
    var duration: Double = 0.0,
    var distance: Double = 0.0,
    var uidTrip: String = "",
    ) : Serializable
