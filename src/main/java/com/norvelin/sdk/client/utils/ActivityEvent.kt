package com.norvelin.sdk.client.utils

import com.google.gson.annotations.SerializedName
import com.norvelin.sdk.client.models.database.DetectedActivityEvent

import java.io.Serializable

/**
 * Data class holding information about activity state.
 * @property driverId driver identification token
 * @property deviceId device identification token
 * @property activities list of activity transitions
 */
data class ActivityEvent(
    @SerializedName("driver_id")
    var driverId: String? = null,
    @SerializedName("device_id")
    var deviceId: String? = null,
    @SerializedName("activities")
    var activities: MutableList<DetectedActivityEvent>? = null
) :
    Serializable {
    /**
     * Starts with an empty mutable list, so events can be appended without a null check. The
     * primary constructor's default leaves activities null.
     */
    constructor(driverId: String?, deviceId: String?) : this(
        driverId,
        deviceId,
        mutableListOf<DetectedActivityEvent>()
    )
}
