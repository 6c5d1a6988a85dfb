/*
 * Exercises the Trips, Recorder and Profile tabs and the trip detail for a driver configured by
 * ConfiguredApp. Tests upload trips before launch(), switch pages through the main ViewPager2, and
 * compare the rows and detail views with what the SDK returns for the same data. Small helpers
 * reach the trips adapter's list, the trips tab's nested navigation, and, by reflection, private
 * fields such as the refresh listener and the map's markers and routes. One test uses no UI: it
 * checks time parsing and rounding under a German locale.
 */
package com.norvelin.whitelabel

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.charts.PieChart
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.get
import com.norvelin.sdk.client.models.database.Summary
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.services.LocationUpdatesService
import com.norvelin.sdk.client.services.PhoneHost
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.whitelabel.adapters.TripAdapter
import com.norvelin.whitelabel.extensions.formatDate
import com.norvelin.whitelabel.extensions.navigateSafe
import com.norvelin.whitelabel.extensions.parseTime
import com.norvelin.whitelabel.extensions.parseToDuration
import com.norvelin.whitelabel.extensions.parseToString
import com.norvelin.whitelabel.extensions.roundTwoDecimals
import com.norvelin.whitelabel.extensions.toZonedDateTime
import com.norvelin.whitelabel.fragments.TripFragment
import com.norvelin.whitelabel.fragments.TripFragmentDirections
import java.time.Duration
import java.util.Locale
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The trips, recorder and profile tabs and the trip detail, as a configured driver uses them. */
@RunWith(RobolectricTestRunner::class)
class TabsTest : ConfiguredApp() {

    /**
     * Pages of the main pager are 0 Score, 1 Trips, 2 Recorder and 3 Profile.
     */
    private fun tab(position: Int) {
        views<ViewPager2>(R.id.viewpager).single().currentItem = position
    }

    /**
     * The adapter's list; a null entry stands for the loading row at the end.
     */
    private val trips get() = (views<RecyclerView>(R.id.recycler_view).single().adapter as TripAdapter).trips

    private fun tripsNavigation() =
        fragments().filterIsInstance<NavHostFragment>().single { it.id == R.id.nested_nav_host_fragment_trip }.navController

    /**
     * Reads a named field by reflection, walking from the object's class up through its
     * superclasses until one declares it. firstNotNullOf throws if no class in the chain has the
     * field.
     */
    private fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
        .firstNotNullOf { runCatching { it.getDeclaredField(name) }.getOrNull() }
        .apply { isAccessible = true }.get(this)

    @Test
    fun tripsOfThePeriodComeTenAPageAndMoreAtTheEnd() {
        // Twelve trips, one a day apart, 8 to 19 days old: for it = 0 the trip is 192 hours old,
        // and for it = 11 it is 456 hours old.
        repeat(12) { uploaded(hoursAgo = 24 * (8 + it), 10f, 12f, 11f) }
        launch()
        tab(1)
        // The first page holds ten of the twelve trips.
        await { trips.size == 10 }

        // The first row must show the first trip's summary in the same format the app's extensions
        // produce.
        val row = views<RecyclerView>(R.id.recycler_view).single().findViewHolderForAdapterPosition(0)!!.itemView
        val summary = trips[0]!!.summary!!
        assertEquals(summary.startTime!!.toZonedDateTime().parseTime(), text(R.id.time, row))
        assertEquals(summary.startTime!!.formatDate(), text(R.id.date, row))
        assertEquals(summary.startLocationName, text(R.id.start_location, row))
        assertEquals(summary.endLocationName, text(R.id.end_location, row))
        assertEquals(summary.duration!!.toLong().parseToDuration(), text(R.id.duration, row))
        // Distance is shown with two decimals in the default locale; for example, 12.345 becomes
        // "12.35 km".
        assertEquals("%.2f km".format(summary.distance), text(R.id.distance, row))
        assertEquals(listOf(summary.safetyScore, summary.ecoScore, summary.wearScore).map { it!!.roundToInt().toString() },
            listOf(R.id.safety_progress_label, R.id.eco_progress_label, R.id.wear_progress_label).map { text(it, row) })

        val period = profiles()[2].driverProfile!!
        // The header totals come from the current period's profile, with distance rounded to whole
        // kilometres and no space before km.
        assertEquals(period.nTrips.toString(), text(R.id.trips_count))
        assertEquals(period.duration.toLong().parseToDuration(), text(R.id.trips_total_time))
        assertEquals("${period.distance.roundToInt()}km", text(R.id.trips_total_distance))

        // At the end of the list a loading row comes first, then the next page.
        views<RecyclerView>(R.id.recycler_view).single().scrollToPosition(9)
        // Scrolling to row 9 starts the next load, which first appears as a null entry after the
        // ten trips.
        await { trips.size == 11 && trips.last() == null }
        // Idles the main looper 500 ms at a time until the null row is replaced by the remaining
        // two trips.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); trips.size == 12 && null !in trips }
        // No trip repeats across the two pages: there are twelve distinct uids.
        assertEquals(12, trips.map { it!!.uid }.toSet().size)
    }

