package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One vehicle component's share of the wear, named like "brakes_wear"; trend is the change
 * against the previous period.
 */
data class VehicleHealth(
    var id: Long?,
    var name: String = "",
    @SerializedName("avg_contribution")
    var avgContribution: Double = 0.0,
    var trend: Int? = null,
    var driverProfileId: Long = 0L
) : Serializable
