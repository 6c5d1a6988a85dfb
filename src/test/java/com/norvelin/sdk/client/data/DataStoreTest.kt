/*
 * Exercises the SDK's Room store through its DAOs and through the data managers that read it. Each
 * test resets the SDK and opens the database of its own app data folder. savedTrip writes a trip,
 * then its locations, and can add a summary whose start time drives the date-range reads. Reads
 * block on the IO scheduler through get() or io, because Room refuses the main thread, which is
 * the test's. Tests cover lookups, paging, cascading deletes, child rows of details and profiles,
 * conflict handling, converters and the sync settings.
 */
package com.norvelin.sdk.client.data

import android.content.Context
import android.location.Location
import androidx.room.EmptyResultSetException
import com.norvelin.sdk.client.SdkDataManger
import com.norvelin.sdk.client.SdkTestSupport
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.configuration.RuntimeConfig
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.data.local.converters.ListConverter
import com.norvelin.sdk.client.data.local.converters.MapConverter
import com.norvelin.sdk.client.get
import com.norvelin.sdk.client.io
import com.norvelin.sdk.client.models.database.ContributoryFactor
import com.norvelin.sdk.client.models.database.ContributoryFactorCount
import com.norvelin.sdk.client.models.database.DetectedActivityEvent
import com.norvelin.sdk.client.models.database.DriverProfile
import com.norvelin.sdk.client.models.database.ElementCount
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.sdk.client.models.database.RoadQualityDistance
import com.norvelin.sdk.client.models.database.RoadSurface
import com.norvelin.sdk.client.models.database.RoadTypeDist
import com.norvelin.sdk.client.models.database.RoadTypeLocation
import com.norvelin.sdk.client.models.database.SensorData
import com.norvelin.sdk.client.models.database.Summary
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.models.database.TripContextProfile
import com.norvelin.sdk.client.models.database.TripDetail
import com.norvelin.sdk.client.models.database.TripEcoProfile
import com.norvelin.sdk.client.models.database.TripProfile
import com.norvelin.sdk.client.models.database.TripSafetyProfile
import com.norvelin.sdk.client.models.database.TripWearProfile
import com.norvelin.sdk.client.models.database.VehicleHealth
import com.norvelin.sdk.client.models.database.WeatherDistance
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class DataStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * This test's database, set anew in setUp after freshSdk has cleared the singletons.
     */
    private lateinit var db: SDKDatabase

    @Before
    fun setUp() {
        SdkTestSupport.freshSdk()
        // Writes made through db are the rows MotionSDataManager reads, since both use this test's
        // database.
        db = SdkTestSupport.sdkWithStore(context)
    }

    /**
     * Speed is in metres per second, as Location defines it; only latitude and speed vary between
     * fixes.
     */
    private fun fix(lat: Double, speed: Float) = Location("gps").apply {
        latitude = lat; longitude = 2.0; this.speed = speed; time = 1_700_000_000_000L
    }

    /**
     * Runs raw SQL on the IO scheduler and reads the single COUNT row's first column.
     */
    private fun count(table: String) =
        Single.fromCallable { db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getLong(0) } }.get()

    /** A recorded trip saved as the recorder does: the trip, then its locations. */
    private fun savedTrip(uid: String, state: Trip.State, start: String? = null): Trip {
        val trip = Trip(11L, "device-1", 5L).apply {
            this.uid = uid
            this.state = state
            tripMetaData["source"] = "test"
            // The location that addLocation returns gets phone_state metadata, which the test
            // reads back from the store.
            addLocation(fix(41.0, 10f)).locMetadata["phone_state"] = "idle"
            addLocation(fix(41.01, 12f))
        }
        // The row id from save is kept on the trip so that each location can point to it.
        trip.id = db.tripDao().save(trip).get()
        // Locations are stored in their own table, so their tripId must be set before saveAll.
        trip.locations.forEach { it.tripId = trip.id!! }
        db.locationDao().saveAll(trip.locations).get()
        // The end time is the start one hour later, made by replacing T08 with T09; a trip with no
        // start gets no summary.
        start?.let { db.tripSummaryDao().save(Summary(0, startTime = it, endTime = it.replace("T08", "T09"), uidTrip = uid)).get() }
        return trip
    }

    @Test
    fun tripsAreStoredWithLocationsAndReadByStateUidAndPage() {
        val pending = savedTrip("p1", Trip.State.PENDING)
        savedTrip("u1", Trip.State.PROFILED, "2026-05-01T08:00:00+02:00")
        savedTrip("u2", Trip.State.PROFILED, "2026-05-03T08:00:00+02:00")

        val stored = db.tripDao().fetchTripsWithLocationsByState(Trip.State.PENDING.code).get().single()
        assertEquals(pending.id, stored.trip.id)
        assertEquals(Trip.State.PENDING, stored.trip.state)
        assertEquals("test", stored.trip.tripMetaData["source"])
        // idLoc values come from addLocation, numbered 1, 2, … in the order the fixes were added.
        assertEquals(listOf(1L, 2L), stored.locations.map { it.idLoc })
        assertEquals("idle", stored.locations[0].locMetadata["phone_state"])
        val profiled = db.tripDao().fetchTripByUid("u1").get()
        assertEquals("2026-05-01T08:00:00+02:00", profiled.summary!!.startTime)
        assertEquals(profiled.trip.id, db.tripDao().fetchTripByUidAndNotDownloaded("u1").get().id)
        assertEquals(3, db.tripDao().fetchAll().get().size)
        // countTrips and getNumberOfTrips give 2 while fetchAll returns all 3 rows, so one stored
        // trip is left out of the counts.
        assertEquals(2, db.tripDao().countTrips().get())
        assertEquals(1, db.tripDao().countTripsByState(Trip.State.PENDING.code).get())
        assertEquals(listOf("u1"), db.tripDao().fetchTripOnlyWithSummary(1, 1).get().map { it.trip.uid })
        assertEquals(2, SdkDataManger.getNumberOfTrips(context))
        assertEquals(2, FlutterDataManager.getNumberOfTrips(context))
        // FlutterDataManager lists all three trips, the pending one included, in the order they
        // were saved.
        assertEquals(listOf("p1", "u1", "u2"), FlutterDataManager.getListofTripsDB(context).map { it.uid })

        // Between the first of May and the second, within the first page of three.
        val from = ZonedDateTime.of(2026, 5, 1, 0, 0, 0, 0, ZoneOffset.UTC)
        // u1 starts at 08:00+02:00, which is 06:00 UTC on 1 May and falls inside the window; u2,
        // on 3 May, falls outside it.
        assertEquals(listOf("u1"), MotionSDataManager.fetchTrips(from, from.plusDays(1), 0, 3).get().map { it.uid })
        assertEquals("2026-05-01T08:00:00+02:00", MotionSDataManager.fetchFirstTrip().get().tripStartDateTime)
        // The last trip is u2, and its end time is its start with T09 in place of T08.
        assertEquals("2026-05-03T09:00:00+02:00", MotionSDataManager.fetchLastTrip().get().tripEndDateTime)
        assertEquals(2, MotionSDataManager.fetchTrip("u2").get().locations.size)
    }

    @Test
    fun aTripIsFoundByItsIdentityAndRecordsOnAfterSerialization() {
        val trip = savedTrip("u1", Trip.State.PENDING)
        // The same trip as another copy holds it: equal, so it finds the first one in a set.
        val copy = trip.copy(customerId = 12, deviceId = null)
        assertEquals(trip, copy)
        assertTrue(copy in hashSetOf(trip))

        // Java serialization round trip, as a trip passed between components would take.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(trip) }.toByteArray()
        val restored = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as Trip
        restored.addLocation(fix(41.02, 30f))
        // After restoring, numbering goes on from the two stored locations, so the list survives
        // serialization.
        assertEquals(listOf(1L, 2L, 3L), restored.locations.map { it.idLoc })
        // The fastest fix is 30 m/s, and 30 × 3.6 gives 108 km/h.
        assertEquals(108.0, restored.maxSpeedKmh, 0.001)
    }

    @Test
    fun updatedAndDeletedTripsTakeTheirRowsAlong() {
        val trip = savedTrip("u1", Trip.State.UPLOADED, "2026-05-01T08:00:00+02:00")
        trip.state = Trip.State.PROFILED
        // update returns the number of changed rows, one here.
        assertEquals(1, db.tripDao().update(trip).get())
        // After the state changes from UPLOADED to PROFILED, the trip is still counted once.
        assertEquals(1, db.tripDao().countTrips().get())

        assertEquals(1, db.tripDao().delete(trip).get())

        assertEquals(0, db.tripDao().fetchAll().get().size)
        // The summary row went with the trip, so fetchFirstTrip fails; a TestObserver awaits that
        // error here, because get() would throw it.
        assertTrue(db.tripSummaryDao().fetchFirstTrip().subscribeOn(Schedulers.io())
            .test().awaitDone(5, TimeUnit.SECONDS).errors().single() is EmptyResultSetException)
        // The trip's locations were deleted along with it.
        assertEquals(0L, count("locations"))
    }

    @Test
    fun tripDetailAndProfileAreStoredWithTheirChildren() {
        val trip = savedTrip("u1", Trip.State.PROFILED, "2026-05-01T08:00:00+02:00")
        val detail = TripDetail(null, RoadSurface(null, 10.0, 20.0, 70.0), "brakes", 1.5, 0, "speed", "braking",
            mutableListOf(com.norvelin.sdk.client.models.database.Location(idLoc = 1, latitude = 41.0)), trip.id, "u1")
        // Run on the IO scheduler, since Room refuses the main thread.
        io { db.tripDetailDao().insert(detail) }
        val profile = TripProfile(tripId = trip.id!!, distance = 3.2,
            tripContextProfile = TripContextProfile(null, 0, 0.1, 0.2, 50.0, 45.0, 1.0, 1.0, 1.2,
                RoadQualityDistance(null, 1.0, 2.0, 0.2), RoadTypeLocation(null, 1, 2, 3), WeatherDistance(null, 0.5), ElementCount(null, 1), "ES"),
            tripEcoProfile = TripEcoProfile(co2Emmited = 0.4, ecoScore = 80.0),
            tripSafetyProfile = TripSafetyProfile(safetyScore = 70.0, contributoryFactorsCount = ContributoryFactorCount(null, fatigue = 2.0),
                contributoryFactorsContribution = ContributoryFactorCount(null, swerved = 1.0)),
            tripWearProfile = TripWearProfile(wearProfile = 60.0, breakesScore = 55.0))
        // The order MotionSDataManager saves a downloaded profile in.
        io {
            // blockingGet gives the new profile's row id, and each child below is linked to it
            // before it is saved.
            val id = db.tripProfileDao().save(profile).blockingGet()
            db.tripProfileDao().saveEcoProfile(profile.tripEcoProfile!!.apply { tripProfileId = id })
            db.tripProfileDao().saveWearProfile(profile.tripWearProfile!!.apply { tripProfileId = id })
            db.tripContextProfileDao().insert(profile.tripContextProfile!!.apply { tripProfileId = id })
            db.tripSafetyProfileDao().insert(profile.tripSafetyProfile!!.apply { tripProfileId = id })
        }
        // Saved again, the trip's stored context profile stays as it is.
        io { db.tripContextProfileDao().insert(profile.tripContextProfile!!) }

        val stored = db.tripDao().fetchTripByUid("u1").get()
        assertEquals("brakes", stored.tripDetail!!.tripDetail.mostImpactedComponent)
        assertEquals(70.0, stored.tripDetail!!.roadSurface.goodSurface, 0.0)
        // A lookup by the detail's id brings back its locations and road surfaces.
        val byId = MotionSDataManager.fetchTripDetail(stored.tripDetail!!.tripDetail.id!!).get()
        assertEquals(listOf(41.0), byId.locations.map { it.latitude })
        assertEquals(10.0, byId.roadSurfaces!!.poorSurface, 0.0)
        // The same detail can also be found from the trip itself.
        assertEquals("brakes", MotionSDataManager.fetchTripDetail(trip).get().mostImpactedComponent)
        val storedProfile = stored.tripProfile!!
        assertEquals(3.2, storedProfile.tripProfile.distance, 0.0)
        assertEquals(0.5, storedProfile.tripContextProfile.weatherDistance!!.cloudyOrFog, 0.0)
        assertEquals(3, storedProfile.tripContextProfile.roadTypeLocation.poor)
        assertEquals(80.0, storedProfile.tripEcoProfile.ecoScore, 0.0)
        assertEquals(1.0, storedProfile.tripSafetyProfile.contributoryFactorsContribution.swerved, 0.0)
        assertEquals(55.0, storedProfile.tripWearProfile.breakesScore, 0.0)
    }

    @Test
    fun driverProfilesComeBackWithRoadTypesFactorsAndHealth() {
        val driverProfile = DriverProfile(null, 81.0, 70.0, 80.0, 90.0, 1, 0, -1, 120.0, 3600, 4,
            RoadTypeDist(null, 30.0, 50.0, 20.0), 14.0, 12.0,
            listOf(ContributoryFactor(null, "travelling_too_fast", 12.0, 1)), listOf(VehicleHealth(null, "brakes_wear", 8.0, 0)))
        io {
            // The profile row is saved first, so that its id can link the driver profile.
            val profileId = db.profileDao().save(Profile(null, null, "Keep it up", "2026-05-01", "2026-05-08")).blockingGet()
            db.userProfileDao().insert(driverProfile.apply { this.profileId = profileId })
        }

        // Returns the single stored profile, with its driver profile and that profile's road
        // types, factors and vehicle health nested inside.
        val profile = MotionSDataManager.fetchTripProfile("UTC").get().single()

        assertEquals("Keep it up", profile.messageOfTheDay)
        assertEquals(81.0, profile.driverProfile!!.overallScore, 0.0)
        assertEquals(50.0, profile.driverProfile!!.roadTypeDist!!.rural, 0.0)
        assertEquals("travelling_too_fast", profile.driverProfile!!.contributoryFactors!!.single().name)
        assertEquals("brakes_wear", profile.driverProfile!!.vehicleHealth!!.single().name)
    }

    @Test
    fun conflictsAreIgnoredOnSaveAndAbortACustomInsertWhole() {
        val trip = savedTrip("u1", Trip.State.PENDING)
        // Saving an existing trip again is ignored: save returns -1 and adds no row.
        assertEquals(-1L, db.tripDao().save(trip).get())

        // Both factors share key 7, so inserting the second one conflicts.
        val clash = ContributoryFactor(7, "a", 1.0)
        val failed = runCatching {
            io { db.userProfileDao().insert(DriverProfile().apply { contributoryFactors = listOf(clash, clash.copy(name = "b")) }) }
        }
        assertTrue(failed.isFailure)
        // The failure rolls back the whole insert, so not even the driver profile row remains.
        assertEquals(0L, count("driver_profiles"))

        // A profile whose key is stored already keeps its driver profile.
        val profile = Profile(7, DriverProfile(), "Keep it up", "2026-05-01", "2026-05-08")
        io { db.profileDao().insert(profile) }
        io { db.profileDao().insert(profile) }
        // Inserting the same profile twice leaves a single driver profile row.
        assertEquals(1L, count("driver_profiles"))
    }

    @Test
    fun eventsSensorRowsLocationsAndSyncSettingsAreKept() {
        io {
            db.detectedActivityEventDao().save(DetectedActivityEvent(listOf("walking"), "enter", 41.0, 2.0, 5L, "", hashMapOf("speed" to "1.5"))).blockingGet()
            // Only this event is set to state 1; the first event keeps the default state, which
            // the lookup by state 0 finds.
            db.detectedActivityEventDao().save(DetectedActivityEvent(listOf("automotive"), "", 41.0, 2.0, 6L, "", hashMapOf()).apply { state = 1 }).blockingGet()
        }
        val waiting = db.detectedActivityEventDao().fetchEventByState(0).get().single()
        assertEquals(listOf("walking"), waiting.motion)
        assertEquals("1.5", waiting.activityMetaData["speed"])
        // deleteEventByState returns the number of deleted rows and leaves the state-0 event in
        // place.
        assertEquals(1, db.detectedActivityEventDao().deleteEventByState(1).get())
        assertEquals(1, db.detectedActivityEventDao().fetchAll().get().size)
        // A null list or map is stored as an empty string and comes back empty.
        assertEquals(emptyList<Any>(), ListConverter().stringToList(ListConverter().listToString(null)))
        assertEquals(emptyMap<String, Any>(), MapConverter().stringToMap(MapConverter().mapToString(null)))

        db.accelerationDao().save(SensorData(1f, 2f, 3f, 9L, SensorData.SensorType.GYROSCOPE)).get()
        // The sensor type survives the round trip through the store.
        assertEquals(SensorData.SensorType.GYROSCOPE, db.accelerationDao().fetchAll().get().single().type)
        assertEquals(1, db.accelerationDao().deleteAll().get())

        savedTrip("u1", Trip.State.PENDING)
        io { db.locationDao().deleteAll() }
        // Deleting every location leaves the trip in place, with an empty location list.
        assertTrue(db.tripDao().fetchTripsWithLocationsByState(Trip.State.PENDING.code).get().single().locations.isEmpty())

        io {
            RuntimeConfig.getInstance(context).createConfig(context, "http://127.0.0.1:9/", "key-1", "http://127.0.0.1:9/t",
                "http://127.0.0.1:9/a", true, hashMapOf("fleet" to "demo"), false, "4.0")
        }
        // createConfig has written one sync row, holding the API key and the custom metadata map.
        val sync = db.syncDao().getSync().get().single()
        assertEquals("key-1", sync.apiKey)
        assertEquals("demo", sync.customMetadata["fleet"])
        // The configuration read from resources picks up the stored sync settings: the URL passed
        // third, customSettings true, and no id.
        val config = Configuration.fromResource(context)
        assertEquals("http://127.0.0.1:9/t", config.sync!!.url)
        assertEquals(true, config.sync!!.customSettings)
        assertNull(config.sync!!.id)
    }
}
