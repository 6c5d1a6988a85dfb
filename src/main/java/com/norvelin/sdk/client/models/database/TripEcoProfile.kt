/*
 * Holds one trip's eco metrics (CO2, traffic CO2, eco score and EV chargers passed), with JSON
 * keys set through Gson annotations, and is Java-serializable.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TripEcoProfile(
    var id: Long = 0,
    var tripProfileId: Long = 0,

    @SerializedName("co2_emmited")
    var co2Emmited: Double = 0.0,

    @SerializedName("traffic_co2_emmited")
    var trafficCo2Emmited: Double = 0.0,

    @SerializedName("eco_score")
    var ecoScore: Double = 0.0,

    @SerializedName("nb_ev_chargers_passed_by")
    var nbEvChargesPassedBy: Int = 0,

    var contextProfileId: Long = 0
) : Serializable
