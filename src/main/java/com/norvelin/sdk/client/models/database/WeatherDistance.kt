/*
 * Holds one Double read from the JSON key cloudy_or_fog, tied to a context profile through
 * contextProfileId.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WeatherDistance(
    var id: Long?,
    @SerializedName("cloudy_or_fog")
    var cloudyOrFog: Double = 0.0,
    var contextProfileId: Long = 0
) : Serializable
