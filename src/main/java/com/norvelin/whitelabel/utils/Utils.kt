/*
 * Decides first-run status from the SDK's device id rather than from stored preferences, and
 * writes a version code into a private preferences file when the run counts as first.
 */
package com.norvelin.whitelabel.utils

import android.content.Context
import android.content.SharedPreferences
import com.norvelin.sdk.client.MotionSSDK

object Utils {

    private const val PREFS_NAME = "MyPrefsFile"
    private const val PREF_VERSION_CODE_KEY = "version_code"

    fun isFirstRun(context: Context): Boolean{
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Any device id other than "0" counts as not first run, and that path writes nothing.
        return if (MotionSSDK.deviceId != "0") {
            false
        } else {
            // apply() writes in the background, and the value is written again on every call that
            // returns true.
            sharedPreferences.edit().putInt(PREF_VERSION_CODE_KEY, 1621100000).apply()
            true
        }
    }
}
