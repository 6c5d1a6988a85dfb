/*
 * Defines the SDK's single Room database, file name sdk_db, which holds thirteen entity tables and
 * stores dates, lists and maps as text through the registered converters. Room generates the body
 * of each abstract DAO accessor. getInstance builds one shared instance lazily and returns it to
 * every later caller. The schema is at version 20 with destructive fallback, so an upgrade from a
 * version that has no Migration drops and recreates the tables and loses stored data.
 */
package com.norvelin.sdk.client.data.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.norvelin.sdk.client.data.local.converters.DateConverter
import com.norvelin.sdk.client.data.local.converters.ListConverter
import com.norvelin.sdk.client.data.local.converters.MapConverter
import com.norvelin.sdk.client.data.local.dao.DetectedActivityEventDao
import com.norvelin.sdk.client.data.local.dao.LocationDao
import com.norvelin.sdk.client.data.local.dao.ProfileDao
import com.norvelin.sdk.client.data.local.dao.SensorDao
import com.norvelin.sdk.client.data.local.dao.SyncDao
import com.norvelin.sdk.client.data.local.dao.TripContextProfileDao
import com.norvelin.sdk.client.data.local.dao.TripDao
import com.norvelin.sdk.client.data.local.dao.TripDetailDao
import com.norvelin.sdk.client.data.local.dao.TripProfileDao
import com.norvelin.sdk.client.data.local.dao.TripSafetyProfileDao
import com.norvelin.sdk.client.data.local.dao.TripSummaryDao
import com.norvelin.sdk.client.data.local.dao.UserProfileDao
import com.norvelin.sdk.client.models.Sync
import com.norvelin.sdk.client.models.api_response.UploadInfo
import com.norvelin.sdk.client.models.api_response.Driver
import com.norvelin.sdk.client.models.database.*

@Database(
    entities = [Location::class, Trip::class, SensorData::class, DetectedActivityEvent::class ,Summary::class,
        TripDetail::class, Profile::class, Driver::class, UploadInfo::class, TripContextProfile::class,
        TripSafetyProfile::class, TripProfile::class, Sync::class],
    version = 20,
    exportSchema = false
)
/**
 * These converters are registered at database level, so they apply to every entity and DAO in this
 * database.
 */
@TypeConverters(DateConverter::class, ListConverter::class, MapConverter::class)
abstract class SDKDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao
    abstract fun tripDao(): TripDao
    abstract fun accelerationDao(): SensorDao
    abstract fun detectedActivityEventDao(): DetectedActivityEventDao
    abstract fun tripSummaryDao(): TripSummaryDao
    abstract fun profileDao(): ProfileDao
    abstract fun tripSafetyProfileDao(): TripSafetyProfileDao
    abstract fun tripContextProfileDao(): TripContextProfileDao
    abstract fun tripProfileDao(): TripProfileDao
    abstract fun tripDetailDao(): TripDetailDao
    abstract fun userProfileDao(): UserProfileDao
    abstract fun syncDao(): SyncDao

    companion object {
        /**
         * Volatile makes a write from the building thread visible to threads that take the
         * unlocked fast path.
         */
        @Volatile
        private var INSTANCE: SDKDatabase? = null

        fun getInstance(context: Context): SDKDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, SDKDatabase::class.java, "sdk_db")
                .fallbackToDestructiveMigration().build()
    }
}
