/*
 * Returns the logs and trips directories under the app's internal files directory, creating each
 * with a single-level mkdir when it is absent. The same File path is returned either way.
 */
package com.norvelin.sdk.client.configuration

import android.content.Context
import java.io.File

object ApplicationConfig {

    private fun getAppFolder(context: Context) : File {
        return File(context.filesDir.absolutePath)
    }

    fun getLogsFolder(context: Context) : File {
        val logsFolder = File(getAppFolder(context).toString() + File.separator + "logs" + File.separator)
        if(!logsFolder.exists()) {
            logsFolder.mkdir()
        }
        return logsFolder
    }

    fun getTripsFolder(context: Context) : File {
        val tripsFolder = File(getAppFolder(context).toString() + File.separator + "trips" + File.separator)
        if(!tripsFolder.exists()) {
            tripsFolder.mkdir()
        }
        return tripsFolder
    }
}