    @Test
    fun onlyARowWithASummaryOpensADetail() {
        launch()
        val tripFragment = fragments().filterIsInstance<TripFragment>().single()
        // A bare Trip with no summary: its row must keep the detail button disabled.
        val adapter = TripAdapter(tripFragment, null).apply { addData(listOf(Trip(0L, "0", 0L))) }
        val holder = adapter.onCreateViewHolder(views<RecyclerView>(R.id.recycler_view).single(), 0)
        adapter.onBindViewHolder(holder, 0)
        assertFalse(holder.itemView.findViewById<View>(R.id.detailButton)!!.isEnabled)
        // The same row again for a trip with a summary, as the server sends one without a start time.
        adapter.addData(listOf(Trip(0L, "0", 0L).apply { uid = "t2"; summary = Gson().fromJson("{\"id\": 1}", Summary::class.java) }))
        adapter.onBindViewHolder(holder, 1)
        assertTrue(holder.itemView.findViewById<View>(R.id.detailButton)!!.isEnabled)
        // A summary without a start time shows "Unknown" as the time.
        assertEquals("Unknown", text(R.id.time, holder.itemView))
    }

    @Test
    fun timesWithAnyFractionAndScoresInAnyLocale() {
        // The milliseconds are dropped, so both timestamps parse to equal values.
        assertEquals("2026-05-01T08:00:00Z".toZonedDateTime(), "2026-05-01T08:00:00.123Z".toZonedDateTime())
        val locale = Locale.getDefault()
        // Germany writes decimals with a comma, and rounding must still return 1234.57 there; the
        // finally block restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(1234.57, 1234.567.roundTwoDecimals(), 0.0)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aDriverWithoutDistanceSeesNoRoadTypeShares() {
        // No trips are uploaded, so the profile has no distance.
        launch()
        await { views<View>(R.id.safety).isNotEmpty() }
        views<View>(R.id.safety).first().performClick()
        await { views<ViewPager2>(R.id.introPager).isNotEmpty() }
        views<ViewPager2>(R.id.introPager).single().currentItem = 1
        await { views<PieChart>(R.id.pieChart).any { it.visibility == View.VISIBLE && it.data != null } }
        val legend = views<PieChart>(R.id.pieChart).single { it.visibility == View.VISIBLE }.legend
        // With zero distance, every road type still appears in the legend at 0.0%.
        assertEquals(listOf("Motorway 0.0%", "Rural 0.0%", "Urban 0.0%"), legend.entries.map { it.label })
    }

