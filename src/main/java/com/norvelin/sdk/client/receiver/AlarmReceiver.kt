package com.norvelin.sdk.client.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.services.TransitionIntentService
import com.norvelin.sdk.client.upload.Transfer
import com.norvelin.sdk.client.utils.Constants

/**
 * The SDK's wake-up: each alarm (re)registers activity recognition through
 * TransitionIntentService, queues an upload of whatever is pending and sets the next alarm one
 * wake-up interval later. Once the SDK is stopped, an alarm does nothing and sets no next one.
 */
class AlarmReceiver : BroadcastReceiver() {
    private val log = LoggerHelper.getLogger(AlarmReceiver::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions, including those built for another package name, are ignored.
        if (intent.action != context.packageName + Constants.ALARM_BROADCAST) return
        // After a restart of the process the SDK is built again from its stored configuration.
        val sdk = MotionSSDK.initializeApp(context) ?: return
        if (sdk.isStopped) {
            log.info("MotionSSdk isStopped, alarm not renewed")
            return
        }
        // Activity recognition is registered again on every alarm.
        TransitionIntentService.enqueueWork(context, Intent())
        Transfer(context).sendDataToServer()
        // Sets the next alarm; without this call the wake-up cycle ends after this alarm.
        sendBroadcast(context, true)
    }

    companion object {
        /**
         * Sends the alarm broadcast now, or, when delayed, sets it one wake-up interval from now
         * (the SDK configuration's interval, else Constants.WAKE_UP_INTERVAL_MILLISECONDS).
         */
        fun sendBroadcast(context: Context, delayed: Boolean) {
            val intent = Intent(context, AlarmReceiver::class.java)
                .setAction(context.packageName + Constants.ALARM_BROADCAST)
            // The immediate broadcast reaches onReceive at once, which then sets the delayed one.
            if (!delayed) {
                context.sendBroadcast(intent)
                return
            }
            // INSTANCES is only read here, so the default applies while the SDK is not loaded.
            val interval = MotionSSDK.INSTANCES[context.packageName]?.getConfiguration()?.wakeUpIntervalMilliseconds
                ?: Constants.WAKE_UP_INTERVAL_MILLISECONDS
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new alarm
            // replaces the pending one instead of adding a second.
            val alarmIntent = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Elapsed-realtime time ignores clock changes; the alarm wakes the device and may fire
            // in Doze, though the system can defer it.
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, alarmIntent
            )
        }
    }
}
