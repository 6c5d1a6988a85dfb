/*
 * Saves a Trip as JSON in the trips folder and lists the saved trip files that are still waiting.
 * Files older than the retry window are deleted while the list is built.
 */
package com.norvelin.sdk.client.utils

import android.content.Context

import com.google.gson.Gson
import com.norvelin.sdk.client.configuration.ApplicationConfig
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.Trip

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit

object FileUtils {

    private val log = LoggerHelper.getLogger(FileUtils::class.java)

    @Throws(IOException::class)
    fun writeFileOnInternalStorage(trip: Trip, context: Context): File {
        val gson = Gson()
        // The name is built from four trip fields. For example, device "d1", organization id "o2",
        // uid 5 and driver 7 give "d1_o2_5_7.json", so a trip with the same fields replaces its
        // earlier file.
        val file = File(
            ApplicationConfig.getTripsFolder(context),
            String.format(
                Constants.FILENAME_PATTERN,
                trip.deviceId,
                trip.organizationTripIdentifier,
                trip.uid,
                trip.driverId,
            )
        )
        if (!file.exists()) {
            file.createNewFile()
        }
        // append is false, so any earlier contents are replaced by the new JSON.
        val writer = FileWriter(file, false)
        writer.write(gson.toJson(trip))
        writer.flush()
        writer.close()
        return file
    }


    fun getUnremovedFiles(context: Context, daysRetrySync: Int): List<File> {
        val files = LinkedList<File>()
        // The !! throws if the folder cannot be listed.
        for (file in ApplicationConfig.getTripsFolder(context).listFiles()!!) {
            log.info("getUnremovedFiles $file")
            // Only regular files whose name contains ".json" anywhere are considered.
            if (!file.isFile || !file.name.contains(".json")) continue
            val currentDate = Date()
            val timeDate = currentDate.time - file.lastModified()
            // convert truncates to whole days. With daysRetrySync 3, a file 2 days 23 hours old
            // gives 2 and is kept, while one 3 days old is deleted.
            val days = TimeUnit.DAYS.convert(timeDate, TimeUnit.MILLISECONDS)
            if (days >= daysRetrySync) {
                log.info("File deleted by days allowed (" + file.name + ")")
                if (file.exists()) {
                    file.delete()
                }
                continue
            }
            files.add(file)
        }
        return files
    }
}
