/*
 * Step builder for Configuration. Each interface has one method that returns the next interface,
 * so the compiler forces this order: activity transition, location updates, alarm, notification
 * message, sync params, then build. One private Steps object implements every step and returns
 * itself, collecting values in its fields. build wraps the sync values in a new Sync and passes
 * the timing values and message to the Configuration constructor.
 */
package com.norvelin.sdk.client.configuration

import com.norvelin.sdk.client.models.Sync

object  ConfigurationBuilder {

    interface InitialStep {
        /**
         * Configuration for activity and transition
         * - timeToStopActivityMilliseconds (ms)
         */
        fun configureActivityTransitions(timeToStopActivityMilliseconds: Long): ActivityTransitionStep
    }

    interface ActivityTransitionStep {
        /**
         * Configuration for location update interval
         * - updateIntervalMilliseconds (ms)
         */
        fun configureLocationUpdates(updateIntervalMilliseconds: Long): LocationUpdateStep
    }

    interface LocationUpdateStep {
        /**
         * Configuration of the wake-up alarm interval
         * - intervalMilliseconds (ms)
         */
        fun configureAlarm(intervalMilliseconds: Long): WakeUpAlarmStep
    }

    interface WakeUpAlarmStep {
        /**
         * Configuration of the notification message
         */
        fun configureNotificationMessage(notificationMessage: String): NotificationMessageStep
    }

    interface NotificationMessageStep {
        /**
         * Configuration of sync params
         * - url
         * - activityUrl
         * - Api access key
         */
        fun configureSyncParams(
            url: String?,
            activityUrl: String?,
            apiKey: String?,
            customSettings: Boolean,
            customMetadata : HashMap<String, Any>,
            baseUrl: String?,
            appVersion: String?,
            activityTransition: Boolean
        ): SyncService
    }

    interface SyncService {
        fun build(): Configuration
    }

    fun newBuilder(): InitialStep {
        return Steps()
    }

    /**
     * This is the mutable holder behind all the step interfaces. Each newBuilder call gets its own
     * instance, so separate builders never share fields. Fields start at zero, empty or null until
     * their step runs.
     */
    private class Steps : InitialStep, ActivityTransitionStep, LocationUpdateStep, WakeUpAlarmStep, NotificationMessageStep, SyncService {
        private var timeToStopActivityMilliseconds: Long = 0
        private var updateIntervalMilliseconds: Long = 0
        /**
         * This is the wake-up alarm interval, passed to Configuration as
         * wakeUpIntervalMilliseconds.
         */
        private var intervalMilliseconds: Long = 0
        private var notificationMessage: String = ""
        private var url: String? = null
        private var baseUrl: String? = null
        private var activityUrl: String? = null
        private var apiKey: String? = null
        private var customSettings: Boolean = false
        /**
         * configureSyncParams stores the caller's map reference here. Steps makes no copy of it.
         */
        private var customMetadata : HashMap<String, Any> = hashMapOf()
        private var appVersion: String? = null
        private var activityTransition: Boolean =  false

        override fun configureActivityTransitions(timeToStopActivityMilliseconds: Long): ActivityTransitionStep {
            this.timeToStopActivityMilliseconds = timeToStopActivityMilliseconds
            return this
        }

        override fun configureLocationUpdates(updateIntervalMilliseconds: Long): LocationUpdateStep {
            this.updateIntervalMilliseconds = updateIntervalMilliseconds
            return this
        }

        override fun configureAlarm(intervalMilliseconds: Long): WakeUpAlarmStep {
            this.intervalMilliseconds = intervalMilliseconds
            return this
        }

        override fun configureNotificationMessage(notificationMessage: String): NotificationMessageStep {
            this.notificationMessage = notificationMessage
            return this
        }

        /**
         * Nullable strings are stored as given, with no checks or defaults, and reach the Sync
         * constructor unchanged.
         */
        override fun configureSyncParams(
            url: String?,
            activityUrl: String?,
            apiKey: String?,
            customSettings: Boolean,
            customMetadata : HashMap<String, Any>,
            baseUrl: String?,
            appVersion: String?,
            activityTransition: Boolean
        ): SyncService {
            this.url = url
            this.activityUrl = activityUrl
            this.apiKey = apiKey
            this.customSettings = customSettings
            this.customMetadata = customMetadata
            this.baseUrl = baseUrl
            this.appVersion = appVersion
            this.activityTransition = activityTransition
            return this
        }

        /**
         * Each call builds a fresh Configuration and Sync from the current fields. The Sync
         * arguments follow the same order that Configuration.create uses for its saved row.
         */
        override fun build(): Configuration {
            return Configuration(
                timeToStopActivityMilliseconds,
                updateIntervalMilliseconds,
                intervalMilliseconds,
                notificationMessage,
                Sync(
                    url,
                    activityUrl,
                    apiKey ,
                    customSettings,
                    customMetadata,
                    baseUrl,
                    appVersion,
                    activityTransition
                )
            )
        }
    }
}
