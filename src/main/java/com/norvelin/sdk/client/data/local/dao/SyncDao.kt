/*
 * Keeps sync state in syncTrip; getSync reads at most one row, so an empty list means nothing is
 * stored, and deleteSync clears it.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.norvelin.sdk.client.models.Sync
import io.reactivex.Single

@Dao
interface SyncDao : BaseDao<Sync> {

    @Query("SELECT * FROM syncTrip LIMIT 1")
    fun getSync(): Single<List<Sync>>

    @Query("DELETE FROM syncTrip")
    fun deleteSync(): Single<Int>
}
