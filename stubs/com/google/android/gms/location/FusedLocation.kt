/*
 * Stand-in for Google Play services' fused location provider (the calls this project makes).
 * The fused provider lives in the Play services app, which is not here: this client forwards the
 * platform LocationManager's GPS provider instead, so fixes reach the callback as on a device.
 */
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** Throws SecurityException without location permission, as the real client does. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners.put(callback, listener)?.let { locationManager.removeUpdates(it) }
        // Priority and fastestInterval are ignored here, unlike Play services; a null looper means
        // the main looper, not the calling thread's.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, request.interval, request.smallestDisplacement, listener,
            looper ?: Looper.getMainLooper()
        )
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class LocationResult(val locations: List<Location>) {
    val lastLocation: Location get() = locations.last()
}

class LocationRequest {
    var interval: Long = 3_600_000L
    var fastestInterval: Long = 600_000L
    var priority: Int = PRIORITY_BALANCED_POWER_ACCURACY
    var smallestDisplacement: Float = 0f

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102
    }
}
