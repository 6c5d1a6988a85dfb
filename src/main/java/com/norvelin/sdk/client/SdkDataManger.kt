/*
 * Answers read-only questions about SDK state through companion helpers: the saved sync settings
 * as JSON, whether the recorder is stopped, the recorder status and the stored trip count. Sync
 * settings come from the configuration JSON that Configuration.create writes to AppPreferences,
 * parsed back with Gson. The trip count blocks the caller until the database query emits.
 */
package com.norvelin.sdk.client

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.models.Sync
import com.norvelin.sdk.client.utils.AppPreferences
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class SdkDataManger(context: Context) : Serializable {
    companion object {

        fun getCurrentConfiguration(): String? {
            val syncParams = getSyncParams() ?: return null
            // Only Sync fields marked with Gson's Expose annotation are written, so any
            // unannotated field is left out of the returned JSON.
            val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
            return gson.toJson(syncParams, Sync::class.java)
        }

        fun isStopped(context: Context): Boolean {
            return MotionSSDK.getInstance(context.packageName)?.isStopped!!
        }

        fun recorderStatus(context: Context): String {
            return MotionSSDK.getInstance(context.packageName)?.getRecorder()?.status ?: ""
        }

        fun getNumberOfTrips(context: Context): Int {
            // The caller waits on blockingFirst, so this should not run where blocking is a
            // problem, such as the main thread.
            return SDKDatabase.getInstance(context).tripDao().countTrips().subscribeOn(Schedulers.io()).toObservable().blockingFirst()
        }

        private fun getSyncParams(): Sync? {
            return AppPreferences.configuration?.let { Gson().fromJson(it, Configuration::class.java).sync }
        }
    }

}
