/*
 * Reads and deletes rows of the rawData table, which holds SensorData, on top of the inherited
 * single and batch writes.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.norvelin.sdk.client.models.database.SensorData
import io.reactivex.Single

@Dao
interface SensorDao : BaseDao<SensorData> {

    /**
     * Oldest timestamp first; an empty table gives an empty list.
     */
    @Query("SELECT * FROM rawData ORDER BY timestamp")
    fun fetchAll(): Single<List<SensorData>>

    @Query("DELETE FROM rawData WHERE id = :id")
    fun deleteById(id: Long): Single<Int>

    @Query("DELETE FROM rawData")
    fun deleteAll(): Single<Int>
}
