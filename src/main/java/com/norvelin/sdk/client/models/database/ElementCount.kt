/*
 * Holds counts of road features (tunnels, stop signs, roundabouts, yield signs, traffic lights)
 * tied to a context profile; Gson reads them from "number_*" JSON keys.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each count defaults to 0, but id has no default, so every caller must pass it, even if only as
 * null.
 */
data class ElementCount(
        var id: Long?,
        @SerializedName("number_tunnels")
        var tunnelsNumber: Int = 0,
        @SerializedName("number_stop_signs")
        var stopSignsNumber: Int = 0,
        @SerializedName("number_roundabouts")
        var roundaboutsNumber: Int = 0,
        @SerializedName("number_yield_signs")
        var yieldSignsNumber: Int = 0,
        @SerializedName("number_traffic_lights")
        var trafficLightsNumber: Int = 0,
        var contextProfileId: Long = 0
) : Serializable
