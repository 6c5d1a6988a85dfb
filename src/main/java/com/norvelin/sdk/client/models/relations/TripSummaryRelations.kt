package com.norvelin.sdk.client.models.relations

import com.norvelin.sdk.client.models.database.Summary
import com.norvelin.sdk.client.models.database.Trip

/**
 * The data class that holds trip and summary data together
**/
data class TripSummaryRelations (
    var trip: Trip,
    var summary: Summary?
)
