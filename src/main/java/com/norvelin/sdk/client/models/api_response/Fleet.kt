/*
 * Read-only fleet record that Gson fills from a JSON response.
 */
package com.norvelin.sdk.client.models.api_response

import com.google.gson.annotations.SerializedName

/**
 * name and id lack SerializedName, so their JSON keys must match those names exactly.
 */
data class Fleet(
    @SerializedName("organization_fleet_identifier") val organizationFleetIdentifier: String,
    val name: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("customer_id") val customerId: Long,
    @SerializedName("pin_code") val pinCode: String,
    val id: Long
)
