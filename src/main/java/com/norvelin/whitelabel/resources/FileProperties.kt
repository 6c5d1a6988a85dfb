/*
 * Reads one value from a properties file in the app's assets, reopening and parsing the file on
 * every call. A missing file, a read error or an absent key all yield the fallback text "No
 * value".
 */
package com.norvelin.whitelabel.resources

import android.content.Context

import com.norvelin.sdk.client.logging.LoggerHelper

import java.io.IOException
import java.util.Properties
import java.util.logging.Logger

object FileProperties  {
     private val log: Logger = LoggerHelper.getLogger(FileProperties::class.java)

    fun getString(context: Context, fileProperty:String, key: String): String {
        val properties = Properties()
        try {
            // use closes the asset stream even when load throws.
            context.assets.open(fileProperty).use { properties.load(it) }
            // Properties are read as ISO-8859-1; reinterpret the bytes as UTF-8
            properties.getProperty(key)?.let { return String(it.toByteArray(charset("ISO-8859-1")), charset("UTF-8")) }
        }catch (e: IOException) {
            log.severe("Can't open property file. "+e)
        }

        return "No value"
    }
}
