package com.norvelin.sdk.client.models.api_response

/**
 * A custom server's answer to a trip upload: the id it gave the trip.
 */
data class CustomUploadInfo(val uid: String?)
