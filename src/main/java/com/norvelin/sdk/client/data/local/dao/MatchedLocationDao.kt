/*
 * Room access for MatchedLocation.Location rows, using only the inherited insert, update and
 * delete.
 */
package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import com.norvelin.sdk.client.models.database.MatchedLocation

@Dao
interface MatchedLocationDao : BaseDao<MatchedLocation.Location>
