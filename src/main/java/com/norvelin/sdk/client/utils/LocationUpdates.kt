/*
 * Builds the location request from the SDK configuration and measures the great-circle distance
 * between two locations with the haversine formula.
 */
package com.norvelin.sdk.client.utils

import android.content.Context

import com.google.android.gms.location.LocationRequest
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.models.database.Location

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUpdates {
    private const val R = 6372.8 //radious in km
    fun getRequest(context: Context): LocationRequest {
        val request = LocationRequest()
        val instance = MotionSSDK.getInstance(context.packageName)
        // With no SDK instance for this package, the request keeps its defaults. A missing
        // configuration throws through !!.
        if (instance != null) {
            request.interval = instance.getConfiguration()?.updateIntervalMilliseconds!!
            // The fastest interval is half the update interval. For example, 1000 ms gives 500 ms.
            request.fastestInterval = instance.getConfiguration()?.updateIntervalMilliseconds!!.div(2)
            request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        return request
    }

    fun distance (fromLocation: Location?, toLocation: Location?): Double {
        if (toLocation != null && fromLocation != null) {
            return calcDist(toLocation.latitude, toLocation.longitude, fromLocation.latitude, fromLocation.longitude)
        }
        // A missing endpoint counts as zero distance.
        return 0.0
    }

    private fun calcDist(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val originLat = Math.toRadians(lat1)
        val endLat = Math.toRadians(lat2)
        // For two equator points one degree of longitude apart, dLat is 0 and a = sin(0.0087266)²
        // ≈ 7.615e-5. That gives c ≈ 0.0174533 and a distance of 6372.8 × c ≈ 111.2 km.
        val a = sin(dLat / 2).pow(2.toDouble()) + sin(dLon / 2).pow(2.toDouble()) * cos(originLat) * cos(endLat)
        val c = 2 * asin(sqrt(a))

        return R * c // Distance in km
    }
}
