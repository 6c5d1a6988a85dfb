package com.norvelin.sdk.client.models.customs

/**
 * Start and end time of one trip, as read for the first and last trip.
 */
data class SummaryDates(
    var tripStartDateTime: String?,
    var tripEndDateTime: String?
)