    @Test
    fun anEmptyPeriodSaysNoTripsUntilPullToRefreshBringsOne() {
        // Only a ten-day-old trip: it is in the default period but not in last week.
        uploaded(hoursAgo = 240, 10f, 12f, 11f)
        launch()
        tab(1)
        await { trips.size == 1 }
        views<View>(R.id.lastWeek).first().performClick()
        // Last week has no trips, so the empty layout shows.
        await { views<View>(R.id.no_trips_layout).single().visibility == View.VISIBLE }

        // The new trip exists only on the server until the refresh below.
        uploaded(hoursAgo = 1, 20f, 22f, 21f)
        val refresh = views<SwipeRefreshLayout>(R.id.refresh_trips).single()
        (refresh.field("mListener") as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // After the refresh, the last-week list holds just the new trip and the empty layout
        // hides.
        await { trips.size == 1 && views<View>(R.id.no_trips_layout).single().visibility == View.GONE }
        // The local database now holds both uploaded trips.
        assertEquals(2, SDKDatabase.getInstance(activity).tripDao().fetchAll().get().size)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone's screen, where the cards have room below the route
    fun aRowOpensTheTripDetailWithRouteAndCards() {
        uploaded(hoursAgo = 2, 30f, 32f, 31f)
        launch()
        tab(1)
        await { trips.size == 1 }
        val row = views<RecyclerView>(R.id.recycler_view).single().findViewHolderForAdapterPosition(0)!!.itemView
        // The detail button opens this row's trip.
        row.findViewById<View>(R.id.detailButton)!!.performClick()

        // The expected detail is the single stored trip, fetched again through the SDK by its uid.
        val trip = SDKDatabase.getInstance(activity).tripDao().fetchAll().get().single().let { MotionSDataManager.fetchTrip(it.uid!!).get() }
        val summary = trip.summary!!
        // Waiting on the distance makes sure the detail has loaded before the other fields are
        // compared.
        await { text(R.id.distance) == "%.2f km".format(summary.distance) }
        assertEquals(summary.startTime!!.formatDate(), text(R.id.date))
        assertEquals(summary.startTime!!.toZonedDateTime().parseTime(), text(R.id.time))
        assertEquals(listOf(summary.startLocationName, summary.endLocationName), listOf(text(R.id.start_location), text(R.id.end_location)))
        assertEquals(summary.duration!!.toLong().parseToDuration(), text(R.id.duration))
        assertEquals(summary.safetyScore!!.roundToInt().toString(), text(R.id.safety_progress_label))

        // The route from the detail's locations, a marker at each end.
        await { fragments().filterIsInstance<SupportMapFragment>().any { (it.field("map")!!.field("markers") as List<*>).isNotEmpty() } }
        val map = fragments().filterIsInstance<SupportMapFragment>().single().field("map")!!
        val route = (map.field("polylines") as List<*>).single()!!.field("points") as List<LatLng>
        // Three uploaded fixes give three route points, and the two markers sit on the first and
        // last of them.
        assertEquals(3, route.size)
        assertEquals(listOf(route.first(), route.last()), (map.field("markers") as List<*>).map { it!!.field("point") })

        val cards = views<ViewPager2>(R.id.introPager).single()
        // The first card is the carbon footprint with a CO2 suffix; pages 1 and 2 show the most
        // impactful score and component.
        await { text(R.id.item_title_left) == "Carbon footprint" }
        assertTrue(text(R.id.item_value_left)!!.endsWith(" CO2"))
        cards.currentItem = 1
        await { views<TextView>(R.id.item_title_left).any { it.text == "Mostly impacted your score" } }
        cards.currentItem = 2
        await { views<TextView>(R.id.item_title_left).any { it.text == "Mostly impacted component" } }

        // Back on the list and into the detail again, by directions with their arguments: the cards fill anew.
        tripsNavigation().popBackStack()
        await { views<RecyclerView>(R.id.recycler_view).isNotEmpty() }
        // navigateSafe with the trip's id and uid reopens the same detail.
        tripsNavigation().navigateSafe(TripFragmentDirections.openDetail(trip.id!!, trip.uid!!))
        await { text(R.id.item_title_left) == "Carbon footprint" }
        // Restored by the system, the detail comes back.
        controller.recreate()
        // recreate replaces the activity instance, so the field must point at the new one before
        // views are searched.
        activity = controller.get()
        await { text(R.id.distance) == "%.2f km".format(summary.distance) }
    }

    @Test
    fun theRecorderTabFollowsATripBeingRecorded() {
        // Grants fine location and enables the GPS provider, so simulated fixes reach the location
        // listeners.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Clears recognition updates left over from earlier tests.
        ActivityRecognitionClient.activityUpdates.clear()
        ActivityRecognitionClient.transitionUpdates.clear()
        launch()
        tab(2)
        // Before any trip, the points count shows a dash.
        assertEquals("-", text(R.id.points_value))

        val phone = PhoneHost(activity)
        // In order: the recognition job runs, IN_VEHICLE is recognized at confidence 90, and the
        // started services run.
        phone.runsRecognitionJob()
        phone.recognized(DetectedActivity.IN_VEHICLE, 90)
        phone.systemRunsServices()
        // The service's private geocoder is given one address, which the region field then shows
        // as "12 Gran Via, Madrid".
        val geocoder = phone.running.getValue(LocationUpdatesService::class.java).get().field("geocoder") as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { featureName = "12"; thoroughfare = "Gran Via"; locality = "Madrid" }))
        // Two fixes, at latitudes 41.0 and 41.01 with speeds 15 and 20, bring the points count to
        // 2.
        gps.simulateLocation(phone.fix(41.0, 15f))
        gps.simulateLocation(phone.fix(41.01, 20f))
        await { text(R.id.points_value) == "2" && text(R.id.region_value) != "-" }

        val recorder = activity.sdk!!.getRecorder()!!
        assertEquals("RECORDING", text(R.id.recorder_value))
        assertEquals(recorder.auth ?: "-", text(R.id.auth_value))
        assertEquals("90", text(R.id.confidence_value))
        // The last location shows latitude and longitude with four decimals.
        assertTrue(text(R.id.last_location_value)!!.startsWith("41.0100, 2.0000; "))
        assertEquals(recorder.startTime!!.parseToString(), text(R.id.start_time_value))
        assertEquals("${recorder.distanceInKms} km", text(R.id.distance_value))
        assertEquals(listOf("true", "12 Gran Via, Madrid"), listOf(text(R.id.motion_value), text(R.id.region_value)))

        // WALKING at confidence 90 ends the trip; services run on each wait until the last-trip
        // label fills.
        phone.recognized(DetectedActivity.WALKING, 90)
        await { phone.systemRunsServices(); text(R.id.last_trip_value) != "" }
        val last = recorder.lastTrip!!
        // The label is built from the ended trip's organization identifier and uid.
        assertEquals(activity.getString(R.string.rl_last_trip_label, last.organizationTripIdentifier, last.uid), text(R.id.last_trip_value))
    }

