/*
 * Writes a driver profile with its road type distribution, contributory factors and vehicle health
 * entries in one transaction, and reads it back by id. The parent is saved first so its row id can
 * be copied onto each child. Lists are stamped item by item and then inserted in one batch.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.norvelin.sdk.client.models.database.ContributoryFactor
import com.norvelin.sdk.client.models.database.DriverProfile
import com.norvelin.sdk.client.models.database.RoadTypeDist
import com.norvelin.sdk.client.models.database.VehicleHealth
import com.norvelin.sdk.client.models.relations.DriverProfileRelations
import io.reactivex.Single

@Dao
abstract class UserProfileDao : BaseDao<DriverProfile> {

    /**
     * Fails with Room's empty-result error when no driver profile has this id.
     */
    @Transaction
    @Query("SELECT * FROM driverProfile WHERE driverProfileId = :profileId")
    abstract fun fetchUserProfile(profileId: Long): Single<DriverProfileRelations>

    // Custom Insertion
    @Transaction
    open fun insert(driverProfile: DriverProfile) {
        val driverProfileId = save(driverProfile).blockingGet()

        driverProfile.roadTypeDist?.let {
            it.driverProfileId = driverProfileId
            _save(it).blockingGet()
        }

        // An empty list still reaches the batch insert, which writes nothing; any duplicate key
        // aborts the batch and rolls back the driver profile too.
        driverProfile.contributoryFactors?.let {
            it.forEach { item ->
                item.driverProfileId = driverProfileId
            }
            _saveAllContributory(it).blockingGet()
        }

        driverProfile.vehicleHealth?.let {
            it.forEach { item ->
                item.driverProfileId = driverProfileId
            }
            _saveAllHealth(it).blockingGet()
        }
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: RoadTypeDist): Single<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _saveAllContributory(obj: List<ContributoryFactor>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _saveAllHealth(obj: List<VehicleHealth>): Single<List<Long>>
}
