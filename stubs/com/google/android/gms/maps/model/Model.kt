/*
 * Stand-in for the Google Maps SDK's model classes (the Maps SDK, a Play services renderer, is not
 * available here): points, bounds, bitmap icons and the options of markers and polylines, as the
 * map stand-in in this package draws them.
 */
package com.google.android.gms.maps.model

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Kept as given; the Maps SDK clamps latitude to -90..90 and wraps longitude into -180..180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

/** The box from southwest to northeast. */
class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var west = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var east = Double.NEGATIVE_INFINITY

        fun include(point: LatLng): Builder {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            west = minOf(west, point.longitude)
            east = maxOf(east, point.longitude)
            return this
        }

        fun build(): LatLngBounds {
            check(south <= north) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }
}

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}

class MarkerOptions {
    internal var point: LatLng? = null
    internal var iconDescriptor: BitmapDescriptor? = null
    internal var isDraggable = false

    fun position(latLng: LatLng): MarkerOptions = apply { point = latLng }
    /** A null icon means the default marker. */
    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { iconDescriptor = icon }
    fun draggable(draggable: Boolean): MarkerOptions = apply { isDraggable = draggable }
}

class PolylineOptions {
    internal val points = ArrayList<LatLng>()
    /** Line width in screen pixels. */
    internal var lineWidth = 10f
    internal var lineColor = Color.BLACK

    fun addAll(points: Iterable<LatLng>): PolylineOptions = apply { this.points.addAll(points) }
    fun width(width: Float): PolylineOptions = apply { lineWidth = width }
    fun color(color: Int): PolylineOptions = apply { lineColor = color }
}