    @Test
    fun theProfileTabUpdatesTheDriverAndShowsTheResult() {
        launch()
        tab(3)
        // The username shows lowercased, and the name switch starts off.
        assertEquals(AppPreferences.username!!.lowercase(), text(R.id.username))
        assertEquals(MotionSSDK.fleetName, text(R.id.fleetName))
        assertFalse(views<CompoundButton>(R.id.nameEnabled).single().isChecked)

        views<EditText>(R.id.driver_name).single().setText("Ana Diaz")
        views<CompoundButton>(R.id.nameEnabled).single().isChecked = true
        views<EditText>(R.id.driver_email).single().setText("ana@mail.example")
        views<CompoundButton>(R.id.emailEnabled).single().isChecked = true
        views<EditText>(R.id.driver_phone).single().setText("600000000")
        views<CompoundButton>(R.id.phoneEnabled).single().isChecked = true
        // Turning a switch off sends its field empty.
        views<CompoundButton>(R.id.phoneEnabled).single().isChecked = false
        views<View>(R.id.submit_button).single().performClick()

        await { shownSnackbar() == "Successfully updated user" }
        val driver = ApiFactory.api.fetchDriver(AppPreferences.username!!).get()
        // Name and email arrive as typed; the phone, switched off, arrives empty or null.
        assertEquals(listOf("Ana Diaz", "ana@mail.example", ""), listOf(driver.name, driver.email, driver.phoneNumber ?: ""))

        // A message shown while another is still up waits in a queue that holds it only weakly.
        await { shownSnackbar() == null }
        // With the server stopped, the same submit fails and the error snackbar shows.
        server.stop()
        views<View>(R.id.submit_button).single().performClick()
        await { shownSnackbar() == "An error occurred while updating the profile, please try again" }
    }

    @Test
    fun theProfileTabOpensSettingsAndMailAndReEntersTheCode() {
        launch()
        tab(3)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The permissions button opens this package's app details settings.
        views<View>(R.id.open_permissions).single().performClick()
        val settings = app.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)

        views<View>(R.id.contact_button).single().performClick()
        val chooser = app.nextStartedActivity
        // The contact button wraps an ACTION_SEND intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        // With no mail app to take it, the chooser cannot start.
        app.checkActivities(true)
        views<View>(R.id.contact_button).single().performClick()
        await { shownSnackbar() == "No email clients installed." }

        // Re-entering the code resets deviceId to "0" and takes the main navigation back to the
        // configuration screen.
        views<View>(R.id.re_enter).single().performClick()
        assertEquals("0", AppPreferences.deviceId)
        val main = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        await { main.navController.currentDestination?.id == R.id.configurationFragment }
    }
}
