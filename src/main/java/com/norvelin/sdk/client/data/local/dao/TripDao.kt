/*
 * Room reads and counts over the trip table. Queries that return relation classes run in a
 * transaction, so the related rows are read consistently. States are compared as Trip.State
 * ordinals, so reordering that enum changes which stored rows match.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.models.relations.TripRelations
import com.norvelin.sdk.client.models.relations.TripSummaryRelations
import io.reactivex.Single

@Dao
interface TripDao : BaseDao<Trip> {

    @Transaction
    @Query("SELECT * FROM trip WHERE tripUid = :uid AND state != :state")
    fun fetchTripByUidAndNotDownloaded(uid: String, state: Int = Trip.State.DOWNLOADED.ordinal): Single<Trip>

    @Transaction
    @Query("SELECT * FROM trip WHERE tripUid = :uid AND state = 2")
    fun fetchTripByUid(uid: String): Single<TripRelations>

    @Query("SELECT * FROM trip")
    fun fetchAll(): Single<List<Trip>>

    /**
     * Gives the earliest trip by tripStartDateTime; an empty table makes the Single fail.
     */
    @Transaction
    @Query("SELECT * FROM trip ORDER BY tripStartDateTime ASC LIMIT 1")
    fun fetchTrips(): Single<Trip>

    /**
     * Returns at most five trips per call.
     */
    @Transaction
    @Query("SELECT * FROM trip WHERE state = :state LIMIT 5")
    fun fetchTripsWithLocationsByState(state: Int): Single<List<TripRelations>>

    /**
     * The inner join drops trips with no tripProfilesSummary row, BETWEEN includes both ends, and
     * a limit of -1 means no limit; offset 20 with limit 10 gives the 21st to 30th match.
     */
    @Transaction
    @Query("SELECT * FROM trip INNER JOIN  tripProfilesSummary ON tripProfilesSummary.tripProfilesSummaryTripUid = trip.tripUid WHERE tripStartDateTime BETWEEN :startDate AND :endDate LIMIT :limit OFFSET :offset")
    fun fetchTripWithSummary(
        startDate: String = "",
        endDate: String = "",
        offset: Int = 0,
        limit: Int = -1
    ): Single<List<TripRelations>>


    /**
     * Unlike the overload above, it has no join and no date filter, so trips without a summary are
     * included.
     */
    @Transaction
    @Query("SELECT * FROM trip LIMIT :limit OFFSET :offset")
    fun fetchTripWithSummary(offset: Int, limit: Int = -1): Single<List<TripRelations>>


    @Transaction
    @Query("SELECT * FROM trip LIMIT :limit OFFSET :offset")
    fun fetchTripOnlyWithSummary(offset: Int, limit: Int = -1): Single<List<TripSummaryRelations>>

    @Transaction
    @Query("SELECT COUNT(state) FROM trip WHERE state = :state ")
    fun countTripsByState(state: Int = Trip.State.MATCHED.ordinal): Single<Int>

    /** Counts the trips in state 2. */
    @Query("SELECT COUNT(state) FROM trip WHERE state = 2")
    fun countTrips(): Single<Int>
}
