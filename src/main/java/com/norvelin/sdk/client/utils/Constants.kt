/*
 * Shared constants for trip and log file naming, timing intervals, notification ids and channel,
 * request codes, broadcast action suffixes and feature switches.
 */
package com.norvelin.sdk.client.utils

object Constants {

    const val TRIP_FOLDER = "trips"
    const val LOG_FOLDER = "logs"
    const val LOG_FILENAME = "motions_sdk"
    const val TRIP_FILE_EXTENSION = ".json"
    const val LOG_FILE_EXTENSION = ".log"
    /**
     * Four slots, which FileUtils fills with deviceId, organizationTripIdentifier, uid and
     * driverId, in that order.
     */
    const val FILENAME_PATTERN = "%s_%s_%s_%s.json"

    /**
     * 3 × 60 × 1000 = 180000 ms, which is three minutes.
     */
    const val WAKE_UP_INTERVAL_MILLISECONDS = 3L * 60 * 1000

    const val TIME_TO_STOP_ACTIVITY_MILLISECONDS = 10000L
    const val DETECTION_INTERVAL_IN_MILLISECONDS = 10000L


    const val NOTIFICATION_ID = 9999
    const val GPS_NOTIFICATION_ID = 9998
    const val ACTIVITY_TRANSITION_NOTIFICATION_ID = 111
    const val NOTIFICATION_CHANNEL_ID = "motion-s-sdk"
    const val NOTIFICATION_MESSAGE = "Trip recorder running"

    const val LOCATION_UPDATE_INTERVAL_MILLISECONDS = 1000L

    const val REQUEST_CODE_INTENT_ACTIVITY_TRANSITION = 122
    const val REQUEST_CODE_ACTIVITY_TRANSITION = 123

    const val ACTIVITY_TRANSITION_STORAGE = "ACTIVITY_TRANSITION_STORAGE"

    const val START_BROADCAST = ".START_LOCATION_UPDATE_RECEIVER"
    const val ALARM_BROADCAST = ".ALARM_RECEIVER"

    const val ENABLE_SENSOR_DATA = false
    const val ENHANCED_ACTIVITY_TRACKING = false
}
