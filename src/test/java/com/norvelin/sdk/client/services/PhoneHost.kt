package com.norvelin.sdk.client.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.app.ActivityManager
import android.app.Service
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSystemClock

/**
 * What the phone does around the SDK's recording: the job scheduler runs its recognition job,
 * Play services delivers detected activities to the registered PendingIntents, the system creates
 * and destroys the services the SDK starts and stops, and the GPS gives fixes.
 */
class PhoneHost(private val context: Context) {
    /**
     * Services the test treats as running, keyed by class; systemRunsServices keeps
     * ActivityManager's list in step with this map.
     */
    val running = mutableMapOf<Class<*>, ServiceController<*>>()

    fun runsRecognitionJob() {
        val service = Robolectric.buildService(TransitionIntentService::class.java).create().get()
        // onHandleWork is not accessible, so it is invoked by reflection; the job runs
        // synchronously on the test thread.
        TransitionIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun recognized(type: Int, confidence: Int) {
        val result = ActivityRecognitionResult(listOf(DetectedActivity(type, confidence)), System.currentTimeMillis(), SystemClock.elapsedRealtime())
        // There must be exactly one registered activity-updates PendingIntent; single() fails on
        // none or several.
        ActivityRecognitionClient.activityUpdates.keys.single()
            .send(context, 0, Intent().putExtra(ActivityRecognitionResult.EXTRA, result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The system side of startService/stopService for the SDK's services. */
    fun systemRunsServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the queued start intents. A class already running is not created again, so a
        // later intent for it is dropped.
        generateSequence { app.nextStartedService }.forEach { intent ->
            val type = Class.forName(intent.component!!.className)
            if (type !in running) running[type] = Robolectric.buildService(type as Class<Service>, intent).create().startCommand(0, 1)
        }
        // Stops are handled after starts, so a start and a stop queued in the same batch leave the
        // service destroyed.
        generateSequence { app.nextStoppedService }.forEach { intent ->
            running.remove(Class.forName(intent.component!!.className))?.destroy()
        }
        // Reports the same set as running to ActivityManager, so the SDK's running-service checks
        // see what this map holds.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setServices(running.keys.map { type ->
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(context, type) }
        })
    }

    /** A fix two seconds after the previous one, so the GPS passes it on. */
    fun fix(lat: Double, speed: Float, accuracy: Float = 10f) = Location(LocationManager.GPS_PROVIDER).apply {
        // Moves the clock on before stamping, so both wall time and elapsed realtime advance 2 s
        // per fix.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        latitude = lat; longitude = 2.0; this.speed = speed; this.accuracy = accuracy
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }
}
