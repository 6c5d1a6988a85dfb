/*
 * Stores driver profiles with three kinds of child rows keyed by the profile id, and loads a
 * profile back together with those children. Profile inserts and updates share one binder for
 * fourteen columns, while each child table has its own insert adapter that writes SQL NULL for
 * null ids, names and trends. Every Single-returning write opens, commits and ends its own
 * transaction inside the callable, so it runs only on subscription and rolls back when it throws;
 * insert instead runs the superclass body synchronously inside one transaction. fetchUserProfile
 * reads one profile row and, when its id is present, runs the three child loaders with that id
 * inside the same transaction before combining everything into DriverProfileRelations.
 */
package com.norvelin.sdk.client.data.local.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvelin.sdk.client.models.database.ContributoryFactor;
import com.norvelin.sdk.client.models.database.DriverProfile;
import com.norvelin.sdk.client.models.database.RoadTypeDist;
import com.norvelin.sdk.client.models.database.VehicleHealth;
import com.norvelin.sdk.client.models.relations.DriverProfileRelations;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for driver_profiles (IGNORE) and its children road_types_dists,
 * contributory_factors and vehicles_health (ABORT), all keyed by driver_profile_id.
 */
public final class UserProfileDao_Impl extends UserProfileDao {
  /**
   * Every adapter, query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Profiles use INSERT OR IGNORE, so saving a profile whose id already exists keeps the stored
   * row and yields -1 as the returned id.
   */
  private final EntityInsertionAdapter<DriverProfile> __insertionAdapterOfDriverProfile;

  private final EntityInsertionAdapter<RoadTypeDist> __insertionAdapterOfRoadTypeDist;

  private final EntityInsertionAdapter<ContributoryFactor> __insertionAdapterOfContributoryFactor;

  private final EntityInsertionAdapter<VehicleHealth> __insertionAdapterOfVehicleHealth;

  private final EntityDeletionOrUpdateAdapter<DriverProfile> __deletionAdapterOfDriverProfile;

