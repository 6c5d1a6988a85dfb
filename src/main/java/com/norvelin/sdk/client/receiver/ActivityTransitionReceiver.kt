/*
 * Gated on a running SDK instance for this package. One broadcast may carry several transitions,
 * and they are handled in order, so the last entry transition in a batch decides the motion type.
 */
package com.norvelin.sdk.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionResult
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.DetectedActivityEvent
import com.norvelin.sdk.client.services.ActivityUpdateService
import com.norvelin.sdk.client.utils.ActivityTransitionsUtil
import com.norvelin.sdk.client.utils.ServiceUtils

/**
 * Receives activity transitions: each one is saved as a DetectedActivityEvent, and entering an
 * activity makes it the motion type that ActivityUpdateService tags its locations with, starting
 * that service.
 */
class ActivityTransitionReceiver : BroadcastReceiver() {
    private val log = LoggerHelper.getLogger(ActivityTransitionReceiver::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        // The comparison != false is true both when no instance is registered (null) and when it
        // is stopped, so either case drops the broadcast.
        if (MotionSSDK.getInstance(context.packageName)?.isStopped != false) {
            log.info("MotionSSdk isStopped, ignoring transition")
            return
        }
        // Intents that carry no transition result give null here and are ignored.
        val result = ActivityTransitionResult.extractResult(intent) ?: return
        for (event in result.transitionEvents) {
            val motion = ActivityTransitionsUtil.toActivityString(event.activityType)
            val transition = ActivityTransitionsUtil.toTransitionType(event.transitionType)
            log.info("Transition: $motion $transition")
            // The stored time is when the broadcast is handled, not the transition's own
            // timestamp.
            ActivityTransitionsUtil.saveActivityEvent(
                DetectedActivityEvent(listOf(motion), transition, null, null, System.currentTimeMillis(), "", hashMapOf()),
                context
            )
            // Exit transitions are only logged and stored; they neither clear the motion type nor
            // stop the service.
            if (event.transitionType == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                // Set before the start request, so the service already sees the new motion type.
                ActivityUpdateService.motionType = motion
                ServiceUtils.startService(context, ActivityUpdateService::class.java)
            }
        }
    }
}
