/*
 * Wraps the list of points returned by location matching.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MatchedLocation(
        var locations: List<Location>
) {

    /**
     * The JSON names are swapped here: "ownId" fills id, while "id" fills idLoc.
     */
    data class Location(
            @SerializedName("ownId")
            var id: Long,
            @SerializedName("id")
            var idLoc: Long = 0,
            var latitude: Double = 0.0,
            var longitude: Double = 0.0,
            var dateTime: String = "",
            var uidTrip: String = ""
    ) : Serializable

}
