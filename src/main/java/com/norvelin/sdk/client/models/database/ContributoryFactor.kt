/*
 * Holds one named factor with its average contribution, optional trend and owning driver profile
 * id.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id lacks a default, so every constructor call must pass it, even as null.
 */
data class ContributoryFactor(
    var id: Long?,
    var name: String = "",
    @SerializedName("avg_contribution")
    var avgContribution: Double = 0.0,
    var trend: Int? = null,
    var driverProfileId: Long = 0L
) : Serializable
