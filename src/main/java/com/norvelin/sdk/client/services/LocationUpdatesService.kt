/*
 * onCreate checks the SDK, goes foreground, installs validators, registers the screen receiver,
 * opens a new Trip, resets the Recorder and requests fixes on a dedicated HandlerThread. Each fix
 * goes through onNewLocation, which filters it, appends it, tags it with the receivers' states and
 * publishes it to the Recorder and both flows. onDestroy tears this down and passes the trip to
 * saveTrip, which writes the trip and then its locations on an io thread, then triggers an upload
 * on the main thread. Both methods synchronize on the service, so a late fix cannot touch a trip
 * being saved.
 */
package com.norvelin.sdk.client.services

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.Recorder
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.notifications.Notification
import com.norvelin.sdk.client.permissions.PermissionUtil
import com.norvelin.sdk.client.receiver.BluetoothReceiver
import com.norvelin.sdk.client.receiver.PhoneStateCallReceiver
import com.norvelin.sdk.client.receiver.ScreenReceiver
import com.norvelin.sdk.client.upload.Transfer
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.sdk.client.utils.Constants
import com.norvelin.sdk.client.utils.LocationUpdates
import com.norvelin.sdk.client.utils.ServiceUtils
import com.norvelin.sdk.client.validation.Validation
import com.norvelin.sdk.client.validation.impl.AccuracyValidator
import com.norvelin.sdk.client.validation.impl.IntervalLocationValidator
import com.norvelin.sdk.client.validation.impl.SpeedValidator
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The trip recorder: a foreground service that, while it runs, grows one Trip from validated
 * location fixes and keeps the SDK's Recorder and location flows current. When it is stopped the
 * trip is saved PENDING with its locations and an upload is queued.
 */
class LocationUpdatesService : Service() {
    private val log = LoggerHelper.getLogger(LocationUpdatesService::class.java)
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Kept so that onDestroy removes exactly this callback.
     */
    private var locationCallback: LocationCallback? = null
    /**
     * Delivers fixes off the main thread; it is quit in onDestroy.
     */
    private var locationsThread: HandlerThread? = null
    private var sdkInstance: MotionSSDK? = null
    private var screenReceiver: ScreenReceiver? = null
    private var geocoder: Geocoder? = null
    /**
     * Null before onCreate opens it and after saveTrip takes it; fixes that arrive while it is
     * null are ignored.
     */
    private var trip: Trip? = null

    companion object {
        /** Every validated fix of the trip being recorded. */
        val locFlow = MutableStateFlow(Location(LocationManager.GPS_PROVIDER))

        /**
         * Mutable only here; outside code reads it through LATEST_LOCATION.
         */
        private val latestLocation = MutableStateFlow<Location?>(null)

        /** The last validated fix, null until the first one. */
        val LATEST_LOCATION: Flow<Location?> = latestLocation
    }

