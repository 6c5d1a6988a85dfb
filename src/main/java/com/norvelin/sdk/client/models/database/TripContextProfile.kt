/*
 * Holds aggregated road-context figures for one trip profile, linked by tripProfileId: averages,
 * per-road-class distances, and nested breakdowns of road quality, road types, weather and element
 * counts. Gson maps the snake_case JSON keys onto these fields, and Serializable allows Java
 * serialization.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TripContextProfile (
    var id: Long?,

    var tripProfileId: Long = 0,

    @SerializedName("avg_roughness")
    var avgRoughness: Double = 0.0,

    @SerializedName("avg_slope")
    var avgSlope: Double = 0.0,

    @SerializedName("avg_speed")
    var avgSpeed: Double = 0.0,

    @SerializedName("avg_traffic_speed")
    var avgTrafficSpeed: Double = 0.0,

    @SerializedName("motorway_distance")
    var motorwayDistance: Double = 0.0,

    @SerializedName("urban_distance")
    var urbanDistance: Double = 0.0,

    @SerializedName("rural_distance")
    var ruralDistance: Double = 0.0,

    @SerializedName("road_quality_distance")
    var roadQualityDistance: RoadQualityDistance?,

    @SerializedName("road_type_locations")
    var roadTypeLocation: RoadTypeLocation?,

    @SerializedName("weather_distance")
    var weatherDistance: WeatherDistance?,

    @SerializedName("element_counts")
    var elementCounts: ElementCount?,

    var countries: String = ""

): Serializable {
    /**
     * Needed because id and the four nested objects have no defaults; it yields a null id, null
     * nested objects, zeroed numbers and empty countries.
     */
    constructor() : this(null, 0L, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, null, null, null, null, "")
}
