/*
 * Models one detected motion or activity event as a Room row that Gson and Java serialization also
 * handle. Trip locations are appended in memory through addLocation, which numbers them from the
 * event's own counter and formats their time. Room does not store these locations because the list
 * is ignored. The metadata map is stored as one JSON text column through MetadataTypeConverter.
 */
package com.norvelin.sdk.client.models.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong

/**
 * index is the per-event counter that numbers added locations; state is a JVM transient field, so
 * a Java-serialized copy of the event comes back with 0.
 */
@Entity
data class DetectedActivityEvent(@PrimaryKey(autoGenerate = true)
                                 @SerializedName("id")
                                 var id : Long? = null,
                                 var index : AtomicLong = AtomicLong(0),
                                 @Expose
                                 @SerializedName("motion")
                                 var motion : List<Any> = LinkedList(),

                                 @Expose
                                 @SerializedName("transition")
                                 var transition : String? = null,

                                 @Expose
                                 @SerializedName("latitude")
                                 var latitude : Double? = 0.0,



                                 @SerializedName("metadata")
                                 @TypeConverters(MetadataTypeConverter::class)
                                 var activityMetaData : HashMap<String, Any> = hashMapOf(),

                                 @Expose
                                 @SerializedName("longitude")
                                 var longitude : Double? = 0.0,

                                 @Expose
                                 @SerializedName("timestamp")
                                 var timestamp : Long? = null,

                                 //Locations array for trips
                                 @Ignore
                                 @Expose
                                 var locations : MutableList<Location> = LinkedList<Location>(),

                                 @Expose
                                 @SerializedName("confidence")
                                 var confidence : String? = null,


                                 @Transient var state: Int = 0)  : Serializable{

    // Only createCustomLocation uses this formatter, and it runs inside the synchronized
    // addLocation, so concurrent calls on one event never share the non-thread-safe
    // SimpleDateFormat at the same time.
    @Ignore
    @Transient
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    // Builds an event that has not been saved: id is null so Room assigns one, the counter starts
    // at 0 and the location list is empty.
    @Ignore
    constructor(
        motion: List<Any>,
        transition: String?,
        latitude: Double?,
        longitude: Double?,
        timestamp: Long?,
        confidence: String?,
        activityMetaData: HashMap<String, Any>
    ) : this(null, AtomicLong(0), motion, transition, latitude,activityMetaData , longitude, timestamp, LinkedList<Location>(),confidence)


    // Incrementing before use makes the first location 1 and the second 2; synchronization keeps
    // the numbers unique and the list consistent when several threads add fixes.
    @Synchronized fun addLocation(location:android.location.Location) : Location {
        val l = createCustomLocation(index.incrementAndGet(), location)
        locations.add(l)
        return l
    }

    // Location reports speed in m/s, so multiplying by 3.6 gives km/h; for example, 10 m/s becomes
    // 36.0. The epoch-millisecond time is rendered in the default time zone with a numeric offset.
    private fun createCustomLocation(index: Long, original: android.location.Location) : Location {
        return Location(null, index,  //List index
            original.latitude,
            original.longitude,
            original.getBearing(),
            original.getSpeed() * 3.6,  //To km/hr
            dateFormat.format(Date(original.time)))
    }


}

/**
 * Room calls these two methods to move the metadata map to and from a single text column.
 */
class MetadataTypeConverter {

    private var gson = Gson()

    @TypeConverter
    fun stringToMap(data: String?): HashMap<String, Any>? {
        // A null column gives an empty map instead of null.
        if (data == null) {
            return hashMapOf()
        }
        val mapType = object : TypeToken<HashMap<String?, Any?>?>() {}.type
        // Gson reads untyped JSON numbers as Double, so a stored 5 comes back as 5.0.
        return gson.fromJson(data, mapType)
    }

    @TypeConverter
    fun mapToString(someObjects: HashMap<String, Any?>?): String? {
        return gson.toJson(someObjects)
    }
}
