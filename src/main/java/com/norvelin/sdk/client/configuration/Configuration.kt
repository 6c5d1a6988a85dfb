/*
 * Holds the SDK's timing, notification and sync settings, and loads or replaces them. fromResource
 * takes sync values from a saved database row, else from the host app's string and bool resources,
 * else from companion defaults, then runs them through ConfigurationBuilder with fixed timing
 * constants. create builds the same shape from explicit arguments, replaces the stored row and
 * writes the JSON to AppPreferences, where SdkDataManger reads it back. The companion fields are
 * shared mutable state, so values loaded by one call carry over into later ones.
 */
package com.norvelin.sdk.client.configuration

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.gson.Gson
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.Sync
import com.norvelin.sdk.client.utils.AppPreferences
import com.norvelin.sdk.client.utils.Constants
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class Configuration(
    timeToStopActivityMilliseconds: Long,
    updateIntervalMilliseconds: Long,
    wakeUpIntervalMilliseconds: Long,
    var notificationMessage: String,
    var sync: Sync?
) : Serializable {
    /**
     * These nullable properties start at zero and are then set in init from the non-null
     * constructor arguments.
     */
    var timeToStopActivityMilliseconds: Long? = 0L
    var updateIntervalMilliseconds: Long? = 0L
    var wakeUpIntervalMilliseconds: Long? = 0L

    init {
        this.timeToStopActivityMilliseconds = timeToStopActivityMilliseconds
        this.updateIntervalMilliseconds = updateIntervalMilliseconds
        this.wakeUpIntervalMilliseconds = wakeUpIntervalMilliseconds
    }

    companion object {

        private val log = LoggerHelper.getLogger(Configuration::class.java)
        /**
         * Package used to find a BuildConfig class by reflection in getBuildConfigValue. It is
         * empty when the package is unavailable.
         */
        private var PACKAGE_NAME: String = MotionSSDK::class.java.getPackage()?.name ?: ""
        /**
         * These are the fallbacks kept when neither a saved row nor resources supply values.
         * fromResource overwrites them in place, so after a load they hold the last loaded values.
         */
        private var url = "https://echo.sdk-vendor.example/"
        private var aUrl = "https://api.sdk-vendor.example/"
        private var baseUrl = "https://api.sdk-vendor.example/"
        private var apiKey = "YOUR_API_KEY"
        private var customSettings = false
        private var appVersion = "3.9.4"
        private var activityTransition: Boolean = false
        /**
         * This caches the row from the last fromResource call. If a later database read fails, the
         * earlier row stays and is used again.
         */
        private var sync: Sync? = null


        fun fromResource(context: Context): Configuration {
            val packageName = context.packageName
            val packageManager: PackageManager = context.packageManager
            try {
                // Takes the first saved row. An empty list throws IndexOutOfBoundsException, which
                // the catch swallows, leaving sync unchanged.
                sync = SDKDatabase.getInstance(context).syncDao().getSync().subscribeOn(Schedulers.io()).blockingGet()[0]
            } catch (ignored: Exception) {
                Log.d("Configuration", "No Sync params saved in Database")
            }
            try {
                // Each field is forced with !!, so a row with a null field throws
                // NullPointerException partway through. For example, url and aUrl could already be
                // set while apiKey keeps its previous value.
                if (sync != null) {
                    url = sync?.url!!
                    aUrl = sync?.activityUrl!!
                    baseUrl = sync?.baseUrl!!
                    apiKey = sync?.apiKey!!
                    customSettings = sync?.customSettings!!
                    appVersion = sync?.appVersion!!
                    activityTransition = sync?.activityTransition!!
                } else {
                    // getIdentifier returns 0 for a missing name, and getString(0) throws
                    // Resources.NotFoundException. That skips every lookup after the missing one,
                    // and those fields keep their earlier values.
                    val res = packageManager.getResourcesForApplication(packageName)
                    url = res.getString(res.getIdentifier("url", "string", packageName))
                    aUrl = res.getString(res.getIdentifier("activityUrl", "string", packageName))
                    baseUrl = res.getString(res.getIdentifier("baseUrl", "string", packageName))
                    apiKey = res.getString(res.getIdentifier("apiKey", "string", packageName))
                    customSettings = res.getBoolean(res.getIdentifier("customSettings", "bool", packageName))
                    appVersion = res.getString(res.getIdentifier("version", "string", packageName))
                    activityTransition = res.getBoolean(res.getIdentifier("activityTransition", "bool", packageName))
                }
            } catch (e: Exception) {
                Log.d("Configuration", e.message ?: "missing resources. falling back to defaults")
            }

            // Timing and notification values always come from Constants, whatever the source.
            // customMetadata comes only from a saved row, else an empty map.
            return ConfigurationBuilder
                .newBuilder()
                .configureActivityTransitions(Constants.TIME_TO_STOP_ACTIVITY_MILLISECONDS)
                .configureLocationUpdates(Constants.LOCATION_UPDATE_INTERVAL_MILLISECONDS)
                .configureAlarm(Constants.WAKE_UP_INTERVAL_MILLISECONDS)
                .configureNotificationMessage(Constants.NOTIFICATION_MESSAGE)
                .configureSyncParams(url , aUrl,  apiKey, customSettings, sync?.customMetadata ?:  hashMapOf(), baseUrl, appVersion, activityTransition)
                .build()
        }

        /**
         * Builds a configuration from the arguments and deletes the existing sync rows, blocking
         * until that finishes. It then starts an asynchronous save of the new row and stores the
         * configuration JSON in AppPreferences. The save is not awaited, so a fromResource call
         * made right after may still find no row.
         */
        fun create(
            context: Context,
            url: String,
            activityUrl: String,
            apiKey: String,
            customSettings: Boolean,
            customMetadata: HashMap<String, Any> ,
            activityTransition: Boolean,
            appVersion: String,
            baseUrl: String
        ) {

            val config = ConfigurationBuilder
                .newBuilder()
                .configureActivityTransitions(Constants.TIME_TO_STOP_ACTIVITY_MILLISECONDS)
                .configureLocationUpdates(Constants.LOCATION_UPDATE_INTERVAL_MILLISECONDS)
                .configureAlarm(Constants.WAKE_UP_INTERVAL_MILLISECONDS)
                .configureNotificationMessage(Constants.NOTIFICATION_MESSAGE)
                .configureSyncParams(url, activityUrl, apiKey, customSettings, customMetadata, baseUrl, appVersion, activityTransition)
                .build()

            // Waiting here makes the delete finish before the save is subscribed, so it cannot
            // remove the new row.
            SDKDatabase.getInstance(context).syncDao().deleteSync().subscribeOn(Schedulers.io()).blockingGet()
            // Save failures are only logged. The preferences JSON below is written even if the
            // save fails.
            SDKDatabase.getInstance(context).syncDao().save(Sync(url, activityUrl, apiKey, customSettings, customMetadata, baseUrl, appVersion, activityTransition))
                .subscribeOn(Schedulers.io())
                .subscribe( {}, { e ->
                    run {
                        e.message?.let { Log.d("RuntimeConfig", it) }
                    }
                })
            AppPreferences.configuration = Gson().toJson(config) //save to shared preferences so app can parse it later
        }

        /**
         * Returns the BuildConfig field named by key, or defaultValue when the lookup yields null.
         */
        private fun <T> read(key: String, defaultValue: T): T {
            val value: T = getBuildConfigValue(key)
            if (null == value) {
                return defaultValue
            }

            return value
        }

        /**
         * Reads a public static field of the BuildConfig class in PACKAGE_NAME by reflection. A
         * missing class or field is logged and returns null. The cast to T is unchecked, so a type
         * mismatch surfaces only where the caller uses the value.
         */
        private fun <T> getBuildConfigValue(fieldName: String): T {
            return try {
                val fld = Class.forName("$PACKAGE_NAME.BuildConfig").getField(fieldName)
                fld.get(null) as T
            } catch (e: Exception) {
                log.severe("Error parsing field: $fieldName in configuration")

                null as T
            }
        }
    }
}
