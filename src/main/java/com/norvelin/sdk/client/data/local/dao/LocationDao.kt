/*
 * Adds a wipe of the location table that returns nothing and runs on the caller's thread.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import com.norvelin.sdk.client.models.database.Location

@Dao
interface LocationDao : BaseDao<Location> {
    @Query("DELETE FROM location")
    fun deleteAll()
}
