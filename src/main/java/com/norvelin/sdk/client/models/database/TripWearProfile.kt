package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * wearProfile holds the overall wear score (column wear_score).
 */
data class TripWearProfile(
    var id: Long? = null,
    var tripProfileId: Long = 0,
    @SerializedName("wear_score") var wearProfile: Double = 0.0,
    @SerializedName("battery_score") var batteryScore: Double = 0.0,
    @SerializedName("body_score") var bodyScore: Double = 0.0,
    @SerializedName("brakes_score") var breakesScore: Double = 0.0,
    @SerializedName("engine_score") var engineScore: Double = 0.0,
    @SerializedName("suspension_score") var suspensionScore: Double = 0.0,
    @SerializedName("transmission_score") var transmissionScore: Double = 0.0,
    @SerializedName("tyres_score") var tyresScore: Double = 0.0
) : Serializable