  private final EntityDeletionOrUpdateAdapter<DriverProfile> __updateAdapterOfDriverProfile;

  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverProfile = new EntityInsertionAdapter<DriverProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `driver_profiles` (`id`,`overall_score`,`safety_score`,`eco_score`,`wear_score`,`safety_trend`,`eco_trend`,`wear_trend`,`distance`,`duration`,`n_trips`,`co2_emissions`,`co2_emissions_ideal`,`profile_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverProfile value) {
        __bindDriverProfile(stmt, value);
      }
    };
    // Child rows use INSERT OR ABORT, so a clashing row throws; inside insert that exception rolls
    // back the whole transaction, profile included.
    this.__insertionAdapterOfRoadTypeDist = new EntityInsertionAdapter<RoadTypeDist>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `road_types_dists` (`id`,`motorway`,`rural`,`urban`,`driver_profile_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoadTypeDist value) {
        // The id is a nullable Long here, so a missing id is written as SQL NULL rather than
        // relying on the nullif(?, 0) trick used for trip summaries.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindDouble(2, value.getMotorway());
        stmt.bindDouble(3, value.getRural());
        stmt.bindDouble(4, value.getUrban());
        // The parent key is a primitive and always bound; it must equal the profile's id, or the
        // loaders below will not find this row.
        stmt.bindLong(5, value.getDriverProfileId());
      }
    };
    this.__insertionAdapterOfContributoryFactor = new EntityInsertionAdapter<ContributoryFactor>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `contributory_factors` (`id`,`name`,`avg_contribution`,`trend`,`driver_profile_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContributoryFactor value) {
        // Same null handling as the road type adapter, applied here to id, name and trend.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getAvgContribution());
        // A null trend is stored as NULL and comes back as null, because the loaders check isNull
        // before reading it.
        if (value.getTrend() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTrend());
        }
        stmt.bindLong(5, value.getDriverProfileId());
      }
    };
    this.__insertionAdapterOfVehicleHealth = new EntityInsertionAdapter<VehicleHealth>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `vehicles_health` (`id`,`name`,`avg_contribution`,`trend`,`driver_profile_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleHealth value) {
        // Identical binding to the contributory factor adapter, aimed at vehicles_health.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindDouble(3, value.getAvgContribution());
        if (value.getTrend() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTrend());
        }
        stmt.bindLong(5, value.getDriverProfileId());
      }
    };
    // Deletes by key only; with a null id the WHERE becomes id = NULL, which matches no row in
    // SQL, so handle returns 0.
    this.__deletionAdapterOfDriverProfile = new EntityDeletionOrUpdateAdapter<DriverProfile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `driver_profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDriverProfile = new EntityDeletionOrUpdateAdapter<DriverProfile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `driver_profiles` SET `id` = ?,`overall_score` = ?,`safety_score` = ?,`eco_score` = ?,`wear_score` = ?,`safety_trend` = ?,`eco_trend` = ?,`wear_trend` = ?,`distance` = ?,`duration` = ?,`n_trips` = ?,`co2_emissions` = ?,`co2_emissions_ideal` = ?,`profile_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DriverProfile value) {
        __bindDriverProfile(stmt, value);
        // Parameter 15 is the WHERE key that follows the fourteen SET values bound just above.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
  }

  /**
   * Binds the fourteen driver_profiles columns at indexes 1 to 14 (insert and update).
   * roadTypeDist, contributoryFactors and vehicleHealth live in their own tables.
   */
  private static void __bindDriverProfile(SupportSQLiteStatement stmt, DriverProfile value) {
    // Shared by insert and update; the parameter positions follow the column lists in both SQL
    // strings, so any added column must appear in both queries and here at the same index.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    stmt.bindDouble(2, value.getOverallScore());
    stmt.bindDouble(3, value.getSafetyScore());
    stmt.bindDouble(4, value.getEcoScore());
    stmt.bindDouble(5, value.getWearScore());
    // The three trends are bound as longs and read back with getInt in fetchUserProfile.
    stmt.bindLong(6, value.getSafetyTrend());
    stmt.bindLong(7, value.getEcoTrend());
    stmt.bindLong(8, value.getWearTrend());
    stmt.bindDouble(9, value.getDistance());
    stmt.bindLong(10, value.getDuration());
    stmt.bindLong(11, value.getNTrips());
    stmt.bindDouble(12, value.getCo2Emissions());
    stmt.bindDouble(13, value.getCo2EmissionsIdeal());
    stmt.bindLong(14, value.getProfileId());
  }

  /** Runs the Kotlin body (profile, then its three child groups) as one transaction. */
  @Override
  public void insert(final DriverProfile driverProfile) {
    // Whatever the superclass insert writes through this database commits together only when it
    // returns normally; an exception skips setTransactionSuccessful, so endTransaction rolls it
    // all back.
    __db.beginTransaction();
    try {
      UserProfileDao_Impl.super.insert(driverProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> _save(final RoadTypeDist obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The primitive id is boxed into the Long the Single emits.
          long _result = __insertionAdapterOfRoadTypeDist.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> _saveAllContributory(final List<ContributoryFactor> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new ids in list order; the whole list is one transaction, so one aborting
          // row rolls back every insert made before it.
          List<Long> _result = __insertionAdapterOfContributoryFactor.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> _saveAllHealth(final List<VehicleHealth> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Same pattern as the contributory save, for vehicles_health rows.
          List<Long> _result = __insertionAdapterOfVehicleHealth.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> save(final DriverProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Reports -1 when OR IGNORE skipped the row because of a clash.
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
  public Single<List<Long>> saveAll(final List<? extends DriverProfile> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the list; ignored profiles appear as -1 at their position in
          // the result.
          List<Long> _result = __insertionAdapterOfDriverProfile.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final DriverProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The result is 0 or 1, since a single profile is matched by key.
          _total +=__deletionAdapterOfDriverProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final DriverProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Under UPDATE OR ABORT a constraint clash throws here, so the transaction ends without
          // success and the change is rolled back.
          _total +=__updateAdapterOfDriverProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Loads one driver profile by driver_profiles.id with its road type split (may be null),
   * contributory factors and vehicle health (empty lists when none). Fails with
   * EmptyResultSetException when no row matches. ProfileDao_Impl reuses this through the database.
   */
  @Override
  public Single<DriverProfileRelations> fetchUserProfile(final long profileId) {
    final String _sql = "SELECT * FROM driver_profiles WHERE driver_profiles.id = ?";
    // The id is bound once, when the Single is built, so each subscription reruns the query for
    // that same profile.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createSingle(new Callable<DriverProfileRelations>() {
      @Override
      public DriverProfileRelations call() throws Exception {
        // Holding one transaction across the profile query and the three child queries makes them
        // all read the same database state.
        __db.beginTransaction();
        try {
          final DriverProfileRelations _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // SELECT * gives no fixed column order, so each index is resolved by name and a
            // missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOverallScore = CursorUtil.getColumnIndexOrThrow(_cursor, "overall_score");
            final int _cursorIndexOfSafetyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "safety_score");
            final int _cursorIndexOfEcoScore = CursorUtil.getColumnIndexOrThrow(_cursor, "eco_score");
            final int _cursorIndexOfWearScore = CursorUtil.getColumnIndexOrThrow(_cursor, "wear_score");
            final int _cursorIndexOfSafetyTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "safety_trend");
            final int _cursorIndexOfEcoTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "eco_trend");
            final int _cursorIndexOfWearTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "wear_trend");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfNTrips = CursorUtil.getColumnIndexOrThrow(_cursor, "n_trips");
            final int _cursorIndexOfCo2Emissions = CursorUtil.getColumnIndexOrThrow(_cursor, "co2_emissions");
            final int _cursorIndexOfCo2EmissionsIdeal = CursorUtil.getColumnIndexOrThrow(_cursor, "co2_emissions_ideal");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
            // Only the first row is used; the match is on the key, so at most one row is expected.
            if (_cursor.moveToFirst()) {
              final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
              // Non-column fields get the no-arg constructor's defaults: roadTypeDist null, both
              // lists empty. The loaded children are returned beside the entity instead.
              final DriverProfile _tmpDriverProfile = new DriverProfile(_tmpId,
                  _cursor.getDouble(_cursorIndexOfOverallScore), _cursor.getDouble(_cursorIndexOfSafetyScore),
                  _cursor.getDouble(_cursorIndexOfEcoScore), _cursor.getDouble(_cursorIndexOfWearScore),
                  _cursor.getInt(_cursorIndexOfSafetyTrend), _cursor.getInt(_cursorIndexOfEcoTrend),
                  _cursor.getInt(_cursorIndexOfWearTrend), _cursor.getDouble(_cursorIndexOfDistance),
                  _cursor.getInt(_cursorIndexOfDuration), _cursor.getInt(_cursorIndexOfNTrips), null,
                  _cursor.getDouble(_cursorIndexOfCo2Emissions), _cursor.getDouble(_cursorIndexOfCo2EmissionsIdeal),
                  Collections.<ContributoryFactor>emptyList(), Collections.<VehicleHealth>emptyList(),
                  _cursor.getLong(_cursorIndexOfProfileId));
              // These defaults survive when the id is null: no road type split and empty, mutable
              // child lists.
              RoadTypeDist _tmpRoadTypeDist = null;
              List<ContributoryFactor> _tmpContributoryFactors = new ArrayList<ContributoryFactor>();
              List<VehicleHealth> _tmpVehicleHealth = new ArrayList<VehicleHealth>();
              // The loaders take a primitive key, so they run only with a non-null id; for profile
              // 7 they query each child table with driver_profile_id = 7.
              if (_tmpId != null) {
                _tmpRoadTypeDist = __loadRoadTypeDist(_tmpId);
                _tmpContributoryFactors = __loadContributoryFactors(_tmpId);
                _tmpVehicleHealth = __loadVehicleHealth(_tmpId);
              }
              _result = new DriverProfileRelations(_tmpDriverProfile, _tmpRoadTypeDist, _tmpContributoryFactors, _tmpVehicleHealth);
            } else {
              _result = null;
            }
          } finally {
            // The cursor is closed before the empty-result check, so the exception below does not
            // leak it.
            _cursor.close();
          }
          // On no match the exception skips setTransactionSuccessful; the work was read-only, so
          // ending the transaction changes nothing.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement bound at creation once the callable is garbage collected, since
        // every subscription reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** road_types_dists has a unique index on driver_profile_id, so at most one row matches. */
  private RoadTypeDist __loadRoadTypeDist(final long driverProfileId) {
    // Unlike the statement in fetchUserProfile, this one lives only for the call and is returned
    // to the pool in finally.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`motorway`,`rural`,`urban`,`driver_profile_id` FROM `road_types_dists` WHERE `driver_profile_id` = ?", 1);
    _stmt.bindLong(1, driverProfileId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMotorway = CursorUtil.getColumnIndexOrThrow(_cursor, "motorway");
      final int _cursorIndexOfRural = CursorUtil.getColumnIndexOrThrow(_cursor, "rural");
      final int _cursorIndexOfUrban = CursorUtil.getColumnIndexOrThrow(_cursor, "urban");
      final int _cursorIndexOfDriverProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_profile_id");
      // No road type row for the profile yields null, which DriverProfileRelations receives
      // unchanged.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      return new RoadTypeDist(_tmpId, _cursor.getDouble(_cursorIndexOfMotorway),
          _cursor.getDouble(_cursorIndexOfRural), _cursor.getDouble(_cursorIndexOfUrban),
          _cursor.getLong(_cursorIndexOfDriverProfileId));
    } finally {
      _cursor.close();
      // Releases the statement only after the cursor built from it is closed.
      _stmt.release();
    }
  }

  private List<ContributoryFactor> __loadContributoryFactors(final long driverProfileId) {
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`name`,`avg_contribution`,`trend`,`driver_profile_id` FROM `contributory_factors` WHERE `driver_profile_id` = ?", 1);
    _stmt.bindLong(1, driverProfileId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvgContribution = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_contribution");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
      final int _cursorIndexOfDriverProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_profile_id");
      // Sizing the list by the cursor count avoids regrowth while rows are added.
      final List<ContributoryFactor> _result = new ArrayList<ContributoryFactor>(_cursor.getCount());
      // moveToNext starts before the first row and visits each match once; with no ORDER BY the
      // row order is whatever SQLite returns.
      while (_cursor.moveToNext()) {
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        // Trend is read through isNull so a stored NULL stays null instead of becoming 0.
        final Integer _tmpTrend = _cursor.isNull(_cursorIndexOfTrend) ? null : _cursor.getInt(_cursorIndexOfTrend);
        _result.add(new ContributoryFactor(_tmpId, _cursor.getString(_cursorIndexOfName),
            _cursor.getDouble(_cursorIndexOfAvgContribution), _tmpTrend,
            _cursor.getLong(_cursorIndexOfDriverProfileId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  private List<VehicleHealth> __loadVehicleHealth(final long driverProfileId) {
    // Mirrors the contributory factor loader column for column, but reads vehicles_health and
    // builds VehicleHealth objects.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`name`,`avg_contribution`,`trend`,`driver_profile_id` FROM `vehicles_health` WHERE `driver_profile_id` = ?", 1);
    _stmt.bindLong(1, driverProfileId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvgContribution = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_contribution");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
      final int _cursorIndexOfDriverProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_profile_id");
      // An empty table yields an empty list, never null, so callers can iterate the result
      // directly.
      final List<VehicleHealth> _result = new ArrayList<VehicleHealth>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpTrend = _cursor.isNull(_cursorIndexOfTrend) ? null : _cursor.getInt(_cursorIndexOfTrend);
        _result.add(new VehicleHealth(_tmpId, _cursor.getString(_cursorIndexOfName),
            _cursor.getDouble(_cursorIndexOfAvgContribution), _tmpTrend,
            _cursor.getLong(_cursorIndexOfDriverProfileId)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Closed and released in the same order as the other loaders, on both the normal and the
      // exception path.
      _stmt.release();
    }
  }
}
