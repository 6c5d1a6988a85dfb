/*
 * Runs Transfer uploads through WorkManager against a BackendServer, with RxJava's computation
 * scheduler replaced by a TestScheduler so the delay before summaries passes only when the test
 * advances it. Trips and their locations are saved as the recorder leaves them, and
 * Transfer.sendDataToServer queues the work. The tests then follow trip states from PENDING to
 * UPLOADED to PROFILED, the fate of activity events and the state of the worker runs. setUp
 * installs the scheduler handler before the SDK starts, and tearDown resets RxJava so later tests
 * get real schedulers.
 */
package com.norvelin.sdk.client.remote

import android.content.Context
import android.location.Location
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.norvelin.sdk.client.SdkTestSupport
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.sdk.client.configuration.RuntimeConfig
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.get
import com.norvelin.sdk.client.io
import com.norvelin.sdk.client.models.database.DetectedActivityEvent
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.upload.Transfer
import com.norvelin.sdk.client.upload.TransferWorker
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.backend.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Uploads as WorkManager runs them, on a phone with network and a charged battery. */
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer()
    /**
     * Virtual time: nothing delayed on computation() runs until advanceTimeBy or triggerActions is
     * called.
     */
    private val clock = TestScheduler()
    private lateinit var db: SDKDatabase

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        SdkTestSupport.online(context)
        SdkTestSupport.freshSdk()
        server.start()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun signedIn() {
        db = SdkTestSupport.sdkWithStore(context)
        await { AppPreferences.driver != null && AppPreferences.token != null }
    }

    /** A trip as the recorder leaves it: PENDING, with its locations. */
    private fun recorded(fixes: Int): Trip {
        val trip = Trip(AppPreferences.customerId!!, AppPreferences.deviceId!!, AppPreferences.driverId!!)
        repeat(fixes) { i ->
            trip.addLocation(Location("gps").apply { latitude = 41.0 + i * 0.01; longitude = 2.0; speed = 20f; time = 1_790_000_000_000L + i * 60_000L })
        }
        // The saved row id is copied onto each location before they are saved, which links the
        // fixes to this trip.
        trip.id = db.tripDao().save(trip).get()
        trip.locations.forEach { it.tripId = trip.id!! }
        db.locationDao().saveAll(trip.locations).get()
        return trip
    }

    /**
     * Null when the trip row is gone, which is how a deleted trip shows up here.
     */
    private fun state(trip: Trip) = db.tripDao().fetchAll().get().singleOrNull { it.id == trip.id }?.state

    /**
     * States of every TransferWorker run, found by the tag of the worker's class name.
     */
    private fun transfers() = WorkManager.getInstance(context).getWorkInfosByTag(TransferWorker::class.java.name).get().map { it.state }

    @Test
    fun pendingTripsAndEventsAreUploadedThenProfiled() {
        signedIn()
        val trip = recorded(3)
        // A one-fix trip is uploaded too, but it later leaves the store instead of becoming
        // PROFILED.
        val tooShort = recorded(1)
        io { db.detectedActivityEventDao().save(DetectedActivityEvent(listOf("walking"), "enter", 41.0, 2.0, 5L, "", hashMapOf())).blockingGet() }

        Transfer(context).sendDataToServer()

        await { state(trip) == Trip.State.UPLOADED && state(tooShort) == Trip.State.UPLOADED }
        // Uploaded trips keep their rows but lose their locations.
        await { db.tripDao().fetchTripsWithLocationsByState(Trip.State.UPLOADED.code).get().all { it.locations.isEmpty() } }
        // The run lasts until its summaries are in; they are asked for five minutes after the uploads.
        assertEquals(listOf(WorkInfo.State.RUNNING), transfers())
        // Advancing 300 s releases the delayed summary request. Its results move the trip to
        // PROFILED, remove the one-fix trip and leave a uid on the remaining row.
        io { clock.advanceTimeBy(300, TimeUnit.SECONDS) }
        await { state(trip) == Trip.State.PROFILED }
        await { state(tooShort) == null }
        assertTrue(db.tripDao().fetchAll().get().single().uid != null)
        // Sent, the event is no longer pending: marked sent, or already removed if the mark came first.
        await { db.detectedActivityEventDao().fetchEventByState(0).get().isEmpty() }
        await { transfers() == listOf(WorkInfo.State.SUCCEEDED) }
        // The server files events under the driver id as a string, with the motion list as sent.
        assertEquals(listOf("walking"), server.activities[AppPreferences.driverId.toString()]!!.single()["motion"].asJsonArray.map { it.asString })
        // Sent events are removed, at the latest by the next run.
        Transfer(context).sendDataToServer()
        // Each pass fires due actions and moves the clock another 300 s, so the second run's
        // delayed work is released however many steps it needs.
        await { clock.triggerActions(); io { clock.advanceTimeBy(300, TimeUnit.SECONDS) }; db.detectedActivityEventDao().fetchAll().get().isEmpty() }
    }

    @Test
    fun customSettingsUploadToTheConfiguredUrlsWithTheApiKey() {
        signedIn()
        val config = RuntimeConfig.getInstance(context)
        fun custom(key: String) = io {
            // Points uploads at the custom trip and activity URLs with the given key; every other
            // argument is the same in both calls.
            config.createConfig(context, "http://127.0.0.1:8089/", key, "http://127.0.0.1:8089/custom/trips",
                "http://127.0.0.1:8089/custom/activities", true, hashMapOf(), false, "3.9.4")
        }
        custom("wrong-key")
        val refused = recorded(2)
        Transfer(context).sendDataToServer()
        // With a key the server refuses, the server counts one refusal and the trip stays PENDING.
        await { server.refusedKeys == 1 }
        assertEquals(Trip.State.PENDING, state(refused))

        custom("local-api-key")
        // Six trips are now pending: the one refused earlier and five new ones of two fixes each.
        repeat(5) { recorded(2) }
        io { db.detectedActivityEventDao().save(DetectedActivityEvent(listOf("cycling"), "", 41.0, 2.0, 5L, "", hashMapOf())).blockingGet() }
        Transfer(context).sendDataToServer()

        await { state(refused) == Trip.State.UPLOADED }
        // A run takes five trips; the sixth keeps its fixes for the next one.
        await { db.tripDao().fetchTripsWithLocationsByState(Trip.State.UPLOADED.code).get().let { it.size == 5 && it.all { t -> t.locations.isEmpty() } } }
        assertEquals(2, db.tripDao().fetchTripsWithLocationsByState(Trip.State.PENDING.code).get().single().locations.size)
        await { db.detectedActivityEventDao().fetchEventByState(0).get().isEmpty() }
        // Only the cycling event reached the server.
        assertEquals(1, server.activities.values.flatten().size)
        // A further run removes the sent event from the store.
        Transfer(context).sendDataToServer()
        await { db.detectedActivityEventDao().fetchAll().get().isEmpty() }
    }
}
