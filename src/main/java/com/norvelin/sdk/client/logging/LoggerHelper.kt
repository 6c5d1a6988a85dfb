/*
 * Sets up SDK logging. configure attaches a rotating file handler and a Logcat forwarder to the
 * root logger, so records from any logger made by getLogger reach both. configureAnalytics
 * prepares Firebase Analytics for registerWithAnalytics. Both configure methods must run before
 * their features are used, and exception writes to whatever handlers the root logger holds at that
 * moment.
 */
package com.norvelin.sdk.client.logging

import android.content.Context
import android.os.Build
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.norvelin.sdk.client.configuration.ApplicationConfig
import com.norvelin.sdk.client.utils.DeviceInfo
import java.io.File
import java.io.IOException
import java.util.logging.FileHandler
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord
import java.util.logging.Logger

object LoggerHelper {

    /**
     * Set only by configureAnalytics, so calling registerWithAnalytics first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var rootLogger: Logger = Logger.getLogger("")

    fun configureAnalytics(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserId(Build.MANUFACTURER + "-" + Build.MODEL + "-" + DeviceInfo.getDeviceId(context))
    }

    fun configure(context: Context) {
        try {
            System.setProperty(
                "java.util.logging.SimpleFormatter.format",
                "%1\$tY-%1\$tm-%1\$td %1\$tH:%1\$tM:%1\$tS: %4\$s: %5\$s%n%6\$s%n"
            )
            // Reset removes handlers from every logger, so calling configure again replaces the
            // handlers instead of stacking them.
            LogManager.getLogManager().reset()

            // Keeps up to ten files of about 1 MiB each and appends to them across restarts.
            // Because the name has no %g, a generation number is added after a dot.
            val fileHandler =
                FileHandler(
                    ApplicationConfig.getLogsFolder(context).path + File.separator + "motions_sdk.log",
                    1024 * 1024,
                    10,
                    true
                )
            fileHandler.formatter = LoggerCustomFormatter()
            fileHandler.level = Level.ALL
            rootLogger.addHandler(fileHandler)
            // Forwards each record to Logcat at debug level, tagged with the logger's name.
            rootLogger.addHandler(object : Handler() {
                override fun publish(record: LogRecord) {
                    if (record.message.isNullOrEmpty()) return
                    Log.d(record.loggerName, record.message)
                }

                override fun flush() {}

                override fun close() {}
            })
            rootLogger.level = Level.ALL
        } catch (e: IOException) {
            exception(e)
        }
    }

    fun getLogger(clazz: Class<*>): Logger {
        return Logger.getLogger(clazz.name)
    }

    fun registerWithAnalytics(event: String, origin: String, description: String? = null) {
        val args = ParametersBuilder().apply {
            // Origin is added only when a description is given; otherwise the event carries no
            // parameters.
            description?.let {
                param("origin", origin)
                param("description", it)
            }
        }
        firebaseAnalytics.logEvent(event, args.bundle)
    }

    fun exception(e: Throwable) {
        e.message?.let { rootLogger.severe(it) }
        e.printStackTrace()
    }

}
