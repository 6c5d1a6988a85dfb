package com.norvelin.sdk.client.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.norvelin.sdk.client.models.database.DriverProfile
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.sdk.client.models.relations.ProfileRelations
import io.reactivex.Single

@Dao
abstract class ProfileDao : BaseDao<Profile> {

    @Transaction
    @Query("SELECT * FROM profile")
    abstract fun fetchProfiles(): Single<List<ProfileRelations>>

    // Custom Insertion
    @Transaction
    open fun insert(profile: Profile) {
        // The parent row is inserted first, so its generated id can be given to the child as a
        // foreign key. With IGNORE a conflicting profile yields minus one instead of an id, and
        // the stored profile keeps its own child.
        val profileId = save(profile).blockingGet()
        if (profileId == -1L) return

        profile.driverProfile?.let {
            it.profileId = profileId
            // ABORT throws on conflict, and the enclosing transaction then rolls back the profile
            // insert too.
            _save(it).blockingGet()
        }
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun _save(obj: DriverProfile): Single<Long>

    @Query("DELETE FROM profile")
    abstract fun deleteAll()
}
