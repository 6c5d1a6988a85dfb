package com.norvelin.sdk.client.models.api_response

import com.google.gson.annotations.SerializedName

/**
 * This object represents the device row retrieved from the Motions API response.
 */
data class Device(

    /**
     * A custom ID (normally provided by the hosting application)
     * to identify the device within their own database
     */
    @SerializedName("organization_device_identifier") var organizationDeviceIdentifier: String,

    /**
     * The name that has been defined by the hosting application
     * to identify the device.
     */
    var name: String,

    /**
     * The operating system running on the device (e.g. iOS)
     */
    var os: String,

    /**
     * The OS version running on the device
     */
    var version: String,

    /**
     * Fleet ID the device belongs to
     */
    @SerializedName("fleet_id") var fleetId: Long,

    /**
     * Id for the driver the device is associated with
     */
    @SerializedName("driver_id") var driverId: Long,

    /**
     * The device ID
     */
    var id: String
)
