/*
 * Persists profiles and the driver profile attached to each, and reads them back as
 * ProfileRelations. The constructor builds one prepared adapter per write against the shared
 * RoomDatabase. Every write opens a transaction, runs its adapter, marks success and ends the
 * transaction in finally, so an exception rolls the work back. The Rx methods wrap that work in a
 * Single that touches the database only when subscribed, while insert and deleteAll run at once on
 * the calling thread. fetchProfiles reads each profile row and, in the same transaction, loads its
 * driver profile through __loadDriverProfile, which delegates to the user profile DAO of the same
 * database.
 */
package com.norvelin.sdk.client.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvelin.sdk.client.data.local.SDKDatabase;
import com.norvelin.sdk.client.models.database.DriverProfile;
import com.norvelin.sdk.client.models.database.Profile;
import com.norvelin.sdk.client.models.relations.DriverProfileRelations;
import com.norvelin.sdk.client.models.relations.ProfileRelations;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for profiles (IGNORE) and the driver profile saved under each (ABORT).
 */
public final class ProfileDao_Impl extends ProfileDao {
  /**
   * Used for every statement and transaction here. __loadDriverProfile casts it to SDKDatabase, so
   * it must be one whenever fetchProfiles finds a driver profile.
   */
  private final RoomDatabase __db;

