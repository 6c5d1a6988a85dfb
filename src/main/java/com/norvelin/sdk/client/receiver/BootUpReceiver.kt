package com.norvelin.sdk.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Alarms do not survive a reboot: this sets the SDK's wake-up alarm again once the phone has
 * booted.
 */
class BootUpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            // Delayed, so the first wake-up comes one interval after boot.
            AlarmReceiver.sendBroadcast(context, true)
        }
    }
}
