/*
 * Reads the start and end times of the earliest and latest trips, ranked by tripStartDateTime,
 * into SummaryDates. With no trips the Single fails instead of emitting a value.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.norvelin.sdk.client.models.database.Summary
import io.reactivex.Single

// Separated Dao for dates query tripSummary
@Dao
interface TripSummaryDao : BaseDao<Summary> {

    @Query("SELECT tripStartDateTime,tripEndDateTime FROM trip ORDER BY tripStartDateTime ASC LIMIT 1")
    fun fetchFirstTrip(): Single<com.norvelin.sdk.client.models.customs.SummaryDates>

    @Query("SELECT tripStartDateTime,tripEndDateTime FROM trip ORDER BY tripStartDateTime DESC LIMIT 1")
    fun fetchLastTrip(): Single<com.norvelin.sdk.client.models.customs.SummaryDates>
}
