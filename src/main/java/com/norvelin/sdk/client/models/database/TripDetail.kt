/*
 * Carries a trip's summary results plus its list of Location points, tied to a trip by tripId or
 * uidTrip; Gson maps the snake_case keys.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedList

data class TripDetail (
    var id: Long?,

    @SerializedName("percentage_road_surfaces")
    var roadSurfaces: RoadSurface? = null,

    @SerializedName("most_impacted_component")
    var mostImpactedComponent: String = "",

    @SerializedName("co2_emission")
    var co2Emission: Double = 0.0,

    @SerializedName("nb_ev_chargers_passed_by")
    var nbEvChargersPassedBy: Int = 0,

    @SerializedName("most_impacted_cf")
    var mostImpactedCf: String = "",

    @SerializedName("most_frequent_cf")
    var mostFrequentCf: String = "",

    var locations: MutableList<Location> = LinkedList(),

    var tripId: Long? = null,

    var uidTrip: String? = null

): Serializable {
    /**
     * The no-arg form supplies an ArrayList for locations, whereas the primary constructor's
     * default is a LinkedList.
     */
    constructor() : this(null, null, "", 0.0, 0, "", "", ArrayList(), null, null)
}
