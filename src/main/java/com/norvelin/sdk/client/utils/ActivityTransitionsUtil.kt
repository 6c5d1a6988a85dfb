/*
 * Connects activity-recognition constants to the rest of the SDK. It builds the
 * ActivityTransitionRequest that TransitionIntentService registers, turns activity and transition
 * integers into lowercase labels, and saves detected events to the local database. The registered
 * transitions and the labels must agree, and every registered activity type has its own branch in
 * toActivityString. Saving runs asynchronously on the RxJava io scheduler and only logs failures.
 */
package com.norvelin.sdk.client.utils

import android.content.Context
import android.util.Log

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.models.database.DetectedActivityEvent

import io.reactivex.schedulers.Schedulers

/**
 * Activity transitions util class.
 */
object ActivityTransitionsUtil {
    /**
     * The getter rebuilds the list on every access. It registers an ENTER and an EXIT transition
     * for each of the five activity types that transitions support (ON_FOOT is not one), giving
     * 10 entries in all. Adding a type here also needs a matching branch in toActivityString, or
     * events of that type read as "unknown".
     */
    private val transitions: List<ActivityTransition>
        get() {
            val activityTransitions: MutableList<ActivityTransition> = ArrayList()
            // Each activity type adds its ENTER entry and then its EXIT entry; the types are
            // IN_VEHICLE, WALKING, STILL, RUNNING and ON_BICYCLE.
            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.IN_VEHICLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build()
            )
            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.IN_VEHICLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build()
            )

            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.WALKING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build()
            )
            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.WALKING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build()
            )

            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.STILL)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build()
            )
            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.STILL)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build()
            )

            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.RUNNING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build()
            )
            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.RUNNING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build()
            )

            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_BICYCLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build()
            )
            activityTransitions.add(
                ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_BICYCLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build()
            )
            // The getter returns a new mutable list on each access, so a caller that changes one
            // result does not affect the next request.
            return activityTransitions
        }

    /**
     * Converts activity type to more readable form.
     * @param activity type
     */
    fun toActivityString(activity: Int): String {
        // For example, IN_VEHICLE gives "automotive" and STILL gives "stationary", while any value
        // without a branch, such as TILTING or UNKNOWN, falls to "unknown".
        return when (activity) {
            DetectedActivity.ON_BICYCLE -> "cycling"
            // ON_FOOT shares the walking label even though transitions never registers it, so an
            // ON_FOOT value from any source reads as "walking".
            DetectedActivity.ON_FOOT, DetectedActivity.WALKING -> "walking"
            DetectedActivity.RUNNING -> "running"
            DetectedActivity.STILL -> "stationary"
            DetectedActivity.IN_VEHICLE -> "automotive"
            else -> "unknown"
        }
    }

    /**
     *  Converts transition type to more readable form.
     * @param transitionType type of transition
     */
    fun toTransitionType(transitionType: Int): String {
        // Only ENTER and EXIT have labels; any other integer gives "unknown".
        return when (transitionType) {
            ActivityTransition.ACTIVITY_TRANSITION_ENTER -> "enter"
            ActivityTransition.ACTIVITY_TRANSITION_EXIT -> "exit"
            else -> "unknown"
        }
    }

    fun getActivityTransitionRequest(): ActivityTransitionRequest {
        // Wraps the freshly built list of 10 transitions; TransitionIntentService passes the
        // result to requestActivityTransitionUpdates.
        return ActivityTransitionRequest(transitions)
    }

    fun saveActivityEvent(event: DetectedActivityEvent, context: Context) {
        // The insert runs on the io scheduler once subscribed, so this method returns before the
        // row is written and never reports the result to its caller.
        SDKDatabase.getInstance(context).detectedActivityEventDao().save(event)
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, {
                // The success callback does nothing. An error is logged at debug level under the
                // tag "Received" only when it has a message, and an error without one is silently
                // dropped.
                it.message?.let { message -> Log.d("Received", message) }
            })
    }
}
