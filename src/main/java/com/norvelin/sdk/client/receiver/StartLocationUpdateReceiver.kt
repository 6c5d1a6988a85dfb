/*
 * Starts LocationUpdatesService when the package-specific start broadcast arrives;
 * TransitionRecognitionReceiver's alarm delivers that broadcast, building its action the same way
 * from the package name and START_BROADCAST.
 */
package com.norvelin.sdk.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvelin.sdk.client.services.LocationUpdatesService
import com.norvelin.sdk.client.utils.Constants
import com.norvelin.sdk.client.utils.ServiceUtils

class StartLocationUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return

        if (intent!!.action == context.packageName + Constants.START_BROADCAST) {
            ServiceUtils.startService(context, LocationUpdatesService::class.java)
        }
    }
}
