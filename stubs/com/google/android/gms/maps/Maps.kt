/*
 * Stand-in for the Google Maps SDK (a Play services renderer with map tiles, not available here):
 * SupportMapFragment is a plain Fragment whose view draws the map's polylines and markers as
 * shapes on a blank background, projected (Mercator) and scaled to fit the camera bounds with
 * their padding, or all shapes when no camera update was given. Gesture options are only kept.
 */
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * Holds the map's markers, polylines and last camera update in a GoogleMap whose every change
 * invalidates the fragment's view, which then redraws them all, while getMapAsync queues callbacks
 * that onViewCreated runs once the view exists. Unlike the Maps SDK, addMarker and addPolyline
 * here return nothing instead of a Marker or Polyline, and animateCamera jumps straight to the new
 * bounds on the next draw instead of animating, with no check that the map has been laid out.
 */
fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class GoogleMapOptions {
    internal var rotateGestures = true
    internal var zoomControls = true

    fun rotateGesturesEnabled(enabled: Boolean): GoogleMapOptions = apply { rotateGestures = enabled }
    fun zoomControlsEnabled(enabled: Boolean): GoogleMapOptions = apply { zoomControls = enabled }
}

class CameraUpdate internal constructor(internal val bounds: LatLngBounds, internal val padding: Int)

object CameraUpdateFactory {
    /** Shows bounds with padding pixels left free on each side. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate(bounds, padding)
}

/** What the map shows; every change redraws the view. */
class GoogleMap internal constructor(private val changed: () -> Unit) {
    internal val markers = ArrayList<MarkerOptions>()
    internal val polylines = ArrayList<PolylineOptions>()
    internal var camera: CameraUpdate? = null

    fun clear() {
        markers.clear()
        polylines.clear()
        changed()
    }

    fun addMarker(options: MarkerOptions) {
        markers += options
        changed()
    }

    fun addPolyline(options: PolylineOptions) {
        polylines += options
        changed()
    }

    fun animateCamera(update: CameraUpdate) {
        camera = update
        changed()
    }
}

open class SupportMapFragment : Fragment() {
    internal var options = GoogleMapOptions()
    private val map = GoogleMap { view?.invalidate() }
    private val waiting = ArrayList<OnMapReadyCallback>()

    companion object {
        @JvmStatic
        fun newInstance(options: GoogleMapOptions): SupportMapFragment =
            SupportMapFragment().also { it.options = options }
    }

    /** Calls back at once when the view exists, else when it has been created. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) callback.onMapReady(map) else waiting += callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShapesView(inflater.context, map)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callbacks = waiting.toList()
        waiting.clear()
        callbacks.forEach { it.onMapReady(map) }
    }

    private class ShapesView(context: Context, private val map: GoogleMap) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        private fun mercatorY(latitude: Double) = ln(tan(PI / 4 + Math.toRadians(latitude) / 2))

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            canvas.drawColor(Color.rgb(236, 234, 228))
            val points = map.polylines.flatMap { it.points } + map.markers.mapNotNull { it.point }
            val camera = map.camera
            val bounds = camera?.bounds
                ?: points.takeIf { it.isNotEmpty() }?.fold(LatLngBounds.Builder()) { b, p -> b.include(p) }?.build()
                ?: return
            val padding = camera?.padding ?: 0
            val west = Math.toRadians(bounds.southwest.longitude)
            val east = Math.toRadians(bounds.northeast.longitude)
            val south = mercatorY(bounds.southwest.latitude)
            val north = mercatorY(bounds.northeast.latitude)
            val availableWidth = max(1, width - 2 * padding)
            val availableHeight = max(1, height - 2 * padding)
            val scale = min(availableWidth / max(east - west, 1e-12), availableHeight / max(north - south, 1e-12))
            val centreX = (west + east) / 2
            val centreY = (south + north) / 2
            fun x(p: LatLng) = (width / 2.0 + (Math.toRadians(p.longitude) - centreX) * scale).toFloat()
            fun y(p: LatLng) = (height / 2.0 - (mercatorY(p.latitude) - centreY) * scale).toFloat()

            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeJoin = Paint.Join.ROUND
            for (line in map.polylines) {
                if (line.points.isEmpty()) continue
                val path = Path()
                line.points.forEachIndexed { i, p -> if (i == 0) path.moveTo(x(p), y(p)) else path.lineTo(x(p), y(p)) }
                paint.color = line.lineColor
                paint.strokeWidth = line.lineWidth
                canvas.drawPath(path, paint)
            }

            // Icons stand on their point (anchored at the bottom centre); no icon draws a red dot.
            paint.style = Paint.Style.FILL
            for (marker in map.markers) {
                val p = marker.point ?: continue
                val icon = marker.iconDescriptor?.bitmap
                if (icon != null) {
                    canvas.drawBitmap(icon, x(p) - icon.width / 2f, y(p) - icon.height, null)
                } else {
                    paint.color = Color.RED
                    canvas.drawCircle(x(p), y(p), 8 * resources.displayMetrics.density, paint)
                }
            }
        }
    }
}
