/*
 * Foreground service that requests fused location updates on its own handler thread and turns each
 * location that passes the accuracy, speed and interval validators into a detected-activity event
 * tagged with the shared motionType. onCreate checks the SDK, posts the foreground notification,
 * installs the validators and builds the client and callback, and onStartCommand then requests
 * updates with that callback. If LocationUpdatesService is already running, initializeService
 * leaves the callback null, so the service stops at once and no updates are requested. Stopping
 * removes the updates first and then ends foreground mode and the service once that removal task
 * completes.
 */
package com.norvelin.sdk.client.services

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.location.Location
import android.os.HandlerThread
import android.os.IBinder
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.DetectedActivityEvent
import com.norvelin.sdk.client.notifications.Notification
import com.norvelin.sdk.client.permissions.PermissionUtil
import com.norvelin.sdk.client.utils.ActivityTransitionsUtil
import com.norvelin.sdk.client.utils.Constants
import com.norvelin.sdk.client.utils.LocationUpdates
import com.norvelin.sdk.client.utils.ServiceUtils
import com.norvelin.sdk.client.validation.IValidator
import com.norvelin.sdk.client.validation.Validation
import com.norvelin.sdk.client.validation.impl.AccuracyValidator
import com.norvelin.sdk.client.validation.impl.IntervalLocationValidator
import com.norvelin.sdk.client.validation.impl.SpeedValidator

class ActivityUpdateService : Service() {
    private val log = LoggerHelper.getLogger(LocationUpdatesService::class.java)
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private var locationsThread: HandlerThread? = null
    private var sdkInstance: MotionSSDK? = null

    companion object {
        var locationBuffer: List<Location> = listOf()
        /**
         * Set outside this file; while it is null, onNewLocation saves nothing even for valid
         * locations.
         */
        var motionType: String? = null
        /**
         * Empty until a walking fix goes faster than 6 m/s, then "driving"; nothing in this file
         * resets it, so every later event carries the flag.
         */
        var lowConfidenceEvent: String = ""
    }

    var receiver: BroadcastReceiver? = null


    override fun onCreate() {
        log.info("onCreate")
        LoggerHelper.registerWithAnalytics("create_location_updates", "ActivityUpdatesServices create")

        sdkInstance = MotionSSDK.getInstance(this.applicationContext.packageName)
        // The !! requires getInstance to return an instance; with a null one this line throws.
        if (sdkInstance?.isStopped!!) {
            log.severe("SDK is stopped")
            LoggerHelper.registerWithAnalytics(
                    "create_location_updates_error",
                    "ActivityUpdatesService",
                    "SDK is stopped"
            )
            // Returning here skips the foreground notification, validator setup and client
            // creation, so locationCallback stays null.
            stopSelf()
            return
        }

        Notification.initializeNotification(applicationContext)

        // The same notification id is also used by GyroscopeService, so both post the same notification slot.
        this.startForeground(
                Constants.NOTIFICATION_ID,
                Notification.getTripStartedNotification(
                        this,
                        Constants.NOTIFICATION_CHANNEL_ID,
                        "Activity Updates Started",
                        )
        )

        // Validators must be installed before the first location reaches onNewLocation, which
        // relies on Validation.isValid.
        initializeLocationValidator()
        this.initializeService()
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log.info("onStartCommand")
        LoggerHelper.registerWithAnalytics("start_location_updates", "ActivityUpdatesService")

        startLocationUpdates()
        sdkInstance = MotionSSDK.getInstance(this.packageName)
        // After the process is killed the system recreates the service and calls this again with a
        // null intent, which is ignored, so updates resume.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        log.info("onBind")
        return null
    }

    override fun onDestroy() {
        // stopLocationUpdates ends in stopService, so destruction also clears the foreground
        // notification once removal completes.
        stopLocationUpdates()
        super.onDestroy()
    }

    private fun initializeLocationValidator() {
        Validation.initialize(listOf<IValidator>(AccuracyValidator(), SpeedValidator(), IntervalLocationValidator()))
    }

