package com.norvelin.sdk.client.models.relations

import com.google.gson.annotations.Expose
import com.norvelin.sdk.client.models.database.Location
import com.norvelin.sdk.client.models.database.Summary
import com.norvelin.sdk.client.models.database.Trip

/**
 * The data class that holds the complete data of trip
**/
data class TripRelations(
    var trip: Trip,

    @Expose
    var locations: List<Location>,

    var summary: Summary?,
    var tripProfile: TripProfileRelations?,
    var tripDetail: TripDetailRelations?
)
