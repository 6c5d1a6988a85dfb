/*
 * Exercises MotionSDataManager's remote fetches against a local BackendServer, using an SDK whose
 * preferences hold a signed-in driver and whose database comes from sdkWithStore. Trips are first
 * uploaded with ApiFactory.api.createTrip, then fetched, stored and compared with what the store
 * returns, including after the server is stopped. setUp starts the server before sdkWithStore and
 * then waits for a driver and a token, because every upload and fetch below reads those
 * preferences.
 */
package com.norvelin.sdk.client.remote

import android.content.Context
import android.location.Location
import com.norvelin.sdk.client.SdkTestSupport
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.sdk.client.data.FlutterDataManager
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.get
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.backend.BackendServer
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteDataTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test, so each test gets its own stub backend.
     */
    private val server = BackendServer()
    private lateinit var db: SDKDatabase

    @Before
    fun setUp() {
        SdkTestSupport.freshSdk()
        server.start()
        db = SdkTestSupport.sdkWithStore(context)
        await { AppPreferences.driver != null && AppPreferences.token != null }
    }

    @After
    fun tearDown() = server.stop()

    /** A trip of this driver, uploaded with the SDK's own call; speeds in m/s, a fix a minute. */
    private fun uploaded(vararg speeds: Float): String {
        // Fixes begin an hour before now and step one minute apart: three speeds give times start,
        // start+60000 and start+120000 ms, all in the past.
        val start = System.currentTimeMillis() - 60 * 60 * 1000L
        val trip = Trip(AppPreferences.customerId!!, AppPreferences.deviceId!!, AppPreferences.driverId!!)
        speeds.forEachIndexed { i, speed ->
            trip.addLocation(Location("gps").apply {
                // Each fix moves 0.01° north at the same longitude, about 1.11 km per step.
                latitude = 41.0 + i * 0.01; longitude = 2.0; this.speed = speed; time = start + i * 60_000L
            })
        }
        // get() blocks until the upload returns; the uid it yields is what fetched and stored
        // trips are matched by.
        return ApiFactory.api.createTrip(trip).get().uid
    }

    @Test
    fun remoteTripsAreSavedWithSummaryAndProfileOnceEach() {
        val uids = setOf(uploaded(10f, 20f, 30f), uploaded(15f, 15f))

        // With both arguments null the fetch returns the two trips uploaded above.
        val fetched = MotionSDataManager.fetchRemoteTrips(null, null).get()

        assertEquals(uids, fetched.map { it.uid }.toSet())
        val stored = db.tripDao().fetchTripByUid(uids.first()).get()
        // A fetched trip is stored as PROFILED together with its summary and safety profile.
        assertEquals(Trip.State.PROFILED, stored.trip.state)
        assertNotNull(stored.summary)
        assertNotNull(stored.tripProfile!!.tripSafetyProfile)
        // Known trips are matched by uid and not saved again.
        assertEquals(2, MotionSDataManager.fetchRemoteTrips(null, null).get().size)
        assertEquals(2, FlutterDataManager.getListofTripsRemote(context).size)
        assertEquals(2, db.tripDao().countTrips().get())
        // The server's own list, queried directly over a wide date range, holds the same two uids,
        // so the repeated fetches created nothing remotely either.
        assertEquals(uids, runBlocking { ApiFactory.api.fetchTripsD(AppPreferences.driverId!!, "2000-01-01", "2100-01-01", 25) }.map { it.uid }.toSet())
    }

    @Test
    fun mockTripsAreTheDemoDriversTrips() {
        val mock = MotionSDataManager.fetchRemoteTripsMock(null, null).get()
        // The mock fetch ignores this driver's uploads and returns the demo driver's two trips,
        // told apart by their organization identifiers.
        assertEquals(setOf("demo-20", "demo-24"), mock.map { it.organizationTripIdentifier }.toSet())
        assertEquals(2, FlutterDataManager.getListofTripsMock(context).size)
    }

    @Test
    fun tripDetailComesFromTheStoreOnceFetched() {
        val uid = uploaded(10f, 25f, 20f)
        MotionSDataManager.fetchRemoteTrips(null, null).get()
        val trip = MotionSDataManager.fetchTrip(uid).get()

        // The first detail call goes to the server. The second still succeeds after the server is
        // stopped, so the first call must have stored locations, road surfaces and the most
        // impacted component.
        val remote = MotionSDataManager.fetchTripDetail(trip).get()
        assertEquals(3, remote.locations.size)
        server.stop()
        val local = MotionSDataManager.fetchTripDetail(trip).get()

        assertEquals(remote.mostImpactedComponent, local.mostImpactedComponent)
        assertEquals(3, local.locations.size)
        // A delta of 0.0 requires the stored surface share to equal the remote one exactly.
        assertEquals(remote.roadSurfaces!!.goodSurface, local.roadSurfaces!!.goodSurface, 0.0)
        // With no server the lists fail with the network's own error.
        assertTrue(MotionSDataManager.fetchRemoteTrips(null, null).test().awaitDone(10, TimeUnit.SECONDS).errors().single() is IOException)
        assertTrue(MotionSDataManager.fetchRemoteTripsMock(null, null).test().awaitDone(10, TimeUnit.SECONDS).errors().single() is IOException)
    }

    @Test
    fun driverProfilesAreStoredAndReplaced() {
        uploaded(10f, 30f, 30f)

        // One upload yields three profile entries, and the first counts that one trip.
        val remote = MotionSDataManager.fetchRemoteTripProfile("UTC").get()
        assertEquals(3, remote.size)
        assertEquals(1, remote[0].driverProfile!!.nTrips)
        // Fetching again must replace the stored entries, not append: the store still holds three
        // afterwards.
        MotionSDataManager.fetchRemoteTripProfile("UTC").get()

        val stored = MotionSDataManager.fetchTripProfile("UTC").get()
        assertEquals(3, stored.size)
        assertEquals(remote.map { it.driverProfile!!.safetyScore }, stored.map { it.driverProfile!!.safetyScore })
        assertTrue(stored[0].driverProfile!!.contributoryFactors!!.isNotEmpty())
    }

    @Test
    fun driverIsUpdatedAndConfigurationUsesTheGivenPin() {
        val driver = MotionSDataManager.updateDriver("Ana", "ana@example.org", "600").get()
        assertEquals("Ana", driver.name)
        assertEquals("ana@example.org", AppPreferences.driver!!.email)

        // fetchConfiguration returns the device id it saved. This pin selects the fleet named
        // Pilot Drivers, and a pin the server does not know makes the call throw.
        val deviceId = FlutterDataManager.fetchConfiguration(context, "654321")
        assertEquals(deviceId, AppPreferences.deviceId)
        assertEquals("Pilot Drivers", AppPreferences.fleetName)
        assertTrue(runCatching { FlutterDataManager.fetchConfiguration(context, "000000") }.isFailure)
    }
}
