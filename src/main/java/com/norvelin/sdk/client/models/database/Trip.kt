package com.norvelin.sdk.client.models.database

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.utils.LocationUpdates
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Logger

data class Trip (
    @SerializedName("ownId") var id: Long?,
    @SerializedName("id") var yourId: Long = 0L,
    @Expose @SerializedName("organization_trip_identifier") var organizationTripIdentifier: String? = null,
    var uid: String?,
    @Expose @SerializedName("customer_id") var customerId: Long = 0L,
    @Expose @SerializedName("device_id") var deviceId: String? = "0",
    @SerializedName("metadata") var tripMetaData: HashMap<String, Any> = HashMap<String, Any>(),
    @Expose var locations: MutableList<Location> = LinkedList(),
    @SerializedName("trip_profile") var tripProfile: TripProfile? = null,
    @SerializedName("trip_summary") var summary: Summary? = null,
    var index: AtomicLong = AtomicLong(0),
    var sessionId: Long? = null,

    var maxSpeedKmh: Double = 0.0,
    var previousLocation: Location? = null,
    var state: State,
    var distance: Double = 0.0,
    @Expose @SerializedName("driver_id") var driverId: Long = 0

) : Serializable {

    /**
     * A trip built this way starts PENDING, with no locations, no summary or profile, and zero
     * distance and top speed.
     */
    constructor(customerId: Long, deviceId: String, driverId: Long) : this(null, 0, "", null, customerId, deviceId, HashMap<String, Any>(), mutableListOf(), null, null, AtomicLong(0), null,  0.0, null,  State.PENDING, 0.0, driverId)

    private val log: Logger get() = LoggerHelper.getLogger(Trip::class.java)

    /**
     * Made on each use, so it is left out of serialization together with the logger and is there
     * again on a restored trip.
     */
    private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    /**
     * Synchronized so the index increment, list append, distance sum and previousLocation swap
     * happen together for each fix.
     */
    @Synchronized
    fun addLocation(location: android.location.Location): Location {

        // The index starts at 0 and is incremented before use, so the first location of a trip
        // gets id 1.
        val customLocation = createCustomLocation(index.incrementAndGet(), location)
        locations.add(customLocation)
        // Must run before previousLocation is replaced, because the step is measured from the
        // prior fix to this one.
        distance += LocationUpdates.distance(previousLocation, customLocation)
        previousLocation = customLocation

        if (customLocation.speedKmh > maxSpeedKmh) {
            maxSpeedKmh = customLocation.speedKmh
            log.info("New top speed for [$this] is: ${maxSpeedKmh}km/h")
        }

        return customLocation
    }

    // Speed is converted from m/s to km/h
    private fun createCustomLocation(id: Long, location: android.location.Location): Location {
        // For example, 10 m/s becomes 36 km/h. The time is epoch milliseconds formatted with the
        // trip's zone-offset pattern.
        return Location(null, id, location.latitude, location.longitude, location.bearing, location.speed * 3.6, dateFormat.format(Date(location.time)))
    }

    val currentDistance: Double get()  {
        // Rounds half up to two decimals for display, e.g. 3.14159 becomes 3.14. The stored
        // distance keeps full precision.
        return BigDecimal(distance).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    override fun toString(): String {
        return "Trip foreignKey: $organizationTripIdentifier device: $deviceId current distance: $currentDistance km"
    }

    override fun hashCode(): Int {
        var hash = 17
        hash = hash * 31 + (uid?.hashCode() ?: 0)
        hash = hash * 31 + (organizationTripIdentifier?.hashCode() ?: 0)

        return Math.abs(hash)
    }

    override fun equals(other: Any?): Boolean {
        // Equality looks only at uid and organizationTripIdentifier. Two trips that are both null
        // on both fields compare equal.
        return other is Trip && uid == other.uid  && organizationTripIdentifier == other.organizationTripIdentifier
    }


    /**
     * Trip state
     *
     * @property code numeric code of the state
     */

    enum class State(val code: Int) {

        /**
         * Newly created trip, one that has not ever been uploaded.
         */

        PENDING(0),

        /**
         * This one has no route.
         */

        UPLOADED(1),

        /**
         * This one has profile.
         */
        PROFILED(2),

        /**
         * We have the route map-matched.
         */

        MATCHED(3),

        /**
         * Has been downloaded from the server.
         */

        DOWNLOADED(4),

        /**
         * This is a new trip on the SDK.
         */

        NEW(5)
    }

}
