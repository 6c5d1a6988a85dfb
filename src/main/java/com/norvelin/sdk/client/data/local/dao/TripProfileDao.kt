/*
 * Writes a trip profile and its context, eco, safety and wear children in one transaction, and
 * reads them back by profile id. The parent goes in first so its row id can be stamped on each
 * present child. Each child is then written with an ABORT insert, so a conflict rolls back
 * everything.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.norvelin.sdk.client.models.database.TripContextProfile
import com.norvelin.sdk.client.models.database.TripEcoProfile
import com.norvelin.sdk.client.models.database.TripProfile
import com.norvelin.sdk.client.models.database.TripSafetyProfile
import com.norvelin.sdk.client.models.database.TripWearProfile
import com.norvelin.sdk.client.models.relations.TripProfileRelations
import io.reactivex.Single

@Dao
abstract class TripProfileDao : BaseDao<TripProfile> {

    @Transaction
    @Query("SELECT * FROM tripProfile WHERE tripProfile.tripProfileId = :id")
    abstract fun fetchTripProfile(id: Long): Single<TripProfileRelations>

    @Transaction
    open fun insert(tripProfile: TripProfile) {
        val tripProfileId = save(tripProfile).blockingGet()

        // The context profile goes through this class's plain insert, so its own nested children
        // are not written here; TripContextProfileDao.insert is the method that writes those.
        tripProfile.tripContextProfile?.let {
            it.tripProfileId = tripProfileId
            _save(it).blockingGet()
        }

        tripProfile.tripEcoProfile?.let {
            it.tripProfileId = tripProfileId
            _save(it).blockingGet()
        }

        tripProfile.tripSafetyProfile?.let {
            it.tripProfileId = tripProfileId
            _save(it).blockingGet()
        }

        tripProfile.tripWearProfile?.let {
            it.tripProfileId = tripProfileId
            _save(it).blockingGet()
        }
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: TripContextProfile): Single<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: TripEcoProfile): Single<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: TripSafetyProfile): Single<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: TripWearProfile): Single<Long>

    /**
     * Writes a lone eco profile and does nothing for null; nothing here assigns tripProfileId, so
     * the caller has to set it first.
     */
    fun saveEcoProfile(tripEcoProfile: TripEcoProfile?) {
        tripEcoProfile?.let { _save(tripEcoProfile).blockingGet() }
    }

    /**
     * Works like saveEcoProfile, for a wear profile.
     */
    fun saveWearProfile(tripWearProfile: TripWearProfile?) {
        tripWearProfile?.let { _save(tripWearProfile).blockingGet() }
    }
}
