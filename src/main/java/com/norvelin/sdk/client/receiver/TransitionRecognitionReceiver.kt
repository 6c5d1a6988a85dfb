/*
 * Turns activity-recognition results into trip start and stop decisions. onReceive drops events
 * while the SDK is stopped, and otherwise feeds each probable activity to processEvent until one
 * is a confident IN_VEHICLE event. That event starts LocationUpdatesService and cancels any
 * pending stop. Other events schedule a stop on a shared background Handler, after three minutes,
 * or at once for confident walking. The handler, the stop flags and the SDK instance live in the
 * companion, so all receiver instances share them, and processEvent is synchronized.
 */
package com.norvelin.sdk.client.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.notifications.Notification
import com.norvelin.sdk.client.services.ActivityUpdateService
import com.norvelin.sdk.client.services.LocationUpdatesService
import com.norvelin.sdk.client.utils.Constants
import com.norvelin.sdk.client.utils.ServiceUtils
import java.util.Date

class TransitionRecognitionReceiver() : BroadcastReceiver() {

	private val log = LoggerHelper.getLogger(TransitionRecognitionReceiver::class.java)

	/**
	 * The handler thread is created only by the first instance in the process; later instances
	 * reuse it through the companion field.
	 */
	init {

		if (handler == null) {
			log.info("TransitionRecognitionReceiver new handler")
			LoggerHelper
				.registerWithAnalytics("start_transition_recognition_receiver", "TransitionRecognitionReceiver")
			val handlerThread = HandlerThread("TransitionsHandler")
			handlerThread.start()
			handler = Handler(handlerThread.looper)
		}
	}

	override fun onReceive(context: Context, intent: Intent) {
		Log.d("StartLocationUpdate", "TRR onReceive")
		val sdkInstance = MotionSSDK.getInstance(context.packageName)
		TransitionRecognitionReceiver.sdkInstance = sdkInstance
		if (sdkInstance?.isStopped!!) {
			log.info("MotionSSdk isStopped, ignoring event")
			LoggerHelper.registerWithAnalytics(
				"event_detected",
				"TransitionRecognitionReceiver",
				"Ignoring event, SDK is stopped"
			)
			return
		}

		Notification.initializeNotification(context)
		var probableActivity: MutableList<DetectedActivity>? = null
		// extractResult returns null when the intent carries no recognition result; then
		// activity_detected is left unchanged and nothing is processed.
		val result = ActivityRecognitionResult.extractResult(intent)
		if (result != null) {
			probableActivity = result.getProbableActivities()
		}
		if (probableActivity != null) {
			activity_detected = probableActivity
		}

		probableActivity?.let {
			// Activities are handled in list order. The loop returns at the first one processEvent
			// treats as confident driving, so later entries are skipped. An exception from one
			// entry is logged, and the loop goes on to the next.
			for (activity in it) {
				try {
					if (processEvent(context, activity)) {
						log.info("processEvent done after event: $activity")
						LoggerHelper.registerWithAnalytics(
							"process_event",
							"TransitionRecognitionReceiver",
							"Done after event: $activity"
						)
						return
					}
				} catch (e: Exception) {
					log.severe(e.message)
					LoggerHelper.registerWithAnalytics(
						"process_event_error",
						"TransitionRecognitionReceiver",
						"Error: ${e.message}"
					)
				}
			}
		}
	}

