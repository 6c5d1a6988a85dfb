package com.norvelin.sdk.client.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings

import com.norvelin.sdk.client.logging.LoggerHelper

import java.util.UUID

/**
 * Resolves the id once and caches it for the life of the process. Synchronized so concurrent first
 * calls agree on one id.
 */
object DeviceInfo {
    private val log = LoggerHelper.getLogger(DeviceInfo::class.java)
    private var deviceId: String? = null

    @Synchronized
    fun getDeviceId(context: Context, sharedPreferences: SharedPreferences? = null): String {
        if (deviceId == null) {
            // Uses the key "DEVICE", which is a separate entry from AppPreferences' "device_id".
            var id = sharedPreferences?.getString("DEVICE", null)
            if (id.isNullOrEmpty()) {
                id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                // This one ANDROID_ID value, or none at all, is replaced with a random UUID. The
                // UUID is then persisted so it stays stable.
                if (id == null || "9774d56d682e549c" == id) id = UUID.randomUUID().toString()
                // Without sharedPreferences nothing is persisted, so a UUID fallback changes on
                // every process start.
                sharedPreferences?.edit()?.putString("DEVICE", id)?.apply()
            }
            deviceId = id
            log.info("Device id: $deviceId")
        }
        return deviceId!!
    }
}
