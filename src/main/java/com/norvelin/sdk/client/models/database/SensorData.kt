/*
 * Holds one three-axis sensor reading with its timestamp and sensor kind, maps its fields to JSON
 * keys through Gson annotations, and is Serializable.
 */
package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SensorData(
    @SerializedName("id") var id: Int?,
    @Expose @SerializedName("x") var x: Float?,
    @Expose @SerializedName("y") var y: Float?,
    @Expose @SerializedName("z") var z: Float?,
    @Expose
    @SerializedName("timestamp")
    var timestamp: Long?,
    @Expose
    @SerializedName("type")
    var type: SensorType,
) : Serializable {
    /**
     * Builds a reading that has no id yet by passing null for it.
     */
    constructor(
        x: Float?,
        y: Float?,
        z: Float?,
        timestamp: Long?,
        type: SensorType
    ) : this(null, x, y, z, timestamp, type)

    enum class SensorType(val code: Int) {
        ACCELEROMETER(0),
        GYROSCOPE(1),
        ACCELERMETER_UNCALIBRATED(2)
    }
}
