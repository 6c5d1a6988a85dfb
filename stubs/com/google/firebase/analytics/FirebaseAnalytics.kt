/*
 * Stand-in for Firebase Analytics (the calls this project makes). The served library cannot run
 * here: it needs the Play services measurement service and a Firebase project's configuration.
 * Analytics is a remote service, so this plain stand-in only writes each event to the log.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private var userId: String? = null

    fun setUserId(id: String?) {
        userId = id
    }

    /**
     * Names go unchecked; Firebase drops invalid ones.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, "$name user=$userId ${params?.keySet()?.associateWith { params.get(it) } ?: emptyMap<String, Any?>()}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context) = instance
    }
}
