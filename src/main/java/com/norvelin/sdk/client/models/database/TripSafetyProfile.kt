package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both factor sets are stored as contributory_factors_count rows of this profile.
 */
data class TripSafetyProfile(
    var id: Long? = null,
    var tripProfileId: Long = 0,
    @SerializedName("safety_score") var safetyScore: Double = 0.0,
    @SerializedName("contributory_factors_count") var contributoryFactorsCount: ContributoryFactorCount? = null,
    @SerializedName("contributory_factors_contribution") var contributoryFactorsContribution: ContributoryFactorCount? = null
) : Serializable
