package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A trip's profile from the server, stored in trips_profiles with its four child profiles.
 */
data class TripProfile(
    var id: Long? = null,
    var tripId: Long = 0,
    var duration: Double = 0.0,
    var distance: Double = 0.0,
    @SerializedName("start_datetime_local") var startDateTimeLocal: String? = "",
    @SerializedName("end_datetime_local") var endDateTimeLocal: String? = "",
    @SerializedName("start_datetime_utc") var startDateTimeUTC: String? = "",
    @SerializedName("end_datetime_utc") var endDateTimeUTC: String? = "",
    @SerializedName("start_latitude") var startLatitude: Double = 0.0,
    @SerializedName("end_latitude") var endLatitude: Double = 0.0,
    @SerializedName("start_longitude") var startLongitude: Double = 0.0,
    @SerializedName("end_longitude") var endLongitude: Double = 0.0,
    @SerializedName("start_location_name") var startLocationName: String? = "",
    @SerializedName("end_location_name") var endLocationName: String? = "",
    @SerializedName("number_of_locations") var locationsNumber: Int = 0,
    @SerializedName("trip_context_profile") var tripContextProfile: TripContextProfile? = null,
    @SerializedName("trip_eco_profile") var tripEcoProfile: TripEcoProfile? = null,
    @SerializedName("trip_safety_profile") var tripSafetyProfile: TripSafetyProfile? = null,
    @SerializedName("trip_wear_profile") var tripWearProfile: TripWearProfile? = null
) : Serializable
