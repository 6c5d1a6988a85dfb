/*
 * Shows a list of locations on a Google map as a start marker, an end marker and a polyline
 * through every point, then moves the camera to frame them. onCreate commits a child
 * SupportMapFragment into R.id.map and asks for the map asynchronously. onMapReady stores the
 * GoogleMap and calls drawRoute, which clears the map, adds the markers, draws the line and moves
 * the camera. The helpers that use map!! are only reached from drawRoute after it has checked that
 * map is set.
 */
package com.norvelin.whitelabel.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.Location
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.base.BaseFragment

/**
 * Shows a trip's route on a map; the locations come through the constructor, so they are not kept
 * in arguments when the system recreates the fragment, which then shows the map without a route.
 */
class MapFragment (
    private val locations: List<Location>? = null
) : BaseFragment(), OnMapReadyCallback {

    private val logger = LoggerHelper.getLogger(MapFragment::class.java)

    /**
     * Null until onMapReady hands the map over; drawRoute returns early while it is still null.
     */
    private var map: GoogleMap? = null

    companion object {
        fun newInstance(locations: List<Location>?): MapFragment {
            return MapFragment(locations)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only sets up the child map here; drawing waits for the onMapReady callback.
        loadMap()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        drawRoute()
    }

    private fun loadMap() {
        val options = GoogleMapOptions()
        options.rotateGesturesEnabled(true)
        options.zoomControlsEnabled(false)
        val mapFragment = SupportMapFragment.newInstance(options)

        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.map, mapFragment)
        transaction.commit()

        // The callback target is this fragment's onMapReady.
        mapFragment.getMapAsync(this)
    }

    private fun drawRoute() {
        // A null or empty list returns without touching the map, so nothing is cleared or drawn.
        if (!locations.isNullOrEmpty()) {
            logger.info("DrawRoute in progress")
            if (map == null) {
                logger.severe("Error getting map")
                return
            }

            // Removes earlier markers and polylines, so a repeated onMapReady does not stack a
            // second route on top of the first.
            map!!.clear()

            createMarkers(locations)
            drawPolyline(locations)

            logger.info("DrawRoute is done")
        }
    }

    /**
     * Only the first and last locations get markers; with a one-item list both markers sit on the
     * same point.
     */
    private fun createMarkers(locations: List<Location>) {
        val markers = ArrayList<MarkerOptions>()

        val marker1 = createMarker(locations.first())
        markers.add(marker1)
        map!!.addMarker(marker1)

        val marker2 = createMarker(locations.last())
        markers.add(marker2)
        map!!.addMarker(marker2)
    }

    private fun createMarker(location: Location): MarkerOptions {
        val marker = MarkerOptions()
        marker.draggable(false)
        marker.position(LatLng(location.latitude, location.longitude))
        // The icon is rebuilt from the vector drawable for each marker; if the drawable cannot be
        // loaded, the descriptor passed here is null.
        marker.icon(bitmapDescriptorFromVector(requireContext(), R.drawable.ic_map_marker))
        return marker
    }

    /**
     * Points are joined in list order, so the line follows whatever order the caller supplies; the
     * width of 20 is in screen pixels.
     */
    private fun drawPolyline(locations: List<Location>) {
        val path = ArrayList<LatLng>()

        val polylineOptions = PolylineOptions()
        for (latlng in locations) {
            path.add(LatLng(latlng.latitude, latlng.longitude))
        }

        polylineOptions.addAll(path)
        polylineOptions.width(20f)
        polylineOptions.color(ContextCompat.getColor(requireContext(), R.color.paradise_pink))
        map!!.addPolyline(polylineOptions)

        moveCamera(path)
    }

    /**
     * The bounds grow to cover every point, e.g. (1,2) and (3,4) give southwest (1,2) and
     * northeast (3,4); build needs at least one point, which drawRoute guarantees by skipping
     * empty lists. The 150 is padding in pixels around those bounds.
     */
    private fun moveCamera(points: List<LatLng>) {
        val builder = LatLngBounds.Builder()
        for (point in points) {
            builder.include(point)
        }
        val bounds = builder.build()
        map!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
    }

    /**
     * A marker icon must be a bitmap, so the vector is rasterized at its intrinsic size: setBounds
     * gives the drawing area, and the drawable is then drawn into an ARGB_8888 bitmap of the same
     * size. For example, a 24x24 drawable gives a 24x24 bitmap.
     */
    private fun bitmapDescriptorFromVector(context: Context,
                                           vectorResId: Int
    ): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        return if (vectorDrawable == null) {
            null
        } else {
            vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            vectorDrawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
}