  /**
   * With OR IGNORE, a conflicting profile row, such as a repeated id, is skipped:
   * insertAndReturnId gives -1 instead of throwing.
   */
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  /**
   * With OR ABORT, a conflicting driver profile throws SQLiteConstraintException, so _save's
   * Single errors and its transaction rolls back.
   */
  private final EntityInsertionAdapter<DriverProfile> __insertionAdapterOfDriverProfile;

  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  /**
   * The id is both set and matched from the same object, so an update can never change a row's id.
   */
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  /**
   * A SharedSQLiteStatement is compiled once and lent out through acquire and release, so repeated
   * deleteAll calls reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `profiles` (`id`,`message_of_the_day`,`from_date`,`to_date`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        __bindProfile(stmt, value);
      }
    };
    this.__insertionAdapterOfDriverProfile = new EntityInsertionAdapter<DriverProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `driver_profiles` (`id`,`overall_score`,`safety_score`,`eco_score`,`wear_score`,`safety_trend`,`eco_trend`,`wear_trend`,`distance`,`duration`,`n_trips`,`co2_emissions`,`co2_emissions_ideal`,`profile_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverProfile value) {
        // Only the driver_profiles row: its children are written by UserProfileDao.insert.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Columns 2 to 14 are bound without null checks: each getter's value goes straight to
        // bindDouble or bindLong.
        stmt.bindDouble(2, value.getOverallScore());
        stmt.bindDouble(3, value.getSafetyScore());
        stmt.bindDouble(4, value.getEcoScore());
        stmt.bindDouble(5, value.getWearScore());
        // The three trend values are bound as integers with bindLong, while the four scores use
        // bindDouble.
        stmt.bindLong(6, value.getSafetyTrend());
        stmt.bindLong(7, value.getEcoTrend());
        stmt.bindLong(8, value.getWearTrend());
        stmt.bindDouble(9, value.getDistance());
        stmt.bindLong(10, value.getDuration());
        stmt.bindLong(11, value.getNTrips());
        stmt.bindDouble(12, value.getCo2Emissions());
        stmt.bindDouble(13, value.getCo2EmissionsIdeal());
        // profile_id is the link that __loadDriverProfile later queries by.
        stmt.bindLong(14, value.getProfileId());
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // A null id binds NULL, and `id = NULL` matches no row in SQL, so handle deletes nothing
        // and returns 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`message_of_the_day` = ?,`from_date` = ?,`to_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        // Indexes 1 to 4 take the new values. Index 5 repeats the id for the WHERE clause, so a
        // profile whose id has no row updates nothing and handle returns 0.
        __bindProfile(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause: every profile row is removed.
        return "DELETE FROM profiles";
      }
    };
  }

  /** Binds the four profiles columns at indexes 1 to 4 (insert and update). */
  private static void __bindProfile(SupportSQLiteStatement stmt, Profile value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    // The three text columns may hold NULL, so each null getter value is bound with bindNull
    // rather than bindString.
    if (value.getMessageOfTheDay() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getMessageOfTheDay());
    }
    if (value.getFromDate() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getFromDate());
    }
    if (value.getToDate() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getToDate());
    }
  }

  /** Runs the Kotlin body (profile, then its driver profile) as one transaction. */
  @Override
  public void insert(final Profile profile) {
    __db.beginTransaction();
    try {
      // ProfileDao's own insert body runs here. If it throws, setTransactionSuccessful is skipped
      // and endTransaction undoes every row it wrote.
      ProfileDao_Impl.super.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> _save(final DriverProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the new rowid. A conflict throws instead of returning -1.
          long _result = __insertionAdapterOfDriverProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> save(final Profile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the rowid, or -1 when OR IGNORE skipped the row.
          long _result = __insertionAdapterOfProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends Profile> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 where a row was ignored. Every element shares
          // one transaction.
          List<Long> _result = __insertionAdapterOfProfile.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final Profile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle reports rows deleted: 1 when the id matched, 0 otherwise.
          _total +=__deletionAdapterOfProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final Profile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle reports rows changed: 1 when the id matched, 0 otherwise.
          _total +=__updateAdapterOfProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /** Synchronous; driver profiles and their children go with it through ON DELETE CASCADE. */
  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after it ends. This order
    // means it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Emits every profile ordered by id, each with its driver profile relations (an empty list when
   * there are no profiles). All reads run in one transaction.
   */
  @Override
  public Single<List<ProfileRelations>> fetchProfiles() {
    // ORDER BY profiles.id gives a stable order, so callers get profiles in ascending id order.
    final String _sql = "SELECT * FROM profiles ORDER BY profiles.id";
    // Zero bind arguments. The statement is held until finalize releases it, so the returned
    // Single can be subscribed more than once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ProfileRelations>>() {
      @Override
      public List<ProfileRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          // The cursor stays open while __loadDriverProfile issues further queries for each row in
          // the loop.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageOfTheDay = CursorUtil.getColumnIndexOrThrow(_cursor, "message_of_the_day");
            final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
            final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
            // The list is sized from the row count. Zero rows yield an empty list, not an error.
            final List<ProfileRelations> _result = new ArrayList<ProfileRelations>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // isNull is checked first because getLong returns 0 for NULL, which would look like
              // a real id.
              final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
              // driverProfile is not a column and stays null; it is returned in the relations.
              final Profile _tmpProfile = new Profile(_tmpId, null,
                  _cursor.getString(_cursorIndexOfMessageOfTheDay),
                  _cursor.getString(_cursorIndexOfFromDate),
                  _cursor.getString(_cursorIndexOfToDate));
              // A null id skips the lookup. Otherwise each profile costs one id query plus a
              // nested fetch, so N profiles mean N lookups inside this transaction.
              final DriverProfileRelations _tmpDriverProfile = _tmpId == null ? null : __loadDriverProfile(_tmpId);
              // As with Room, a profile without a driver_profiles row fails here with Kotlin's
              // NullPointerException (driverProfile is non-null in ProfileRelations).
              _result.add(new ProfileRelations(_tmpProfile, _tmpDriverProfile));
            }
            // Success is marked only after every row is built. Any exception in the loop skips it,
            // and the error reaches the Single's subscriber.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to RoomSQLiteQuery's pool only when this Callable is
        // garbage-collected, not after each call.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // None of the profile columns needs a type converter.
    return Collections.emptyList();
  }

  /**
   * The driver profile whose profile_id is the given profile (unique index, so at most one), read
   * with its children through UserProfileDao.fetchUserProfile; null when there is none. The
   * nested Single runs synchronously on this thread, inside the caller's transaction.
   */
  private DriverProfileRelations __loadDriverProfile(final long profileId) {
    // One bind argument, the parent profile id.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id` FROM `driver_profiles` WHERE `profile_id` = ?", 1);
    _stmt.bindLong(1, profileId);
    final Long _driverProfileId;
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // An empty result (moveToFirst false) or a NULL id both give null, which the caller treats
      // as "no driver profile".
      _driverProfileId = _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to the pool, and both happen even if
      // reading throws.
      _stmt.release();
    }
    if (_driverProfileId == null) {
      return null;
    }
    // blockingGet rethrows any error from the nested fetch, which then fails fetchProfiles and
    // rolls back its transaction. A database that is not an SDKDatabase makes the cast throw
    // ClassCastException.
    return ((SDKDatabase) __db).userProfileDao().fetchUserProfile(_driverProfileId).blockingGet();
  }
}
