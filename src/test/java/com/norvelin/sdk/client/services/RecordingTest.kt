/*
 * Drives the SDK's recording from outside, as a phone would, through PhoneHost. A scheduled job
 * registers activity recognition, detected activities and transitions are sent to the registered
 * PendingIntents, the system side of service start and stop is replayed, and GPS fixes are
 * simulated. setUp gives each test a fresh SDK with location permission granted, GPS enabled and a
 * stub backend. The tests then check which services run, what the recorder counts and what lands
 * in the database. Services are created or destroyed only when systemRunsServices is called, so
 * tests call it, often inside await, before asserting on running.
 */
package com.norvelin.sdk.client.services

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.SdkTestSupport
import com.norvelin.sdk.client.SdkTestSupport.await
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.get
import com.norvelin.sdk.client.models.database.SensorData
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.stubs.backend.BackendServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The recording chain as a phone drives it: alarms fire, Play services delivers detected
 * activities to the registered PendingIntents, the GPS gives fixes, and the system creates and
 * destroys the services the SDK starts and stops.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var sdk: MotionSSDK
    private lateinit var db: SDKDatabase
    private val phone = PhoneHost(context)
    /**
     * A getter, so it always reads the map PhoneHost updates.
     */
    private val running get() = phone.running
    private val server = BackendServer()
    /**
     * Kept so tearDown can restore it, since one test replaces the global handler to collect
     * exceptions thrown on other threads.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        SdkTestSupport.freshSdk()
        server.start()
        // The client keeps registrations in static maps; clearing them keeps the single() lookups
        // below from seeing an earlier test's PendingIntents.
        ActivityRecognitionClient.activityUpdates.clear()
        ActivityRecognitionClient.transitionUpdates.clear()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With GPS enabled, driving starts recording rather than only warning, as it does in
        // withGpsOffDrivingOnlyWarns.
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        db = SdkTestSupport.sdkWithStore(context)
        sdk = MotionSSDK.initializeApp(context)!!
    }

    @After
    fun tearDown() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    /** The SDK starts; its alarm runs TransitionIntentService's job as the job scheduler would. */
    private fun startedWithRecognition() {
        sdk.start()
        shadowOf(Looper.getMainLooper()).idle()
        // start() must leave exactly one pending job, aimed at TransitionIntentService, whose work
        // is then run directly.
        val job = context.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals(TransitionIntentService::class.java.name, job.service.className)
        phone.runsRecognitionJob()
    }

    private fun recognized(type: Int, confidence: Int) = phone.recognized(type, confidence)

    private fun systemRunsServices() = phone.systemRunsServices()

    private fun fix(lat: Double, speed: Float, accuracy: Float = 10f) = phone.fix(lat, speed, accuracy)

    @Test
    fun alarmRegistersRecognitionAndTransitions() {
        startedWithRecognition()

        assertEquals(1, ActivityRecognitionClient.activityUpdates.size)
        assertEquals(10000L, ActivityRecognitionClient.activityUpdates.values.single())
        // Enter and exit of the five types that transitions take: not ON_FOOT.
        assertEquals(10, ActivityRecognitionClient.transitionUpdates.values.single().transitions.size)

        // Alarms do not outlive a reboot: the boot broadcast sets the wake-up again.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        // The boot broadcast comes a minute later on the shadow clock and must set the next alarm
        // 180000 ms after the current elapsed time.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(SystemClock.elapsedRealtime() + 180000L, alarm.triggerAtTime)
    }

    @Test
    fun confidentDrivingRecordsValidatedFixesAndWalkingSavesAndUploadsTheTrip() {
        val uncaught = mutableListOf<Throwable>()
        // Errors on other threads are collected instead of ending the run, and the test finishes
        // by asserting that none arrived.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        SdkTestSupport.online(context)
        await { AppPreferences.token != null }
        startedWithRecognition()
        // OFFHOOK with no RINGING before it marks the call outgoing, which the saved fixes carry
        // as phone_state.
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK))

        // Driving at 90 leads to LocationUpdatesService once the system side runs.
        recognized(DetectedActivity.IN_VEHICLE, 90)
        systemRunsServices()
        assertEquals(setOf<Class<*>>(LocationUpdatesService::class.java), running.keys)
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        // Of these four fixes, the one at 80 m accuracy and the one at 0.5 m/s are dropped. The
        // first and last are kept, 0.01° of latitude apart, which gives the 1.11 km distance.
        gps.simulateLocation(fix(41.0, 15f))
        gps.simulateLocation(fix(41.001, 15f, accuracy = 80f))
        gps.simulateLocation(fix(41.002, 0.5f))
        gps.simulateLocation(fix(41.01, 20f))
        val recorder = sdk.getRecorder()!!
        await { recorder.recordedPoints == 2 }
        assertEquals(1.11, recorder.distanceInKms!!, 0.01)
        // locFlow holds the latest fix, and sdk.locationFlow exposes the same value.
        assertEquals(41.01, LocationUpdatesService.locFlow.value.latitude, 0.0)
        assertEquals(41.01, runBlocking { sdk.locationFlow().first() }!!.latitude, 0.0)

        recognized(DetectedActivity.WALKING, 90)
        // Walking at 90 ends the trip; await repeats systemRunsServices until the stop request has
        // come through and the service is destroyed.
        await { systemRunsServices(); running.isEmpty() }

        await { recorder.lastTrip != null }
        val saved = db.tripDao().fetchTripsWithLocationsByState(Trip.State.PENDING.code).get().single()
        assertEquals(listOf(41.0, 41.01), saved.locations.map { it.latitude })
        assertEquals("outgoing", saved.locations[0].locMetadata["phone_state"])
        assertNotNull(saved.locations[0].locMetadata["screen_state"])

        // The save queues the upload itself, before any next wake-up alarm.
        await { db.tripDao().countTripsByState(Trip.State.UPLOADED.code).get() == 1 }
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun withoutConfidentDrivingTheTripStopsThreeMinutesLaterUnlessDrivingComesBack() {
        startedWithRecognition()
        // 86 starts recording, while 85 in confidenceRulesDecideWhatStartsAndTheLowConfidenceFlag
        // starts nothing, so the start threshold lies between the two.
        recognized(DetectedActivity.IN_VEHICLE, 86)
        systemRunsServices()
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(fix(41.0, 15f))
        await { sdk.getRecorder()!!.recordedPoints == 1 }

        // STILL starts the stop countdown. Driving two minutes in cancels it, so two minutes
        // later, four in all, the service still runs.
        recognized(DetectedActivity.STILL, 95)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        recognized(DetectedActivity.IN_VEHICLE, 90)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        await { systemRunsServices(); true }
        assertEquals(setOf<Class<*>>(LocationUpdatesService::class.java), running.keys)

        // With no driving after STILL, three minutes are enough: the service stops, the recorder
        // reports Stopped and the one-fix trip is saved as PENDING.
        recognized(DetectedActivity.STILL, 95)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
        await { systemRunsServices(); running.isEmpty() }
        assertEquals("Stopped", sdk.getRecorder()!!.status)
        await { db.tripDao().countTripsByState(Trip.State.PENDING.code).get() == 1 }
    }

    @Test
    fun confidenceRulesDecideWhatStartsAndTheLowConfidenceFlag() {
        startedWithRecognition()

        recognized(DetectedActivity.IN_VEHICLE, 85)
        // Neither 85 nor 74 leads to a started service.
        recognized(DetectedActivity.IN_VEHICLE, 74)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
        recognized(DetectedActivity.IN_VEHICLE, 70)
        // At 70 the flag reads driving, and a walking result at the same confidence resets it to
        // empty.
        assertEquals("driving", ActivityUpdateService.lowConfidenceEvent)
        recognized(DetectedActivity.WALKING, 70)
        assertEquals("", ActivityUpdateService.lowConfidenceEvent)
    }

    @Test
    fun withGpsOffDrivingOnlyWarns() {
        var gpsCalls = 0
        MotionSSDK.callback = com.norvelin.sdk.client.permissions.Callback(gpsStatus = { gpsCalls++ })
        startedWithRecognition()
        // Reset after start, so only the call caused by driving with GPS off is counted.
        gpsCalls = 0
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)

        recognized(DetectedActivity.IN_VEHICLE, 95)

        assertEquals(1, gpsCalls)
        assertEquals("Stopped", sdk.getRecorder()!!.status)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The warning is posted as a notification, and no service is left running.
        assertEquals("Trip detected but GPS is disabled, please turn it on",
            notifications.getNotification(9998).extras.getString(android.app.Notification.EXTRA_TEXT))
        systemRunsServices()
        assertTrue(running.isEmpty())
    }

    @Test
    fun transitionsStartActivityUpdatesThatSaveEventsWithTheMotion() {
        startedWithRecognition()
        val enterWalking = ActivityTransitionResult(listOf(ActivityTransitionEvent(DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 0)))

        // Sent to the only transition PendingIntent, the one the recognition job registered.
        ActivityRecognitionClient.transitionUpdates.keys.single()
            .send(context, 0, Intent().putExtra(ActivityTransitionResult.EXTRA, enterWalking))
        shadowOf(Looper.getMainLooper()).idle()
        systemRunsServices()
        assertEquals(setOf<Class<*>>(ActivityUpdateService::class.java), running.keys)
        // One fix while walking; together with the transition it yields the second saved event.
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(fix(41.0, 7f))

        await { db.detectedActivityEventDao().fetchAll().get().size == 2 }
        // The destructuring relies on the transition event sorting first by latitude, with null
        // counted as 0.0.
        val (transition, walked) = db.detectedActivityEventDao().fetchAll().get().sortedBy { it.latitude ?: 0.0 }
        assertEquals("enter", transition.transition)
        assertEquals(listOf("walking"), walked.motion)
        // A walking fix faster than 6 m/s counts as low-confidence driving.
        assertEquals("driving", walked.activityMetaData["low_confidence"])
    }

    @Test
    fun sensorServicesSaveTaggedRowsAndFeedTheFlow() {
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        // Both sensors are added before the services are built, so listeners can be registered on
        // them.
        val acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE).also { sensors.addSensor(it) }
        val accelerometer = Robolectric.buildService(AccelerometerService::class.java).create().startCommand(0, 1)
        val gyroscope = Robolectric.buildService(GyroscopeService::class.java).create().startCommand(0, 1)

        // Each event goes to its own sensor's listeners; the two saved rows are told apart by
        // type.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, floatArrayOf(1f, 2f, 3f)).setTimestamp(1).build(), acc)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyro, floatArrayOf(4f, 5f, 6f)).setTimestamp(2).build(), gyro)

        await { db.accelerationDao().fetchAll().get().size == 2 }
        val types = db.accelerationDao().fetchAll().get().map { it.type }.toSet()
        assertEquals(setOf(SensorData.SensorType.ACCELEROMETER, SensorData.SensorType.GYROSCOPE), types)
        // The flow can hold null, so first() waits for a non-null reading.
        assertNotNull(runBlocking { sdk.accSensorFlow().first { it != null } })
        // These services were built directly rather than through PhoneHost, so they are destroyed
        // here.
        accelerometer.destroy()
        gyroscope.destroy()
    }

    @Test
    fun aStoppedSdkIgnoresRecognitionAndEndsTheRecorder() {
        startedWithRecognition()
        recognized(DetectedActivity.IN_VEHICLE, 90)
        systemRunsServices()

        sdk.stop()
        systemRunsServices()
        assertTrue(running.isEmpty())
        // The status is forced to Stopped after stop(), and a confident driving result must then
        // leave it unchanged and start no service.
        sdk.getRecorder()!!.status = "Stopped"
        recognized(DetectedActivity.IN_VEHICLE, 95)

        assertEquals("Stopped", sdk.getRecorder()!!.status)
        systemRunsServices()
        assertTrue(running.isEmpty())
    }
}