    /**
     * Initialize the fused location provider.
     */
    private fun initializeService() {
        log.info("Initialize FusedLocationProviderClient")
        LoggerHelper.registerWithAnalytics("initialize_location_client", "ActivityUpdatesService")

        // If LocationUpdatesService is already running, stop this service's updates
        if (ServiceUtils.serviceIsRunning(this, LocationUpdatesService::class.java)) {
            // locationCallback is still null here, so this stops the service at once.
            stopLocationUpdates()
            return
        }

        // Client and callback are created only here, so startLocationUpdates requests nothing
        // unless this ran to the end.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the most recent fix of a batch is processed; earlier ones in the same
                // result are dropped.
                onNewLocation(locationResult.lastLocation)
            }
        }
    }

    private fun onNewLocation(location: Location) {
        if (Validation.isValid(location)) {
            motionType?.let {
                // Location.speed is in m/s: a walking fix at 7 m/s sets the flag, while one at 5
                // m/s leaves it empty.
                if (it == "walking" && lowConfidenceEvent == "" && location.speed > 6) {
                    lowConfidenceEvent = "driving"
                }
                // Each event holds a one-item list with the current motion type, the fix position
                // and time, and the accuracy, speed and flag as strings.
                val event = DetectedActivityEvent(
                    mutableListOf(it),
                    "",
                    location.latitude,
                    location.longitude,
                    location.time,
                    "",
                    hashMapOf(
                        "accuracy" to location.accuracy.toString(),
                        "speed" to location.speed.toString(),
                        "low_confidence" to lowConfidenceEvent
                    )
                )
                ActivityTransitionsUtil.saveActivityEvent(event, this)
            }

        }
    }

    /**
     * Starts requesting location updates.
     */
    @Synchronized
    private fun startLocationUpdates() {
        // The try covers a SecurityException from requestLocationUpdates if permission is revoked
        // between the check and the request.
        try {
            if (!PermissionUtil.hasLocationPermission(
                    this.applicationContext
                )
            ) {
                // No updates are requested on this path; a later onStartCommand must run again
                // after permission is granted.
                MotionSSDK.callback?.requestPermission?.execute(null)
                return
            }

            // Nothing to do while LocationUpdatesService is already running
            if (ServiceUtils.serviceIsRunning(this, LocationUpdatesService::class.java)) {
                return
            }

            // Quitting the previous thread before creating a new one keeps repeated start commands
            // from leaving old loopers running; callbacks are delivered on this thread, not the
            // main thread.
            locationsThread?.quitSafely()
            locationsThread = HandlerThread("LocationsHandler")
            locationsThread?.start()

            val locationRequest =
                LocationUpdates.getRequest(this.applicationContext)?.apply {
                    // Updates closer than 10 metres to the last delivered fix are not delivered,
                    // so a stationary phone produces few events.
                    smallestDisplacement = 10f
                }

            // A null callback means initializeService returned early, and a null request means
            // LocationUpdates gave none; in both cases nothing is requested.
            if (locationRequest != null && locationCallback != null) {
                fusedLocationClient?.requestLocationUpdates(
                    locationRequest,
                    locationCallback!!,
                    locationsThread!!.looper
                )
                    ?.addOnSuccessListener {
                        log.info("Requesting locations updates successful")
                        LoggerHelper.registerWithAnalytics(
                            "request_location_update_success",
                            "ActivityUpdatesService",
                            "Successful"
                        )
                    }
                    ?.addOnFailureListener {
                        log.severe("Requesting locations updates failure")
                        LoggerHelper.registerWithAnalytics(
                            "request_location_update_error",
                            "ActivityUpdatesService",
                            "Failure"
                        )
                        Notification.sendTripStoppedNotification(
                            applicationContext,
                            "Trip Recorder needs to access your location to detect and save your activities"
                        )
                        // Passing false keeps the current notification posted while the service
                        // stops, next to the trip-stopped message.
                        this.stopForeground(false)
                        this.stopSelf()
                    }
            }
        } catch (securityEx: SecurityException) {
            log.severe("Lost location permission. Could not request updates. $securityEx")
            LoggerHelper.registerWithAnalytics(
                "request_location_update_permission_error",
                "LocationUpdatesService",
                "Lost location permission. Could not request updates"
            )
        }
    }

    /**
     * Stops location updates.
     */
    @Synchronized
    private fun stopLocationUpdates() {
        Log.d("LocService2", "stopUpdates")

        log.info("Removing location updates")
        LoggerHelper.registerWithAnalytics("stop_location_update", "ActivityUpdatesService")


        try {
            // With a callback, stopping waits for the removal task and stops the service on
            // success or failure; with no callback it stops at once.
            this.locationCallback?.let {
                this.fusedLocationClient?.removeLocationUpdates(it)
                    ?.addOnSuccessListener {
                        log.info("Removing locations updates successful")
                        LoggerHelper.registerWithAnalytics(
                            "stop_location_update_success",
                            "ActivityUpdatesService",
                            "Successful"
                        )
                        this.stopService()
                    }
                    ?.addOnFailureListener {
                        log.severe("Removing locations updates failure")
                        LoggerHelper.registerWithAnalytics(
                            "stop_location_update_error",
                            "ActivityUpdatesService",
                            "Failure"
                        )
                        this.stopService()
                    }
            } ?: this.stopService()
        } catch (securityEx: SecurityException) {
            log.severe("Lost location permission. Could not remove updates. $securityEx")
            this.stopService()
        }

        // The thread is quit right after removal is issued, without waiting for the removal task
        // to finish.
        if (locationsThread != null) {
            locationsThread!!.quitSafely()
        } else {
            Log.d("ActivityUpdatesService", "HandlerThread not initialized")
        }
    }

    @Synchronized
    private fun stopService() {
        // Passing true removes the foreground notification before the service stops itself.
        this.stopForeground(true)
        this.stopSelf()
    }
}