	@Synchronized
	private fun processEvent(context: Context, event: DetectedActivity): Boolean {
		// With the companion constants, driving needs confidence above 85 and walking needs
		// confidence above 80. For example, an IN_VEHICLE event at 85 is not confident driving,
		// yet it still passes the 75 analysis threshold below.
		val confidentDriving = event.type == DetectedActivity.IN_VEHICLE && event.confidence > MAX_DRIVING_CONFIDENCE
		val confidentWalking = DetectedActivity.WALKING == event.type && event.confidence > MAX_WALKING_CONFIDENCE
		val lowConfidenceDriving =
			event.type == DetectedActivity.IN_VEHICLE && event.confidence in 65..80// here we should define, if we want to filter

		// This is set for every event, so it reflects only the latest one: IN_VEHICLE at 65 to 80
		// gives "driving", and anything else clears it.
		if (lowConfidenceDriving) {
			ActivityUpdateService.lowConfidenceEvent = "driving"
		} else {
			ActivityUpdateService.lowConfidenceEvent = ""
		}

		// Below 75 nothing else runs, although lowConfidenceEvent has already been updated above.
		if (event.confidence < EVENT_CONFIDENCE) {
			return false // high-confidence activity detection only
		}

		log.info("Activity: $event")
		LoggerHelper.registerWithAnalytics("analyze_event", "TransitionRecognitionReceiver", "Activity: $event")
		if (confidentDriving) {
			if (isGpsEnabled(context)) {
				// A new confident drive cancels a scheduled stop. Resetting both flags lets the
				// next non-driving event schedule a fresh stop.
				if (stopScheduled) {
					log.info("postDelayed trip queue cleared at ${Date(System.currentTimeMillis())} from VEHICLE")
					LoggerHelper.registerWithAnalytics(
						"clear_trip_queue",
						"TransitionRecognitionReceiver",
						"PostDelayed trip queue cleared at ${Date(System.currentTimeMillis())} from VEHICLE"
					)
					stopScheduled = false
					hasPendingStopScheduled = false
				}
				run {
					// Removing all callbacks drops any delayed stop, which is the only work this
					// class posts to the handler.
					handler?.removeCallbacksAndMessages(null)
					log.info("Starting trip or keep running due to event: $event")
					LoggerHelper.registerWithAnalytics(
						"start_trip",
						"TransitionRecognitionReceiver",
						"Starting trip or keep running due to event: $event"
					)
					Notification.cancelGPSNotification()
					run() {
						if (ServiceUtils.serviceIsRunning(context, ActivityUpdateService::class.java)) {
							ServiceUtils.stopService(context, ActivityUpdateService::class.java)
						}
					}
					ServiceUtils.startService(context, LocationUpdatesService::class.java)
					// If the service is not reported running right after the start request, an
					// exact alarm about 500 ms later retries the start through
					// StartLocationUpdateReceiver.
					if (!ServiceUtils.serviceIsRunning(context, LocationUpdatesService::class.java)) {
						setAlarm(context)
					}

					sdkInstance?.getRecorder()?.status = "Monitoring"
					sdkInstance?.getRecorder()?.confidence = event.confidence
				}
			} else {
				// Without GPS the user is notified and location updates stop, yet the method still
				// returns true and ends the loop in onReceive.
				Notification.sendDisabledGPSNotification(context)
				ServiceUtils.stopService(context, LocationUpdatesService::class.java)
				sdkInstance?.getRecorder()?.status = "Stopped"
				sdkInstance?.getRecorder()?.confidence = event.confidence
			}
			return true
		} else if (stopScheduled && !confidentWalking || !ServiceUtils.serviceIsRunning(
				context,
				LocationUpdatesService::class.java
			)
		) {
			Notification.cancelGPSNotification()
			sdkInstance?.getRecorder()?.status = "Stopped"
			sdkInstance?.getRecorder()?.confidence = event.confidence

		} else {
			// Example: a STILL event at 90 while the service runs posts a stop 180000 ms out. A
			// later WALKING event at 85 removes that stop and posts one with zero delay.
			stopScheduled = true
			/*
				If we received a confident walking event, we want to stop the trip right away,
				otherwise give it a 3-minute confidence timeout before stopping.
				*/
			var delay = 3 * 60L * 1000L
			if (confidentWalking) {
				hasPendingStopScheduled = false
				run {
					handler?.removeCallbacksAndMessages(null)
					delay = 0L
					log.info("postDelayed delay lowered to $delay ms due to confident walking detection")
					LoggerHelper.registerWithAnalytics(
						"stop_trip_walking",
						"TransitionRecognitionReceiver",
						"PostDelayed delay lowered to $delay ms due to confident walking detection"
					)
				}
			}
			// This keeps a second non-walking event from posting another delayed stop while one is
			// still waiting.
			if (! hasPendingStopScheduled) {
				log.info("postDelayed trip stop will happen at ${Date(System.currentTimeMillis() + delay)}")
				// The runnable captures this call's context and event and runs on the handler
				// thread. It resets the shared flags itself after stopping the service.
				handler?.postDelayed({
											 log.info("postDelayed trip stop due to event: $event  $delay ms ago")
											 LoggerHelper.registerWithAnalytics(
												 "stop_trip",
												 "TransitionRecognitionReceiver",
												 "PostDelayed trip stop due to event: $event $delay ms ago"
											 )
											 Notification.cancelGPSNotification()
											 ServiceUtils.stopService(context, LocationUpdatesService::class.java)
											 stopScheduled = false
											 hasPendingStopScheduled = false
											 sdkInstance?.getRecorder()?.status = "Stopped"
											 sdkInstance?.getRecorder()?.confidence = event.confidence
										 },
										 delay)
				hasPendingStopScheduled = true
			}

		}
		return false
	}

