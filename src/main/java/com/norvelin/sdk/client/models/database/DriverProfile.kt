/*
 * Holds a driver's aggregated scores, trends, distance, duration, trip count and CO2 figures as
 * one Room row. Gson fills the same class from snake_case JSON keys. The road type distribution is
 * embedded, so its fields become columns of this same table instead of a separate one.
 */
package com.norvelin.sdk.client.models.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
data class DriverProfile (@PrimaryKey(autoGenerate = true) var id: Long? = null,
    @SerializedName("overall_score") @ColumnInfo(name = "overall_score") var overallScore: Double = 0.0,
    @SerializedName("safety_score") var safetyScore: Double = 0.0,
    @SerializedName("eco_score") @ColumnInfo(name = "eco_score") var ecoScore: Double =  0.0,
    @SerializedName("wear_score") @ColumnInfo(name = "wear_score") var wearScore: Double = 0.0,
    @SerializedName("safety_trend") @ColumnInfo(name = "safety_trend") var safetyTrend: Int = 0,
    @SerializedName("eco_trend") @ColumnInfo(name = "eco_trend") var ecoTrend: Int = 0,
    @SerializedName("wear_trend") @ColumnInfo(name = "wear_trend") var wearTrend: Int = 0,
    var distance: Double = 0.0,
    var duration: Int = 0,
    @SerializedName("n_trips") @ColumnInfo(name = "n_trips") var nTrips: Int = 0,
    @Embedded
    @SerializedName("road_type_dist") var roadTypeDist: RoadTypeDist?,
    @SerializedName("co2_emissions") var co2Emissions: Double = 0.0,
    @SerializedName("co2_emissions_ideal") var co2EmissionsIdeal: Double = 0.0,
    @SerializedName("contributory_factors") var contributoryFactors: List<ContributoryFactor>?,
    @SerializedName("vehicle_health") var vehicleHealth: List<VehicleHealth>?,
    var profileId: Long = 0L): Serializable {

    /**
     * The no-argument constructor sets every number to zero and roadTypeDist to null. It makes
     * both lists empty instead of null and leaves profileId at its default of 0.
     */
    constructor():this(null, 0.0, 0.0, 0.0, 0.0, 0, 0, 0, 0.0, 0, 0, null, 0.0, 0.0, emptyList(), emptyList())
}
