/*
 * Saves a trip context profile together with its four optional child records in one transaction,
 * and reads it back with its relations. insert writes the parent through the inherited IGNORE
 * save, then stamps the returned row id onto each present child before writing it with an ABORT
 * insert. A child conflict therefore throws out of blockingGet, and the whole transaction, parent
 * included, rolls back.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.norvelin.sdk.client.models.database.ElementCount
import com.norvelin.sdk.client.models.database.RoadQualityDistance
import com.norvelin.sdk.client.models.database.RoadTypeLocation
import com.norvelin.sdk.client.models.database.TripContextProfile
import com.norvelin.sdk.client.models.database.WeatherDistance
import com.norvelin.sdk.client.models.relations.TripContextProfileRelations
import io.reactivex.Single

@Dao
abstract class TripContextProfileDao : BaseDao<TripContextProfile> {

    /**
     * The Single fails with Room's empty-result error when no row has this tripProfileId.
     */
    @Transaction
    @Query("SELECT * FROM tripContextProfile WHERE tripProfileId = :tripProfileId")
    abstract fun fetchTripContextProfile(tripProfileId: Long): Single<TripContextProfileRelations>

    /**
     * Every step blocks with blockingGet, so the call returns only after all rows are written.
     */
    @Transaction
    open fun insert(tripContextProfile: TripContextProfile) {
        // The context profile is saved before its children because every child needs
        // contextProfileId. Under IGNORE a conflict returns minus one, and the stored context
        // profile keeps its own children.
        val contextProfileId = save(tripContextProfile).blockingGet()
        if (contextProfileId == -1L) return

        // Null children are skipped; for example, a profile saved as id 7 with only
        // weatherDistance set writes one child row with contextProfileId 7.
        tripContextProfile.roadQualityDistance?.let {
            it.contextProfileId = contextProfileId
            _save(it).blockingGet()
        }

        tripContextProfile.roadTypeLocation?.let {
            it.contextProfileId = contextProfileId
            _save(it).blockingGet()
        }

        tripContextProfile.weatherDistance?.let {
            it.contextProfileId = contextProfileId
            _save(it).blockingGet()
        }

        tripContextProfile.elementCounts?.let {
            it.contextProfileId = contextProfileId
            _save(it).blockingGet()
        }
    }

    /**
     * The four _save overloads differ only by argument type, and Kotlin picks one from the child's
     * static type.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: RoadQualityDistance): Single<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: RoadTypeLocation): Single<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: WeatherDistance): Single<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: ElementCount): Single<Long>
}
