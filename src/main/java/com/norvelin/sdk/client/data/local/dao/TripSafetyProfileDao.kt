/*
 * Writes a safety profile with its contributory-factor count and contribution records in one
 * transaction, and reads them back by tripProfileId.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.norvelin.sdk.client.models.database.ContributoryFactorCount
import com.norvelin.sdk.client.models.database.TripSafetyProfile
import com.norvelin.sdk.client.models.relations.TripSafetyProfileRelations
import io.reactivex.Single

@Dao
abstract class TripSafetyProfileDao : BaseDao<TripSafetyProfile> {

    @Transaction
    @Query("SELECT * FROM tripSafetyProfile WHERE tripProfileId = :tripProfileId")
    abstract fun fetchTripSafetyProfile(tripProfileId: Long): Single<TripSafetyProfileRelations>

    @Transaction
    open fun insert(tripSafetyProfile: TripSafetyProfile) {
        val safetyProfileId = save(tripSafetyProfile).blockingGet()

        // Each present child gets the new safetyProfileId and is written by the single _save
        // overload, which takes ContributoryFactorCount; a conflict throws and rolls the parent
        // back.
        tripSafetyProfile.contributoryFactorsCount?.let {
            it.safetyProfileId = safetyProfileId
            _save(it).blockingGet()
        }

        tripSafetyProfile.contributoryFactorsContribution?.let {
            it.safetyProfileId = safetyProfileId
            _save(it).blockingGet()
        }
    }

    /**
     * ABORT makes a duplicate key fail the whole insert transaction.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: ContributoryFactorCount): Single<Long>
}
