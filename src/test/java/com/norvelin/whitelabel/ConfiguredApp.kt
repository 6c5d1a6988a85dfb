package com.norvelin.whitelabel

import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.SdkTestSupport
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.get
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.backend.BackendServer
import com.norvelin.whitelabel.activities.MainActivity
import java.time.Duration
import java.util.TimeZone
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A driver who has entered the fleet's code, on the backend stand-in: the app tests start here. */
abstract class ConfiguredApp {
    protected val server = BackendServer()
    protected lateinit var controller: ActivityController<MainActivity>
    protected lateinit var activity: MainActivity

    @Before
    fun configured() {
        SdkTestSupport.freshSdk()
        server.start()
        val app = RuntimeEnvironment.getApplication()
        MotionSSDK.initializeApp(app)
        // createDevice is called only after initializeApp's sign-in has stored driver and token.
        await { AppPreferences.driver != null && AppPreferences.token != null }
        // blockingGet finishes the device creation before any test launches the activity.
        MotionSSDK.createDevice(app, "123456").blockingGet()
    }

    @After
    fun tearDown() {
        server.stop()
        // Material's snackbar queue outlives the test: a snackbar left showing would hold back the
        // next test's, which the queue keeps only weakly. It leaves on the looper clock.
        if (::activity.isInitialized) await { shownSnackbar() == null }
    }

    /** The snackbar's text, on the looper clock that times snackbars out. */
    protected fun shownSnackbar(): String? {
        // Each call moves the looper clock 100 ms, so repeated awaits let snackbars time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return text(com.google.android.material.R.id.snackbar_text)
    }

    protected fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /** A trip this driver's phone uploaded, one fix a minute at the given speeds. */
    protected fun uploaded(hoursAgo: Int, vararg speeds: Float) {
        // The ids come from the configured preferences, so the trip counts toward this driver's
        // profile.
        val trip = Trip(AppPreferences.customerId!!, AppPreferences.deviceId!!, AppPreferences.driverId!!)
        speeds.forEachIndexed { i, speed ->
            trip.addLocation(Location("gps").apply {
                latitude = 40.4 + i * 0.01; longitude = -3.7; this.speed = speed
                // Example: hoursAgo = 2 with three speeds gives fixes at now−2 h, +1 min and +2
                // min, at latitudes 40.40, 40.41 and 40.42.
                time = System.currentTimeMillis() - hoursAgo * 3_600_000L + i * 60_000L
            })
        }
        ApiFactory.api.createTrip(trip).get()
    }

    protected fun profiles() = MotionSDataManager.fetchTripProfile(TimeZone.getDefault().id).get()

    /**
     * Parents come before their children in the list.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    /** Every fragment the activity shows, nested ones included. */
    protected fun fragments() = all(activity.supportFragmentManager.fragments)

    /**
     * The root is checked too; the cast to T is unchecked, so the id must belong to a view of that
     * type.
     */
    protected fun <T : View> views(id: Int, root: View = activity.window.decorView): List<T> =
        (if (root.id == id) listOf(root as T) else emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views<T>(id, group.getChildAt(it)) } } ?: emptyList())

    /**
     * Null when no view has the id; the first match in tree order wins.
     */
    protected fun text(id: Int, root: View = activity.window.decorView) = views<TextView>(id, root).firstOrNull()?.text?.toString()
}
