/*
 * Saves a trip context profile row and its four child rows (road quality, road type, weather,
 * element counts), which point back to the profile through context_profile_id, and reads them back
 * together. Each write is a deferred RxJava Single that opens a transaction around one Room
 * adapter call. insert instead runs the superclass body inside one transaction, so if that body
 * throws, everything it wrote is rolled back. fetchTripContextProfile reads the first profile for
 * a trip profile id and, when that row has an id, runs one query per child table. It then packs
 * the profile and its children into a TripContextProfileRelations, all within one transaction.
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

import com.norvelin.sdk.client.models.database.ElementCount;
import com.norvelin.sdk.client.models.database.RoadQualityDistance;
import com.norvelin.sdk.client.models.database.RoadTypeLocation;
import com.norvelin.sdk.client.models.database.TripContextProfile;
import com.norvelin.sdk.client.models.database.WeatherDistance;
import com.norvelin.sdk.client.models.relations.TripContextProfileRelations;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for trips_contexts_profiles (IGNORE) and its four one-to-one children
 * keyed by context_profile_id (ABORT).
 */
public final class TripContextProfileDao_Impl extends TripContextProfileDao {
  /**
   * The database that every adapter, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * The profile insert uses INSERT OR IGNORE, so a conflicting row is skipped and
   * insertAndReturnId yields -1 instead of throwing.
   */
  private final EntityInsertionAdapter<TripContextProfile> __insertionAdapterOfTripContextProfile;

  /**
   * The four child inserts use INSERT OR ABORT, so a constraint conflict throws out of
   * insertAndReturnId, fails the Single and rolls back its transaction.
   */
  private final EntityInsertionAdapter<RoadQualityDistance> __insertionAdapterOfRoadQualityDistance;

  private final EntityInsertionAdapter<RoadTypeLocation> __insertionAdapterOfRoadTypeLocation;

  private final EntityInsertionAdapter<WeatherDistance> __insertionAdapterOfWeatherDistance;

  private final EntityInsertionAdapter<ElementCount> __insertionAdapterOfElementCount;

  /**
   * Deletes match on id alone; none of the other column values affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<TripContextProfile> __deletionAdapterOfTripContextProfile;

  /**
   * Updates rewrite all ten columns of the row whose id matches, including id itself.
   */
  private final EntityDeletionOrUpdateAdapter<TripContextProfile> __updateAdapterOfTripContextProfile;

