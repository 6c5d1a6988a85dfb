/*
 * Room queries over the activityEvent table, adding ordered and state-filtered reads and bulk,
 * per-id and per-state deletes to the inherited insert, update and delete.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.norvelin.sdk.client.models.database.DetectedActivityEvent
import io.reactivex.Single

@Dao
interface DetectedActivityEventDao : BaseDao<DetectedActivityEvent> {
    /**
     * Rows come back in ascending timestamp order; an empty table gives an empty list, not an
     * error.
     */
    @Query("SELECT * FROM activityEvent ORDER BY timestamp")
    fun fetchAll(): Single<List<DetectedActivityEvent>>

    @Query("SELECT * FROM activityEvent WHERE state = :state")
    fun fetchEventByState(state: Int): Single<List<DetectedActivityEvent>>

    @Query("DELETE FROM activityEvent")
    fun deleteAll(): Single<Int>

    @Query("DELETE FROM activityEvent WHERE id = :id")
    fun deleteById(id: Long): Single<Int>

    @Query("DELETE FROM activityEvent WHERE state = :state")
    fun deleteEventByState(state: Int): Single<Int>
}
