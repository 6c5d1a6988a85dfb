/*
 * Starts and stops Android services by class, and skips a start when ActivityManager already lists
 * a running service with the same class name.
 */
package com.norvelin.sdk.client.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build

object ServiceUtils {
    fun startService(context: Context, service: Class<*>) {
        if (!serviceIsRunning(context, service)) {
            // On API 26 and newer the service is started with startForegroundService, so it must
            // call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(Intent(context, service))
            } else {
                context.startService(Intent(context, service))
            }
        }
    }

    fun stopService(context: Context, service: Class<*>?) {
        context.stopService(Intent(context, service))
    }

    fun serviceIsRunning(context: Context, serviceClass: Class<*>): Boolean {
        var serviceRunning = false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Passing Int.MAX_VALUE asks for every running service; matching compares fully qualified
        // class names only.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                serviceRunning = true
                break
            }
        }
        return serviceRunning
    }
}
