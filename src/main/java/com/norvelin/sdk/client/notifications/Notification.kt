/*
 * Manages the SDK's local notifications through one NotificationManager held by this singleton.
 * initializeNotification must run first: it stores the manager and, on Android 8.0 and above,
 * registers a quiet channel that shows no badge and is hidden on the lock screen. The trip-started
 * method only builds a Notification for the caller to post. The stop and GPS methods post through
 * the stored manager, and the GPS notice can be removed again by its id.
 */
package com.norvelin.sdk.client.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.utils.Constants

/**
 * The object holds functions to manage local notifications.
**/
object Notification {
    /**
     * Null until initializeNotification runs; it also marks that the channel was created, so later
     * initialization calls do nothing.
     */
    private var notificationManager: NotificationManager? = null

    fun initializeNotification(context: Context){
        if (notificationManager == null)
            createNotificationChannel(context, Constants.NOTIFICATION_CHANNEL_ID)
    }

    private fun createNotificationChannel(context: Context, channelId: String) {
        // Stored on every API level, even where no channel is made below, so notify and cancel
        // still work on older versions.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 and above
            val channelName = MotionSSDK::class.java.`package`?.name
            val priority = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, channelName, priority)
            channel.lockscreenVisibility = android.app.Notification.VISIBILITY_SECRET
            channel.setShowBadge(false)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Builds but never posts, and uses the caller's channelId rather than the fixed channel
     * constant; a null context or channelId throws at the !! checks.
     */
    fun getTripStartedNotification(context: Context?, channelId: String?, text: String?): android.app.Notification {

        val icon = android.R.drawable.ic_menu_mylocation

        return NotificationCompat.Builder(context!!, channelId!!)
            .setContentText(text)
            .setSmallIcon(icon)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setSound(null)
            .build()
    }

    /**
     * Posts on the same channel that initializeNotification creates, under a fixed id, so a later
     * stop notice replaces the earlier one. Throws if initializeNotification has
     * not run, since notificationManager is still null.
     */
    fun sendTripStoppedNotification(context: Context?, text: String?){
        val icon = android.R.drawable.ic_secure

        val notification = NotificationCompat.Builder(context!!, Constants.NOTIFICATION_CHANNEL_ID)
            .setContentText(text)
            .setSmallIcon(icon)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setSound(null)
            .build()

        notificationManager!!.notify(Constants.NOTIFICATION_ID, notification)
    }

    fun sendDisabledGPSNotification(context: Context?){
        val icon = android.R.drawable.stat_notify_error

        // On Android 8.0 and above the channel's low importance governs this notice, despite the
        // maximum priority set here.
        val notification = NotificationCompat.Builder(context!!, Constants.NOTIFICATION_CHANNEL_ID)
            .setContentText("Trip detected but GPS is disabled, please turn it on")
            .setSmallIcon(icon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()

        // The id is reused by cancelGPSNotification, so both must keep the same number.
        notificationManager!!.notify(Constants.GPS_NOTIFICATION_ID, notification)
    }
    fun cancelGPSNotification(){
        // Throws if initializeNotification has not run.
        notificationManager!!.cancel(Constants.GPS_NOTIFICATION_ID)
    }
}
