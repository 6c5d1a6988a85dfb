package com.norvelin.sdk.client.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.google.gson.Gson
import com.norvelin.sdk.client.models.api_response.Driver

import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Holds SDK settings, tokens and credentials in one EncryptedSharedPreferences file. setup must
 * succeed before any setter is used.
 */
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

    var sharedPreferences: SharedPreferences? = null

    private const val KEY = "api_key"
    private const val FLEET_NAME = "fleet_name"

    /**
     * Creates the store only once, so later calls do nothing. If key creation or file opening
     * fails, the error is only printed and sharedPreferences stays null. After that, getters
     * return null and setters throw.
     */
    fun setup(context: Context) {
        if (sharedPreferences == null) {
            try {
                // Key names are encrypted with AES256-SIV, which is deterministic, so lookups by
                // name still work. Values are encrypted with AES256-GCM.
                val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                val masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)
                sharedPreferences = EncryptedSharedPreferences.create(
                    FILENAME,
                    masterKeyAlias,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun remove(key: String) {
        sharedPreferences?.edit()?.remove(key)?.apply()
    }

    fun getConfiguration(): String? {
        return sharedPreferences?.getString(CONFIGURATION, null)
    }

    /**
     * Setters force the store with !! and throw NullPointerException before a successful setup.
     * Getters use ?. and return null instead.
     */
    fun setConfiguration(config: String?) {
        sharedPreferences!!.edit().putString(CONFIGURATION, config).apply()
    }

    fun getApiKey(): String? {
        return sharedPreferences?.getString(KEY, null)
    }

    fun setApiKey(key: String?) {
        sharedPreferences!!.edit().putString(KEY, key).apply()
    }

    fun getBaseUrl(): String? {
        return sharedPreferences?.getString(BASE_URL, null)
    }

    fun setBaseUrl(url: String?) {
        sharedPreferences!!.edit().putString(BASE_URL, url).apply()
    }

    fun getToken(): String? {
        return sharedPreferences?.getString(TOKEN, null)
    }

    fun setToken(token: String?) {
        sharedPreferences!!.edit().putString(TOKEN, token).apply()
    }

    fun getRefreshToken(): String? {
        return sharedPreferences?.getString(REFRESH_TOKEN, null)
    }

    fun setRefreshToken(refreshToken: String?) {
        sharedPreferences!!.edit().putString(REFRESH_TOKEN, refreshToken).apply()
    }

    fun getUsername(): String? {
        return sharedPreferences?.getString(USERNAME, null)
    }

    fun setUsername(username: String?) {
        sharedPreferences!!.edit().putString(USERNAME, username).apply()
    }

    fun getPassword(): String? {
        return sharedPreferences?.getString(PASSWORD, null)
    }

    fun setPassword(password: String?) {
        sharedPreferences!!.edit().putString(PASSWORD, password).apply()
    }

    fun getDeviceId(): String? {
        // Defaults to "0", not null, when no id is stored.
        return sharedPreferences?.getString(DEVICE, "0")
    }

    /**
     * Throws on a null id rather than storing or removing anything.
     */
    fun setDeviceId(id: String?) {
        sharedPreferences!!
            .edit()
            .putString(DEVICE, id!!)
            .apply()
    }

    fun getCustomerForeignKey(): String? {
        return sharedPreferences?.getString(CUSTOMER_FK, null)
    }

    fun setCustomerForeignKey(id: String?) {
        sharedPreferences!!.edit().putString(CUSTOMER_FK, id).apply()
    }

    fun getCustomerId(): Long? {
        // Returns 0 when unset, and null only when setup has not succeeded.
        return sharedPreferences?.getLong(CUSTOMER, 0)
    }

    fun setCustomerId(id: Long?) {
        sharedPreferences!!
            .edit()
            .putLong(CUSTOMER, id!!)
            .apply()
    }

    /**
     * Throws if setup has not succeeded, because the null-safe read is forced with !!.
     */
    fun getFleetName(): String {
        return sharedPreferences?.getString(FLEET_NAME, "")!!
    }

    fun setFleetName(id: String) {
        sharedPreferences!!.edit().putString(FLEET_NAME, id).apply()
    }

    /**
     * With nothing stored, the empty string is parsed, and Gson returns null for it. So this
     * yields null rather than throwing.
     */
    fun getDriver(): Driver? {
        val gson = Gson()
        val driver = sharedPreferences?.getString(DRIVER, "")
        return gson.fromJson(driver, Driver::class.java)
    }

    fun setDriver(driver: Driver?) {
        // A null driver is stored as the JSON text "null", which reads back as null.
        sharedPreferences!!.edit().putString(DRIVER, Gson().toJson(driver)).apply()
    }

    /**
     * The stored Driver's id takes priority. DRIVER_ID is only the fallback and gives 0 when
     * unset.
     */
    fun getDriverId(): Long? {
        return (getDriver()?.id ?: sharedPreferences?.getLong(DRIVER_ID, 0))
    }

    fun setDriverId(id: Long?) {
        sharedPreferences!!
            .edit()
            .putLong(DRIVER_ID, id!!)
            .apply()
    }
}
