/*
 * Stores the SDK's settings, credentials, tokens and driver data in EncryptedSharedPreferences,
 * with keys encrypted by AES256-SIV and values by AES256-GCM under a master key from MasterKeys.
 * setup must run first and succeed. Until then the getters return null, or throw where they force
 * a value, and every setter throws a NullPointerException through its !!. Every setter writes with
 * apply, which updates the in-memory values at once and saves to disk in the background. driverId
 * reads the stored driver object before its own key.
 */
package com.norvelin.sdk.client.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.google.gson.Gson
import com.norvelin.sdk.client.models.api_response.Driver

import java.io.IOException
import java.security.GeneralSecurityException

object AppPreferences {
    private const val FILENAME = "Preferences"
    const val TOKEN = "access_token"
    const val REFRESH_TOKEN = "refresh_token"
    const val BASE_URL = "base_url"

    private const val USERNAME = "username"
    private const val PASSWORD = "password"
    private const val CUSTOMER = "customer_id"
    private const val CUSTOMER_FK = "customer_foreign_key"
    private const val DEVICE = "device_id"
    private const val CONFIGURATION = "CONFIGURATION"
    private const val DRIVER_ID = "driver_id"
    private const val DRIVER = "driver"

    /**
     * Stays null until setup succeeds. It is public, so other code can read or replace the store
     * directly.
     */
    var sharedPreferences: SharedPreferences? = null

    private const val KEY = "api_key"
    private const val FLEET_NAME = "fleet_name"

    fun setup(context: Context) {
        // Only the first successful call creates the store; later calls do nothing.
        if (sharedPreferences == null) {
            try {
                val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                // getOrCreate reuses the same keystore alias on each launch, so values written
                // earlier can still be decrypted.
                val masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)
                sharedPreferences = EncryptedSharedPreferences.create(
                    FILENAME,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: GeneralSecurityException) {
                // A failure leaves sharedPreferences null, so a later setup call tries again.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun remove(key: String) {
        // Takes the raw key name, which is why TOKEN, REFRESH_TOKEN and BASE_URL are public.
        sharedPreferences?.edit()?.remove(key)?.apply()
    }

    var configuration: String?
    get() {
        return sharedPreferences?.getString(CONFIGURATION, null)
    }

    set(config) {
        sharedPreferences!!.edit().putString(CONFIGURATION, config).apply()
    }

    var apiKey: String?
    get() {
        return sharedPreferences?.getString(KEY, null)
    }

    set(key) {
        sharedPreferences!!.edit().putString(KEY, key).apply()
    }

    var baseUrl: String?
    get() {
        return sharedPreferences?.getString(BASE_URL, null)
    }

    set(url) {
        sharedPreferences!!.edit().putString(BASE_URL, url).apply()
    }

    var token: String?
    get() {
        return sharedPreferences?.getString(TOKEN, null)
    }

    set(token) {
        sharedPreferences!!.edit().putString(TOKEN, token).apply()
    }

    var refreshToken: String?
    get() {
        return sharedPreferences?.getString(REFRESH_TOKEN, null)
    }

    set(refreshToken) {
        sharedPreferences!!.edit().putString(REFRESH_TOKEN, refreshToken).apply()
    }

    var username: String?
    get() {
        return sharedPreferences?.getString(USERNAME, null)
    }

    set(username) {
        sharedPreferences!!.edit().putString(USERNAME, username).apply()
    }

    var password: String?
    get() {
        return sharedPreferences?.getString(PASSWORD, null)
    }

    set(password) {
        sharedPreferences!!.edit().putString(PASSWORD, password).apply()
    }

    var deviceId: String?
    get() {
        // Reads "0" when nothing is stored, and null only when setup has not run.
        return sharedPreferences?.getString(DEVICE, "0")
    }

    set(id) {
        sharedPreferences!!
            .edit()
            .putString(DEVICE, id!!)
            .apply()
    }

    var customerForeignKey: String?
    get() {
        return sharedPreferences?.getString(CUSTOMER_FK, null)
    }

    set(id) {
        sharedPreferences!!.edit().putString(CUSTOMER_FK, id).apply()
    }

    var customerId: Long?
    get() {
        // An unset customer reads as 0L, not null.
        return sharedPreferences?.getLong(CUSTOMER, 0)
    }

    set(id) {
        sharedPreferences!!
            .edit()
            .putLong(CUSTOMER, id!!)
            .apply()
    }

    var fleetName: String
    get() {
        // Reads "" when unset, but throws when setup has not run, because the ?. chain yields null
        // before !!.
        return sharedPreferences?.getString(FLEET_NAME, "")!!
    }

    set(id) {
        sharedPreferences!!.edit().putString(FLEET_NAME, id).apply()
    }

    var driver: Driver?
    get() {
        val gson = Gson()
        val driver = sharedPreferences?.getString(DRIVER, "")
        // With no driver stored the string is "", which Gson parses to null, so the getter returns
        // null rather than throwing.
        return gson.fromJson(driver, Driver::class.java)
    }

    set(driver) {
        // A null driver is saved as the text "null", which reads back as null.
        sharedPreferences!!.edit().putString(DRIVER, Gson().toJson(driver)).apply()
    }

    var driverId: Long?
    get() {
        // The id inside the stored driver wins over DRIVER_ID. For example, driver.id 42 and
        // DRIVER_ID 7 read as 42. DRIVER_ID, defaulting to 0, is used only when there is no driver
        // or its id is null.
        return (driver?.id ?: sharedPreferences?.getLong(DRIVER_ID, 0))
    }

    set(id) {
        sharedPreferences!!
            .edit()
            .putLong(DRIVER_ID, id!!)
            .apply()
    }
}
