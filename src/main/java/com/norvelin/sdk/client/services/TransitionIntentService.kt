/*
 * Keeps the device subscribed to activity recognition each time its queued work runs. onHandleWork
 * returns early when the SDK instance reports stopped or fine location permission is missing.
 * Otherwise it creates one ActivityRecognitionClient and, only while listening is false, requests
 * periodic activity updates for TransitionRecognitionReceiver. When the stored configuration
 * enables activityTransition, it also requests transition updates for ActivityTransitionReceiver.
 * The request callbacks share listening, and a failed periodic request clears it so a later run
 * retries.
 */
package com.norvelin.sdk.client.services

import android.Manifest
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.app.SafeJobIntentService

import com.google.android.gms.location.ActivityRecognitionClient
import com.google.gson.Gson
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.Sync
import com.norvelin.sdk.client.receiver.ActivityTransitionReceiver
import com.norvelin.sdk.client.receiver.TransitionRecognitionReceiver
import com.norvelin.sdk.client.utils.ActivityTransitionsUtil
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.sdk.client.utils.Constants

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Service that registers for activity and transition updates with [ActivityRecognitionClient].
 */
class TransitionIntentService : SafeJobIntentService() {
    /**
     * Created on the first handled work and reused for periodic update requests; transition
     * requests build their own client in client instead.
     */
    private var mActivityRecognitionClient: ActivityRecognitionClient? = null
    private val log = LoggerHelper.getLogger(TransitionIntentService::class.java)

    /**
     * Keeps track of whether the service is listening for activity updates. This is set to true
     * before the request is made and again once it succeeds; a failed request resets it to false.
     */
    private val listening = AtomicBoolean(false)

    /**
     * Parses the configuration JSON from AppPreferences with Gson on every call and returns its
     * sync section, or null when no configuration is stored.
     */
    private fun getSyncParams(): Sync? {
        return AppPreferences.configuration?.let { Gson().fromJson(it, Configuration::class.java).sync }
    }

    override fun onHandleWork(intent: Intent) {
        val instance = MotionSSDK.getInstance(packageName)
        if (instance!!.isStopped) {
            LoggerHelper.registerWithAnalytics(
                "sdk_stopped",
                "TransitionIntentService"
            )
            return
        }
        // A missing permission ends the work without touching listening, so a later run can still
        // register once permission is granted.
        if (!checkPermissions()) return
        log.info("TransitionIntentService heartbeat")
        if (mActivityRecognitionClient == null) {
            log.info("mActivityRecognitionClient create")
            LoggerHelper.registerWithAnalytics(
                "create_activity_recognition_client",
                "TransitionIntentService"
            )
            mActivityRecognitionClient = ActivityRecognitionClient(this)
        }
        if (!listening.get()) {
            // The flag is raised before the asynchronous requests, so later work skips
            // registration even before their callbacks run.
            listening.set(true)
            startTransitionUpdates(applicationContext)
            val syncParams = getSyncParams()!!
            if (syncParams.activityTransition) {
                requestForTransitionUpdates()
            }
        }
    }

    /**
     * Replaced with a fresh client by each transition request or removal, and holds no value until
     * one of those runs.
     */
    lateinit var client: ActivityRecognitionClient

    /**
     * Registers the transitions from ActivityTransitionsUtil through getPendingIntent; both
     * listeners are empty, so the outcome never changes listening.
     */
    private fun requestForTransitionUpdates() {
        client = ActivityRecognitionClient(this)
        val task = client.requestActivityTransitionUpdates(
            ActivityTransitionsUtil.getActivityTransitionRequest(),
            getPendingIntent()
        )
        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
        }
    }

    private fun deregisterForTransitionUpdates() {
        client = ActivityRecognitionClient(this)
        val task = client.removeActivityTransitionUpdates(getPendingIntent())
        // Cancelling only after a successful removal leaves the PendingIntent intact if removal
        // fails.
        task.addOnSuccessListener { getPendingIntent().cancel() }
        task.addOnFailureListener {
        }
    }

    /**
     * FLAG_MUTABLE lets the recognition service attach its result extras to the delivered intent,
     * and FLAG_UPDATE_CURRENT reuses a matching PendingIntent.
     */
    private fun getIntent(context: Context): PendingIntent? {
        return PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            Intent(
                context,
                TransitionRecognitionReceiver::class.java
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * A request code and receiver distinct from getIntent keep the periodic and transition
     * registrations apart, so each can be removed on its own.
     */
    private fun getPendingIntent(): PendingIntent {

        return PendingIntent.getBroadcast(
            this,
            Constants.REQUEST_CODE_INTENT_ACTIVITY_TRANSITION,
            Intent(this, ActivityTransitionReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Requests periodic activity updates delivered to [TransitionRecognitionReceiver]
     * and updates [listening] according to the result.
     */
    private fun startTransitionUpdates(mApplicationContext: Context) {

        val pendingIntent = getIntent(mApplicationContext)
        if (pendingIntent != null && mActivityRecognitionClient != null) {

            // The detection interval is given in milliseconds; this asks for updates about every
            // 10 seconds.
            val currentTask =
                mActivityRecognitionClient!!.requestActivityUpdates(
                    Constants.DETECTION_INTERVAL_IN_MILLISECONDS,
                    pendingIntent
                )

            currentTask?.let {
                it.addOnSuccessListener { listening.set(true) }
                it.addOnFailureListener { throwable ->
                    log.severe("Requesting transition updates failure: ${throwable.message}")
                    LoggerHelper.registerWithAnalytics(
                        "request_transitions_updates_failure",
                        "TransitionIntentService",
                        throwable.message
                    )
                    // Clearing the flag lets the next onHandleWork retry the periodic request.
                    listening.set(false)
                }
            }
        }
    }


    /**
     * Checks that the user hasn't revoked permission to fetch location information.
     */
    private fun checkPermissions(): Boolean {
        val permissionState = ActivityCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        /**
         * Every enqueueWork call uses this one job ID for the service.
         */
        private const val JOB_ID = 999
        private const val REQUEST_CODE = 100

        fun enqueueWork(context: Context, intent: Intent?) {
            val className = TransitionIntentService::class.java.name
            val jobServiceComponent = ComponentName(context.packageName, className)
            SafeJobIntentService.enqueueWork(context, jobServiceComponent, JOB_ID, intent!!)
        }
    }
}
