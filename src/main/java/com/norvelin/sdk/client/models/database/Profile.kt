/*
 * Maps a profile from snake_case JSON keys through Gson and is Java Serializable.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Profile(
    var id: Long?,
    @SerializedName("driver_profile")
    var driverProfile: DriverProfile?=null,
    @SerializedName("message_of_the_day")
    var messageOfTheDay: String?,
    @SerializedName("from_date")
    var fromDate: String="",
    @SerializedName("to_date")
    var toDate: String=""
): Serializable {
    /**
     * The no-arg form leaves id, driverProfile and messageOfTheDay null and both dates empty.
     */
    constructor():this(null,null,"","")
}