	/**
	 * When the GPS provider is disabled, the SDK's gpsStatus callback is invoked with null before
	 * this returns false.
	 */
	private fun isGpsEnabled(context: Context): Boolean {
		val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
		val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

		if (!gpsEnabled) {
			log.severe("GPS is disabled; Trip collection will not work.")
			MotionSSDK.callback?.gpsStatus?.execute(null)
		}

		return gpsEnabled
	}

	companion object {

		/**
		 * Events with smaller confidence values will not be processed.
		 */
		private const val MIN_CONFIDENCE = 75

		/**
		 * Minimum confidence for an activity detection event to be analyzed.
		 */
		private const val EVENT_CONFIDENCE = MIN_CONFIDENCE

		/**
		 * Still confidence value.
		 */
		private const val STILL_CONFIDENCE = MIN_CONFIDENCE + 10

		/**
		 * IN_VEHICLE events need a confidence higher than this value to start a trip.
		 */
		private const val MAX_DRIVING_CONFIDENCE = STILL_CONFIDENCE

		/**
		 * WALKING events with confidence higher than this value stop the trip right away.
		 */
		private const val MAX_WALKING_CONFIDENCE = STILL_CONFIDENCE - 5

		/**
		 * stopScheduled marks that a stop has been decided, and hasPendingStopScheduled marks that
		 * a stop runnable is actually posted.
		 */
		private var handler: Handler? = null
		private var sdkInstance: MotionSSDK? = null
		private var stopScheduled = false
		private var hasPendingStopScheduled = false

		var activity_detected: List<DetectedActivity> = ArrayList<DetectedActivity>()

		private fun createIntent(context: Context): PendingIntent {
			val intent = Intent(context, StartLocationUpdateReceiver::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			intent.action = context.packageName + Constants.START_BROADCAST
			// The fixed request code 111 with FLAG_UPDATE_CURRENT yields the same PendingIntent
			// each time, so a new alarm replaces an earlier one instead of adding another.
			val pendingIntentFlags = PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
			return PendingIntent.getBroadcast(
				context, 111, intent, pendingIntentFlags
			)
		}

		/**
		 * Below 85 gives "low", 85 to 90 gives "medium" and above 90 gives "high"; for example, 88
		 * is "medium".
		 */
		private fun getConfidenceString(event: DetectedActivity): String {
			return when {
				event.confidence < STILL_CONFIDENCE -> "low"
				event.confidence in STILL_CONFIDENCE..90 -> "medium"
				else -> "high"
			}
		}

		private fun setAlarm(context: Context) {
			Log.d("LocationUpdate", "Setting alarm")
			val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
			// On Android 12 and later without exact-alarm permission, the retry is skipped and
			// only the earlier start request remains.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
				return
			}


			// setExactAndAllowWhileIdle with ELAPSED_REALTIME_WAKEUP fires even in Doze, waking
			// the device about half a second from now.
			am.setExactAndAllowWhileIdle(
				AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + 500,
				createIntent(context)
			)

		}
	}
}
