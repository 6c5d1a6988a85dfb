package com.norvelin.sdk.client.data.local.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import io.reactivex.Single

interface BaseDao<T> {
    /**
     *   @param obj for database insertion
     *  -------------------------------
     *   The @Insert onConflict strategy defaults to OnConflictStrategy.ABORT;
     *   IGNORE keeps the existing row on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun save(obj: T): Single<Long>

    /**
     * IGNORE applies per row, so a conflicting element is skipped while the rest of the list is
     * still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveAll(obj: List<T>): Single<List<Long>>

    /**
     * Delete and update match on the primary key and emit the number of rows affected, zero when
     * no row matched.
     */
    @Delete
    fun delete(obj: T): Single<Int>

    @Update
    fun update(obj: T): Single<Int>
}
