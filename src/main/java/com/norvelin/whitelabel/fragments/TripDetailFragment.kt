package com.norvelin.whitelabel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.norvelin.sdk.client.models.database.Location
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.whitelabel.R
import com.norvelin.whitelabel.adapters.ScreenSlidePagerAdapter
import com.norvelin.whitelabel.base.BaseFragment
import com.norvelin.whitelabel.databinding.FragmentTripDetailBinding
import com.norvelin.whitelabel.extensions.formatDate
import com.norvelin.whitelabel.extensions.parseTime
import com.norvelin.whitelabel.extensions.parseToDuration
import com.norvelin.whitelabel.extensions.toZonedDateTime
import kotlin.math.roundToInt

/**
 * Shows one trip, opened from the trip list by its uid: its route, date, time, places, duration,
 * distance and scores, and a pager of Eco, Safety and Wear cards from its detail.
 */
class TripDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentTripDetailBinding
    /**
     * navArgs throws on first use if the arguments lack tripUid.
     */
    private val args: TripDetailFragmentArgs by navArgs()

    /** Shared with the TripDetailsPagerFragment pages, which read its trip detail. */
    private val viewModel: TripDetailVM by activityViewModels()

    // Title and OPTION of each card page.
    private val pages = listOf(
        arrayOf("Eco", "Eco"),
        arrayOf("Safety", "Safety"),
        arrayOf("Wear", "Wear")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the view model already holds this trip, so
        // nothing is fetched again.
        if (savedInstanceState == null) {
            // The view model outlives this screen, so the previous trip is dropped before loading.
            viewModel.trip.value = null
            viewModel.tripDetail.value = null
            viewModel.fetchTrip(args.tripUid)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.introPager.adapter =
            ScreenSlidePagerAdapter(this, pages, pages.size, tripDetail = true)
        // Tab titles come from the first entry of each page.
        TabLayoutMediator(binding.intoTabLayout, binding.introPager) { tab, position ->
            tab.text = pages[position][0]
        }.attach()

        // The nulls set in onCreate are skipped, so the previous trip never shows.
        viewModel.trip.observe(viewLifecycleOwner) { trip ->
            trip?.let { showTrip(it) }
        }
        // A trip without stored locations takes its route from the detail.
        viewModel.tripDetail.observe(viewLifecycleOwner) { detail ->
            detail?.let { showRoute(it.locations) }
        }
    }

    private fun showTrip(trip: Trip) {
        val summary = trip.summary
        binding.date.text = summary?.startTime?.formatDate() ?: "Unknown"
        binding.time.text = summary?.startTime?.toZonedDateTime()?.parseTime() ?: "Unknown"
        binding.startLocation.text = summary?.startLocationName ?: "Unknown"
        binding.endLocation.text = summary?.endLocationName ?: "Unknown"
        // A missing duration shows as 0.
        binding.duration.text = (summary?.duration?.toLong() ?: 0L).parseToDuration()
        // Formats in the default locale, so 3.456 shows as "3.46 km" or, where a comma is the
        // decimal mark, "3,46 km".
        binding.distance.text = "%.2f km".format(summary?.distance ?: 0.0)

        binding.scoresLayout.apply {
            setScore(safetyProgressBar, safetyProgressLabel, summary?.safetyScore)
            setScore(ecoProgressBar, ecoProgressLabel, summary?.ecoScore)
            setScore(wearProgressBar, wearProgressLabel, summary?.wearScore)
        }

        // Whichever of the trip and the detail first brings locations places the map.
        showRoute(trip.locations)
    }

    /** As in the trip list: the score rounded, 0 when missing. */
    private fun setScore(bar: ProgressBar, label: TextView, score: Double?) {
        // roundToInt rounds half up, so 79.5 shows as 80; a NaN score throws
        // IllegalArgumentException.
        val value = score?.roundToInt() ?: 0
        bar.setProgress(value, true)
        label.text = getString(R.string.chart_label, value)
    }

    /**
     * Puts the route on the map once; MapFragment takes its locations only when created. Committed
     * now, so a second call already finds it.
     */
    private fun showRoute(locations: List<Location>) {
        // An empty list leaves the map free, so the detail's locations can still fill it later.
        if (locations.isEmpty() || childFragmentManager.findFragmentById(R.id.map) != null) return
        childFragmentManager.beginTransaction()
            .replace(R.id.map, MapFragment.newInstance(locations))
            .commitNow()
    }
}