    override fun onCreate() {
        super.onCreate()
        log.info("onCreate")
        sdkInstance = MotionSSDK.getInstance(applicationContext.packageName)
        // Stops the service both when no SDK instance is registered and when it is stopped;
        // onDestroy then finds no trip and saves nothing.
        if (sdkInstance?.isStopped != false) {
            log.severe("SDK is stopped")
            stopSelf()
            return
        }
        Notification.initializeNotification(applicationContext)
        startForeground(
            Constants.NOTIFICATION_ID,
            Notification.getTripStartedNotification(
                this, Constants.NOTIFICATION_CHANNEL_ID, sdkInstance?.getConfiguration()?.notificationMessage
            )
        )
        Validation.initialize(listOf(AccuracyValidator(), SpeedValidator(), IntervalLocationValidator()))
        // Without a Geocoder backend this stays null, and the Recorder's region is set to null on
        // every fix.
        if (Geocoder.isPresent()) geocoder = Geocoder(applicationContext)
        // Screen broadcasts reach only receivers registered at run time.
        screenReceiver = ScreenReceiver().also {
            registerReceiver(it, IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            })
        }
        // Missing ids fall back to 0 or "0", so a trip is still opened.
        trip = Trip(AppPreferences.customerId ?: 0L, AppPreferences.deviceId ?: "0", AppPreferences.driverId ?: 0L)
        // Resets the counters so that they describe this trip only.
        sdkInstance?.getRecorder()?.apply {
            status = Recorder.State.RECORDING.name
            startTime = Date()
            recordedPoints = 0
            distanceInKms = 0.0
        }
        if (Constants.ENABLE_SENSOR_DATA) {
            ServiceUtils.startService(this, AccelerometerService::class.java)
            ServiceUtils.startService(this, GyroscopeService::class.java)
        }
        startLocationUpdates()
    }

    /**
     * The system may recreate the service after killing it; recreation runs onCreate again and
     * opens a new Trip.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        log.info("onDestroy")
        // Updates are removed before the thread quits and before the save, so no fix reaches a
        // trip that is being saved.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationsThread?.quitSafely()
        screenReceiver?.let { unregisterReceiver(it) }
        if (Constants.ENABLE_SENSOR_DATA) {
            ServiceUtils.stopService(this, AccelerometerService::class.java)
            ServiceUtils.stopService(this, GyroscopeService::class.java)
        }
        trip?.let { saveTrip(it) }
        super.onDestroy()
    }

    private fun startLocationUpdates() {
        // Without fine location the host app is asked through its callback and the service stops;
        // the empty trip is then dropped on destroy.
        if (!PermissionUtil.hasLocationPermission(applicationContext)) {
            MotionSSDK.callback?.requestPermission?.execute(null)
            stopSelf()
            return
        }
        // Started here because its looper is passed to requestLocationUpdates below.
        locationsThread = HandlerThread("TripLocationsHandler").also { it.start() }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the newest fix of each result is passed on.
                onNewLocation(locationResult.lastLocation)
            }
        }
        try {
            fusedLocationClient?.requestLocationUpdates(
                LocationUpdates.getRequest(applicationContext), locationCallback!!, locationsThread!!.looper
            )
        } catch (securityEx: SecurityException) {
            log.severe("Lost location permission. Could not request updates. $securityEx")
            // The trip opened in onCreate has no locations yet, so saveTrip discards it.
            stopSelf()
        }
    }

    @Synchronized
    private fun onNewLocation(location: Location) {
        val trip = trip ?: return
        // A rejected fix leaves the trip, the Recorder and both flows untouched.
        if (!Validation.isValid(location)) return
        val point = trip.addLocation(location)
        // The receiver states are captured at the moment each fix is accepted.
        point.locMetadata["phone_state"] = PhoneStateCallReceiver.phoneState
        point.locMetadata["screen_state"] = ScreenReceiver.screenState
        point.locMetadata["bluetooth_state"] = BluetoothReceiver.connectionState
        sdkInstance?.getRecorder()?.apply {
            lastLocation = location
            // Counts accepted fixes; after three valid fixes this is 3.
            recordedPoints = trip.locations.size
            distanceInKms = trip.currentDistance
            // True for any positive speed; a fix without speed reports 0 and gives false.
            motion = location.speed > 0
            // Fixes arrive on the locations thread, so the lookup does not block the main thread.
            region = geocoder?.let { runCatching { it.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() }.getOrNull() }
        }
        locFlow.value = location
        latestLocation.value = location
    }

    /** A trip without locations is dropped. */
    @Synchronized
    private fun saveTrip(finished: Trip) {
        // Cleared first, so any later onNewLocation returns at once.
        trip = null
        // For example, if permission was missing before the first fix, nothing is written and no
        // upload is queued.
        if (finished.locations.isEmpty()) return
        finished.state = Trip.State.PENDING
        val database = SDKDatabase.getInstance(applicationContext)
        val context = applicationContext
        // map receives the new trip row id, copies it onto each location and writes them, blocking
        // the io thread, so the success callback runs only after both writes.
        database.tripDao().save(finished)
            .map { tripId ->
                finished.id = tripId
                finished.locations.forEach { it.tripId = tripId }
                database.locationDao().saveAll(finished.locations).blockingGet()
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                log.info("Trip saved: $finished")
                // Published only once the trip and its locations are stored.
                sdkInstance?.getRecorder()?.lastTrip = finished
                // Transfer's lifecycle moves on the main thread only.
                Handler(Looper.getMainLooper()).post { Transfer(context).sendDataToServer() }
            }, { log.severe("Trip not saved: ${it.message}") })
    }
}