  /**
   * Builds each adapter once against __db. Each adapter pairs an SQL string with a bind method,
   * and the bind indexes must follow the column order in that string.
   */
  public TripContextProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripContextProfile = new EntityInsertionAdapter<TripContextProfile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `trips_contexts_profiles` (`id`,`trip_profile_id`,`avg_roughness`,`avg_slope`,`avg_speed`,`avg_traffic_speed`,`motorway_distance`,`urban_distance`,`rural_distance`,`countries`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripContextProfile value) {
        // The insert and the update share one binder, so columns 1 to 10 are bound the same way in
        // both.
        __bindTripContextProfile(stmt, value);
      }
    };
    this.__insertionAdapterOfRoadQualityDistance = new EntityInsertionAdapter<RoadQualityDistance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `road_quality_distances` (`id`,`fair`,`good`,`poor`,`context_profile_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoadQualityDistance value) {
        // The id is a nullable Long, so a null one is bound as SQL NULL instead of being unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // These fair, good and poor columns are bound as doubles here, although
        // road_types_locations uses the same column names with integer values.
        stmt.bindDouble(2, value.getFair());
        stmt.bindDouble(3, value.getGood());
        stmt.bindDouble(4, value.getPoor());
        // context_profile_id is a primitive and is always bound. It must equal the parent's id for
        // __loadRoadQualityDistance to find this row later.
        stmt.bindLong(5, value.getContextProfileId());
      }
    };
    this.__insertionAdapterOfRoadTypeLocation = new EntityInsertionAdapter<RoadTypeLocation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `road_types_locations` (`id`,`fair`,`good`,`poor`,`context_profile_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoadTypeLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Unlike road quality, the road type counts are bound as longs and read back with getInt.
        stmt.bindLong(2, value.getFair());
        stmt.bindLong(3, value.getGood());
        stmt.bindLong(4, value.getPoor());
        stmt.bindLong(5, value.getContextProfileId());
      }
    };
    this.__insertionAdapterOfWeatherDistance = new EntityInsertionAdapter<WeatherDistance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `weather_distances` (`id`,`cloudy_or_fog`,`context_profile_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherDistance value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The weather child stores a single measure, plus its id and parent key.
        stmt.bindDouble(2, value.getCloudyOrFog());
        stmt.bindLong(3, value.getContextProfileId());
      }
    };
    this.__insertionAdapterOfElementCount = new EntityInsertionAdapter<ElementCount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `elements_counts` (`id`,`number_tunnels`,`number_stop_signs`,`number_roundabouts`,`number_yield_signs`,`number_traffic_lights`,`context_profile_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElementCount value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The five counts are bound in the same order as the column list at 121; swapping two
        // lines would silently store one count in another count's column.
        stmt.bindLong(2, value.getTunnelsNumber());
        stmt.bindLong(3, value.getStopSignsNumber());
        stmt.bindLong(4, value.getRoundaboutsNumber());
        stmt.bindLong(5, value.getYieldSignsNumber());
        stmt.bindLong(6, value.getTrafficLightsNumber());
        stmt.bindLong(7, value.getContextProfileId());
      }
    };
    this.__deletionAdapterOfTripContextProfile = new EntityDeletionOrUpdateAdapter<TripContextProfile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `trips_contexts_profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripContextProfile value) {
        // A null id binds NULL, and WHERE id = NULL never matches in SQL, so handle deletes
        // nothing and returns 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTripContextProfile = new EntityDeletionOrUpdateAdapter<TripContextProfile>(__db) {
      @Override
      public String createQuery() {
        // The eleventh placeholder is the WHERE id, bound after the ten SET values.
        return "UPDATE OR ABORT `trips_contexts_profiles` SET `id` = ?,`trip_profile_id` = ?,`avg_roughness` = ?,`avg_slope` = ?,`avg_speed` = ?,`avg_traffic_speed` = ?,`motorway_distance` = ?,`urban_distance` = ?,`rural_distance` = ?,`countries` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripContextProfile value) {
        // Fills placeholders 1 to 10 first; the id is then bound a second time at 11 for the WHERE
        // clause.
        __bindTripContextProfile(stmt, value);
        // With a null id the WHERE clause matches no row, so the update reports 0 changed rows.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
  }

  /** Binds the ten trips_contexts_profiles columns at indexes 1 to 10 (insert and update). */
  private static void __bindTripContextProfile(SupportSQLiteStatement stmt, TripContextProfile value) {
    // Column order here must match both the INSERT column list and the UPDATE SET list.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    // trip_profile_id is what fetchTripContextProfile later filters on.
    stmt.bindLong(2, value.getTripProfileId());
    stmt.bindDouble(3, value.getAvgRoughness());
    stmt.bindDouble(4, value.getAvgSlope());
    stmt.bindDouble(5, value.getAvgSpeed());
    stmt.bindDouble(6, value.getAvgTrafficSpeed());
    stmt.bindDouble(7, value.getMotorwayDistance());
    stmt.bindDouble(8, value.getUrbanDistance());
    stmt.bindDouble(9, value.getRuralDistance());
    // countries is the only nullable text column; it is stored as one string as given.
    if (value.getCountries() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getCountries());
    }
  }

  /** Runs the Kotlin body (parent, then each child) as one transaction. */
  @Override
  public void insert(final TripContextProfile tripContextProfile) {
    // Every write made by the superclass body on this thread runs inside this transaction.
    __db.beginTransaction();
    try {
      // Calls the parent class implementation explicitly. If it throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back whatever it had written.
      TripContextProfileDao_Impl.super.insert(tripContextProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one road quality child. As with every Single in this class, nothing runs until
   * subscription, and each subscription inserts again.
   */
  @Override
  public Single<Long> _save(final RoadQualityDistance obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id. On an ABORT conflict this throws instead, so the transaction
          // is not marked successful.
          long _result = __insertionAdapterOfRoadQualityDistance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts one road type child under its own transaction, in the same way as the road quality
   * overload.
   */
  @Override
  public Single<Long> _save(final RoadTypeLocation obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfRoadTypeLocation.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts one weather child; ABORT conflicts surface as an error on the Single.
   */
  @Override
  public Single<Long> _save(final WeatherDistance obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfWeatherDistance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts one element count child and emits its row id.
   */
  @Override
  public Single<Long> _save(final ElementCount obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfElementCount.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Saves only the profile row; children need their own _save calls with the profile id as
   * context_profile_id.
   */
  @Override
  public Single<Long> save(final TripContextProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Under IGNORE a conflicting profile yields -1 here rather than an error.
          long _result = __insertionAdapterOfTripContextProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends TripContextProfile> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per input element in list order, with -1 for each ignored row. An empty
          // input gives an empty list.
          List<Long> _result = __insertionAdapterOfTripContextProfile.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final TripContextProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _total ends as the number of deleted rows, 0 or 1, because id is the key.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfTripContextProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final TripContextProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Counts the rows changed by the single UPDATE; 0 means no row had that id.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfTripContextProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<TripContextProfileRelations> fetchTripContextProfile(final long tripProfileId) {
    // No ORDER BY is given, so if several profiles share a trip_profile_id, which one comes first
    // is up to SQLite.
    final String _sql = "SELECT * FROM trips_contexts_profiles WHERE trip_profile_id = ?";
    // The statement comes from Room's pool and is bound once, here. It is released only in
    // finalize, so repeated subscriptions reuse the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripProfileId);
    // The Single errors with EmptyResultSetException when no profile row matches; otherwise it
    // emits a fully built relations object.
    return RxRoom.createSingle(new Callable<TripContextProfileRelations>() {
      @Override
      public TripContextProfileRelations call() throws Exception {
        // The transaction makes the profile read and the four child reads see one consistent state
        // of the database.
        __db.beginTransaction();
        try {
          final TripContextProfileRelations _result;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTripProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_profile_id");
            final int _cursorIndexOfAvgRoughness = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_roughness");
            final int _cursorIndexOfAvgSlope = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_slope");
            final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_speed");
            final int _cursorIndexOfAvgTrafficSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_traffic_speed");
            final int _cursorIndexOfMotorwayDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "motorway_distance");
            final int _cursorIndexOfUrbanDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "urban_distance");
            final int _cursorIndexOfRuralDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "rural_distance");
            final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "countries");
            // Only the first row is used; any further matches are ignored.
            if (_cursor.moveToFirst()) {
              // The nested child fields of TripContextProfile are not columns and stay null; the
              // children are returned beside it in the relations object.
              final TripContextProfile _tmpTripContext = new TripContextProfile();
              final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
              _tmpTripContext.setId(_tmpId);
              _tmpTripContext.setTripProfileId(_cursor.getLong(_cursorIndexOfTripProfileId));
              _tmpTripContext.setAvgRoughness(_cursor.getDouble(_cursorIndexOfAvgRoughness));
              _tmpTripContext.setAvgSlope(_cursor.getDouble(_cursorIndexOfAvgSlope));
              _tmpTripContext.setAvgSpeed(_cursor.getDouble(_cursorIndexOfAvgSpeed));
              _tmpTripContext.setAvgTrafficSpeed(_cursor.getDouble(_cursorIndexOfAvgTrafficSpeed));
              _tmpTripContext.setMotorwayDistance(_cursor.getDouble(_cursorIndexOfMotorwayDistance));
              _tmpTripContext.setUrbanDistance(_cursor.getDouble(_cursorIndexOfUrbanDistance));
              _tmpTripContext.setRuralDistance(_cursor.getDouble(_cursorIndexOfRuralDistance));
              _tmpTripContext.setCountries(_cursor.getString(_cursorIndexOfCountries));
              RoadQualityDistance _tmpRoadQualityDistance = null;
              RoadTypeLocation _tmpRoadTypeLocation = null;
              WeatherDistance _tmpWeatherDistance = null;
              ElementCount _tmpElementCount = null;
              // A profile read with a NULL id triggers no child queries, and all four children
              // stay null.
              if (_tmpId != null) {
                _tmpRoadQualityDistance = __loadRoadQualityDistance(_tmpId);
                _tmpRoadTypeLocation = __loadRoadTypeLocation(_tmpId);
                _tmpWeatherDistance = __loadWeatherDistance(_tmpId);
                _tmpElementCount = __loadElementCount(_tmpId);
              }
              // As with Room, a missing road quality, road type or element count row fails here
              // with Kotlin's NullPointerException; only weatherDistance is nullable.
              _result = new TripContextProfileRelations(_tmpTripContext, _tmpRoadQualityDistance, _tmpRoadTypeLocation, _tmpWeatherDistance, _tmpElementCount);
            } else {
              // A null result here leads to the EmptyResultSetException below, thrown after the
              // cursor is closed.
              _result = null;
            }
          } finally {
            _cursor.close();
          }
          // Throwing before setTransactionSuccessful ends the read-only transaction without
          // committing; nothing was written, so nothing is lost.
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
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column maps to a primitive, a Long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** Each child table has a unique index on context_profile_id, so at most one row matches. */
  private RoadQualityDistance __loadRoadQualityDistance(final long contextProfileId) {
    // Unlike the main query, each loader acquires and releases its own statement within the call;
    // the finally block returns it to the pool.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`fair`,`good`,`poor`,`context_profile_id` FROM `road_quality_distances` WHERE `context_profile_id` = ?", 1);
    _stmt.bindLong(1, contextProfileId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFair = CursorUtil.getColumnIndexOrThrow(_cursor, "fair");
      final int _cursorIndexOfGood = CursorUtil.getColumnIndexOrThrow(_cursor, "good");
      final int _cursorIndexOfPoor = CursorUtil.getColumnIndexOrThrow(_cursor, "poor");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      // Returns null when the profile has no row in this child table.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      // The constructor arguments follow the SELECT column order: id, fair, good, poor, parent id.
      return new RoadQualityDistance(_tmpId, _cursor.getDouble(_cursorIndexOfFair),
          _cursor.getDouble(_cursorIndexOfGood), _cursor.getDouble(_cursorIndexOfPoor),
          _cursor.getLong(_cursorIndexOfContextProfileId));
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Loads the road type child for one profile id, or null if none exists; the counts are read as
   * ints.
   */
  private RoadTypeLocation __loadRoadTypeLocation(final long contextProfileId) {
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`fair`,`good`,`poor`,`context_profile_id` FROM `road_types_locations` WHERE `context_profile_id` = ?", 1);
    _stmt.bindLong(1, contextProfileId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFair = CursorUtil.getColumnIndexOrThrow(_cursor, "fair");
      final int _cursorIndexOfGood = CursorUtil.getColumnIndexOrThrow(_cursor, "good");
      final int _cursorIndexOfPoor = CursorUtil.getColumnIndexOrThrow(_cursor, "poor");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      return new RoadTypeLocation(_tmpId, _cursor.getInt(_cursorIndexOfFair),
          _cursor.getInt(_cursorIndexOfGood), _cursor.getInt(_cursorIndexOfPoor),
          _cursor.getLong(_cursorIndexOfContextProfileId));
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Loads the weather child for one profile id, or null when absent.
   */
  private WeatherDistance __loadWeatherDistance(final long contextProfileId) {
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`cloudy_or_fog`,`context_profile_id` FROM `weather_distances` WHERE `context_profile_id` = ?", 1);
    _stmt.bindLong(1, contextProfileId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCloudyOrFog = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudy_or_fog");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      return new WeatherDistance(_tmpId, _cursor.getDouble(_cursorIndexOfCloudyOrFog),
          _cursor.getLong(_cursorIndexOfContextProfileId));
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Loads the element counts child for one profile id, or null when absent.
   */
  private ElementCount __loadElementCount(final long contextProfileId) {
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`number_tunnels`,`number_stop_signs`,`number_roundabouts`,`number_yield_signs`,`number_traffic_lights`,`context_profile_id` FROM `elements_counts` WHERE `context_profile_id` = ?", 1);
    _stmt.bindLong(1, contextProfileId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumberTunnels = CursorUtil.getColumnIndexOrThrow(_cursor, "number_tunnels");
      final int _cursorIndexOfNumberStopSigns = CursorUtil.getColumnIndexOrThrow(_cursor, "number_stop_signs");
      final int _cursorIndexOfNumberRoundabouts = CursorUtil.getColumnIndexOrThrow(_cursor, "number_roundabouts");
      final int _cursorIndexOfNumberYieldSigns = CursorUtil.getColumnIndexOrThrow(_cursor, "number_yield_signs");
      final int _cursorIndexOfNumberTrafficLights = CursorUtil.getColumnIndexOrThrow(_cursor, "number_traffic_lights");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      // The five counts are passed in SELECT order (tunnels, stop signs, roundabouts, yield signs,
      // traffic lights), followed by the parent id.
      return new ElementCount(_tmpId, _cursor.getInt(_cursorIndexOfNumberTunnels),
          _cursor.getInt(_cursorIndexOfNumberStopSigns), _cursor.getInt(_cursorIndexOfNumberRoundabouts),
          _cursor.getInt(_cursorIndexOfNumberYieldSigns), _cursor.getInt(_cursorIndexOfNumberTrafficLights),
          _cursor.getLong(_cursorIndexOfContextProfileId));
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
