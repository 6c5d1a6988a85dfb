/*
 * Writes a trip detail with its locations and road surfaces in one transaction, and reads it back
 * by trip uid or by id.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.norvelin.sdk.client.models.database.Location
import com.norvelin.sdk.client.models.database.RoadSurface
import com.norvelin.sdk.client.models.database.TripDetail
import com.norvelin.sdk.client.models.relations.TripDetailRelations
import io.reactivex.Single

@Dao
abstract class TripDetailDao : BaseDao<TripDetail> {

    // Custom Insertion
    @Transaction
    open fun insert(tripDetail: TripDetail) {
        // The returned tripDetailId is stamped on every child below, so this save has to come
        // first.
        val tripDetailId = save(tripDetail).blockingGet()

        tripDetail.locations?.let {
            for (location in it) {
                // tripId must be set on the detail, otherwise !! throws and the transaction rolls
                // back; each location gets both the trip id and the detail id.
                location.tripId = tripDetail.tripId!!
                location.tripDetailId = tripDetailId
            }
            _saveAll(it).blockingGet()
        }

        tripDetail.roadSurfaces?.let {
            it.tripDetailId = tripDetailId
            _save(it).blockingGet()
        }
    }

    /**
     * Locations use IGNORE, so a conflicting location is skipped instead of aborting the rest of
     * the batch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun _saveAll(obj: List<Location>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: RoadSurface): Single<Long>

    @Transaction
    @Query("SELECT * FROM tripDetail WHERE tripDetailTripUid = :uid")
    abstract fun fetchTripDetailWithLocations(uid: String): Single<TripDetailRelations>

    @Transaction
    @Query("SELECT * FROM tripDetail WHERE tripDetailId = :id")
    abstract fun fetchTripDetailById(id: Long): Single<TripDetailRelations>
}
