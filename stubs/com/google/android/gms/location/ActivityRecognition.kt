/*
 * Stand-in for Google Play services' activity recognition (the calls this project makes).
 * Recognition runs in the Play services app, which is not here: the client keeps the
 * PendingIntents it is given, and whoever plays the device sends them an Intent holding an
 * ActivityRecognitionResult or ActivityTransitionResult under EXTRA, which extractResult reads
 * back, as the device would deliver detected activities.
 */
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.Serializable

class ActivityRecognitionClient(@Suppress("UNUSED_PARAMETER") context: Context) {

    fun requestActivityUpdates(detectionIntervalMillis: Long, callbackIntent: PendingIntent): Task<Void> {
        activityUpdates[callbackIntent] = detectionIntervalMillis
        // Registration always succeeds at once in this stub and only stores the target, while the
        // Task that Play services returns can fail.
        return Tasks.forResult(null)
    }

    fun requestActivityTransitionUpdates(request: ActivityTransitionRequest, callbackIntent: PendingIntent): Task<Void> {
        transitionUpdates[callbackIntent] = request
        return Tasks.forResult(null)
    }

    fun removeActivityTransitionUpdates(callbackIntent: PendingIntent): Task<Void> {
        transitionUpdates.remove(callbackIntent)
        return Tasks.forResult(null)
    }

    companion object {
        /** Registered activity-update targets with their detection interval. */
        val activityUpdates: MutableMap<PendingIntent, Long> = LinkedHashMap()
        /** Registered transition-update targets with their request. */
        val transitionUpdates: MutableMap<PendingIntent, ActivityTransitionRequest> = LinkedHashMap()
    }
}

class DetectedActivity(val type: Int, val confidence: Int) : Serializable {
    override fun toString() = "DetectedActivity [type=$type, confidence=$confidence]"

    companion object {
        const val IN_VEHICLE = 0
        const val ON_BICYCLE = 1
        const val ON_FOOT = 2
        const val STILL = 3
        const val UNKNOWN = 4
        const val TILTING = 5
        const val WALKING = 7
        const val RUNNING = 8
    }
}

class ActivityRecognitionResult(
    private val probableActivities: List<DetectedActivity>,
    val time: Long,
    val elapsedRealtimeMillis: Long
) : Serializable {
    fun getProbableActivities(): MutableList<DetectedActivity> = probableActivities.sortedByDescending { it.confidence }.toMutableList()

    companion object {
        const val EXTRA = "com.google.android.gms.location.EXTRA_ACTIVITY_RESULT"

        @JvmStatic
        fun hasResult(intent: Intent?) = intent?.getSerializableExtra(EXTRA) is ActivityRecognitionResult

        @JvmStatic
        fun extractResult(intent: Intent?) = intent?.getSerializableExtra(EXTRA) as? ActivityRecognitionResult
    }
}

class ActivityTransition private constructor(val activityType: Int, val transitionType: Int) : Serializable {
    class Builder {
        /**
         * An unset type falls back to UNKNOWN or ENTER in this stub, while the Play services
         * builder throws from build() when either type was never set.
         */
        private var activityType = DetectedActivity.UNKNOWN
        private var transitionType = ACTIVITY_TRANSITION_ENTER

        fun setActivityType(activityType: Int) = apply { this.activityType = activityType }
        fun setActivityTransition(transitionType: Int) = apply { this.transitionType = transitionType }
        fun build() = ActivityTransition(activityType, transitionType)
    }

    companion object {
        const val ACTIVITY_TRANSITION_ENTER = 0
        const val ACTIVITY_TRANSITION_EXIT = 1
    }
}

/**
 * The list is not checked here, unlike Play services, which rejects duplicated transitions.
 */
class ActivityTransitionRequest(val transitions: List<ActivityTransition>)

class ActivityTransitionEvent(val activityType: Int, val transitionType: Int, val elapsedRealTimeNanos: Long) : Serializable

class ActivityTransitionResult(val transitionEvents: List<ActivityTransitionEvent>) : Serializable {
    companion object {
        const val EXTRA = "com.google.android.gms.location.EXTRA_TRANSITION_RESULT"

        @JvmStatic
        fun hasResult(intent: Intent?) = intent?.getSerializableExtra(EXTRA) is ActivityTransitionResult

        @JvmStatic
        fun extractResult(intent: Intent?) = intent?.getSerializableExtra(EXTRA) as? ActivityTransitionResult
    }
}
