/*
 * Upload record parsed by Gson, nesting the first and last Location objects from the database
 * models.
 */
package com.norvelin.sdk.client.models.api_response

import com.google.gson.annotations.SerializedName
import com.norvelin.sdk.client.models.database.Location

/**
 * uid and id bind to JSON keys of the same name; the other fields use SerializedName.
 */
data class UploadInfo(
    @SerializedName("customer_foreign_key") val customerForeignKey: String,
    val uid: String,
    @SerializedName("customer_id") val customerId: Long,
    @SerializedName("device_id") val deviceId: String,
    val id: Long,
    @SerializedName("first_location") val firstLocation: Location,
    @SerializedName("last_location") val lastLocation: Location
)
