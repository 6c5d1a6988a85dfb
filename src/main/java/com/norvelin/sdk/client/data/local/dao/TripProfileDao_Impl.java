/*
 * Stores trip profiles and their context, eco, safety and wear child rows in SQLite through Room,
 * and reads one trip profile back with those children nested inside relation objects. Every public
 * method returns an RxJava Single whose work runs only on subscription, inside a transaction on
 * the shared RoomDatabase. Writes go through adapters built once in the constructor; each pairs an
 * SQL string with a bind method that fills positional parameters in the same order as the column
 * list. fetchTripProfile reads the parent row, puts its id as a key into four LongSparseArray
 * maps, and passes each map to a private helper that runs one IN query and fills in the values
 * before the result is assembled. The context and safety helpers repeat that pattern one level
 * further down, keying their own children on the child row id, so the tree loads with one query
 * per child table per batch of keys instead of one query per row.
 */
package com.norvelin.sdk.client.data.local.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvelin.sdk.client.models.database.ContributoryFactorCount;
import com.norvelin.sdk.client.models.database.ElementCount;
import com.norvelin.sdk.client.models.database.RoadQualityDistance;
import com.norvelin.sdk.client.models.database.RoadTypeLocation;
import com.norvelin.sdk.client.models.database.TripContextProfile;
import com.norvelin.sdk.client.models.database.TripEcoProfile;
import com.norvelin.sdk.client.models.database.TripProfile;
import com.norvelin.sdk.client.models.database.TripSafetyProfile;
import com.norvelin.sdk.client.models.database.TripWearProfile;
import com.norvelin.sdk.client.models.database.WeatherDistance;
import com.norvelin.sdk.client.models.relations.TripContextProfileRelations;
import com.norvelin.sdk.client.models.relations.TripProfileRelations;
import com.norvelin.sdk.client.models.relations.TripSafetyProfileRelations;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO that TripProfileDao's abstract methods resolve to; nothing touches the database
 * when a method is called, only when the returned Single is subscribed.
 */
public final class TripProfileDao_Impl extends TripProfileDao {
  /**
   * The single database handle behind every adapter, transaction and query here; beginTransaction
   * and endTransaction calls on it must stay paired, which each method does with try/finally.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapters, one per entity type; each is created once and reused for every call, so its
   * SQL text and bind order are fixed for the life of the DAO.
   */
  private final EntityInsertionAdapter<TripContextProfile> __insertionAdapterOfTripContextProfile;

  private final EntityInsertionAdapter<TripEcoProfile> __insertionAdapterOfTripEcoProfile;

  private final EntityInsertionAdapter<TripSafetyProfile> __insertionAdapterOfTripSafetyProfile;

  private final EntityInsertionAdapter<TripWearProfile> __insertionAdapterOfTripWearProfile;

  private final EntityInsertionAdapter<TripProfile> __insertionAdapterOfTripProfile;

  /**
   * Deletes a trips_profiles row matched only on its id; every other field of the passed object is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TripProfile> __deletionAdapterOfTripProfile;

  /**
   * Rewrites every column of a trips_profiles row found by id, used by update.
   */
  private final EntityDeletionOrUpdateAdapter<TripProfile> __updateAdapterOfTripProfile;

  /**
   * Builds all seven adapters up front against the same database; the anonymous classes capture
   * nothing but the database, so the DAO holds no per-call state between invocations.
   */
  public TripProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripContextProfile = new EntityInsertionAdapter<TripContextProfile>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose key collides with an existing one deletes that row
        // and inserts this one, so saving the same context profile twice leaves one row rather
        // than failing. The ten columns are bound below in exactly this order.
        return "INSERT OR REPLACE INTO `trips_contexts_profiles` (`id`,`trip_profile_id`,`avg_roughness`,`avg_slope`,`avg_speed`,`avg_traffic_speed`,`motorway_distance`,`urban_distance`,`rural_distance`,`countries`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripContextProfile value) {
        // The id is a boxed Long; binding it without this branch would unbox null and throw. A
        // NULL id lets SQLite pick the key when the column is an integer primary key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // trip_profile_id is the link back to the parent trips_profiles row; the context fetch
        // helper later matches child rows on this column, so a wrong value here makes the context
        // profile invisible to fetchTripProfile.
        stmt.bindLong(2, value.getTripProfileId());
        stmt.bindDouble(3, value.getAvgRoughness());
        stmt.bindDouble(4, value.getAvgSlope());
        stmt.bindDouble(5, value.getAvgSpeed());
        stmt.bindDouble(6, value.getAvgTrafficSpeed());
        stmt.bindDouble(7, value.getMotorwayDistance());
        stmt.bindDouble(8, value.getUrbanDistance());
        stmt.bindDouble(9, value.getRuralDistance());
        // countries is the only nullable text column in this table and is stored as NULL, not as
        // an empty string, when absent.
        if (value.getCountries() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountries());
        }
      }
    };
    this.__insertionAdapterOfTripEcoProfile = new EntityInsertionAdapter<TripEcoProfile>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an eco profile whose id is still 0 gets
        // a new key while any other id replaces that row. For example id 0 is inserted as a new
        // row, id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `trips_eco_profiles` (`id`,`trip_profile_id`,`co2_emmited`,`traffic_co2_emmited`,`eco_score`,`nb_ev_chargers_passed_by`,`context_profile_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripEcoProfile value) {
        // The id is a primitive long here, with no null branch; 0 acts as the unset value because
        // of the nullif in the SQL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTripProfileId());
        stmt.bindDouble(3, value.getCo2Emmited());
        stmt.bindDouble(4, value.getTrafficCo2Emmited());
        stmt.bindDouble(5, value.getEcoScore());
        // The getter name and the column name differ slightly, but position 6 is what links them,
        // so the bind index must stay in step with the column list.
        stmt.bindLong(6, value.getNbEvChargesPassedBy());
        // context_profile_id is stored as given; nothing here checks that such a context row
        // exists.
        stmt.bindLong(7, value.getContextProfileId());
      }
    };
    this.__insertionAdapterOfTripSafetyProfile = new EntityInsertionAdapter<TripSafetyProfile>(__db) {
      @Override
      public String createQuery() {
        // Three columns only; the contributory factor counts for a safety profile live in their
        // own table and are not written by this adapter.
        return "INSERT OR REPLACE INTO `trips_safety_profiles` (`id`,`trip_profile_id`,`safety_score`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripSafetyProfile value) {
        // Same boxed-id handling as the other entities: a null id becomes SQL NULL instead of an
        // unboxing failure.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTripProfileId());
        // The score is stored as a REAL-bound double with no range check.
        stmt.bindDouble(3, value.getSafetyScore());
      }
    };
    this.__insertionAdapterOfTripWearProfile = new EntityInsertionAdapter<TripWearProfile>(__db) {
      @Override
      public String createQuery() {
        // Ten columns, the overall wear score followed by eight component scores, all written in
        // the order listed here.
        return "INSERT OR REPLACE INTO `trips_wear_profiles` (`id`,`trip_profile_id`,`wear_score`,`battery_score`,`body_score`,`brakes_score`,`engine_score`,`suspension_score`,`transmission_score`,`tyres_score`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripWearProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTripProfileId());
        // Position 3 is the wear_score column even though the getter is named differently; the
        // read path later passes this column back as the first score argument of the
        // TripWearProfile constructor.
        stmt.bindDouble(3, value.getWearProfile());
        stmt.bindDouble(4, value.getBatteryScore());
        stmt.bindDouble(5, value.getBodyScore());
        // Position 6 is brakes_score; the pairing is by index, not by name.
        stmt.bindDouble(6, value.getBreakesScore());
        stmt.bindDouble(7, value.getEngineScore());
        stmt.bindDouble(8, value.getSuspensionScore());
        stmt.bindDouble(9, value.getTransmissionScore());
        stmt.bindDouble(10, value.getTyresScore());
      }
    };
    this.__insertionAdapterOfTripProfile = new EntityInsertionAdapter<TripProfile>(__db) {
      @Override
      public String createQuery() {
        // Fifteen columns for the parent trip profile; the bind method must fill indices 1 to 15
        // in this same order or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `trips_profiles` (`id`,`trip_id`,`duration`,`distance`,`start_datetime_local`,`end_datetime_local`,`start_datetime_utc`,`end_datetime_utc`,`start_latitude`,`end_latitude`,`start_longitude`,`end_longitude`,`start_location_name`,`end_location_name`,`number_of_locations`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // trip_id is a primitive and always bound, so a trip profile can't be stored without some
        // trip reference value.
        stmt.bindLong(2, value.getTripId());
        stmt.bindDouble(3, value.getDuration());
        stmt.bindDouble(4, value.getDistance());
        // The four date-time fields are stored as strings, each falling back to SQL NULL when
        // absent, so local and UTC values can be missing independently.
        if (value.getStartDateTimeLocal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDateTimeLocal());
        }
        if (value.getEndDateTimeLocal() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDateTimeLocal());
        }
        if (value.getStartDateTimeUTC() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartDateTimeUTC());
        }
        if (value.getEndDateTimeUTC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndDateTimeUTC());
        }
        // Coordinates are primitive doubles and are bound even when unset, so a missing location
        // is stored as whatever the object holds, typically 0.0.
        stmt.bindDouble(9, value.getStartLatitude());
        stmt.bindDouble(10, value.getEndLatitude());
        stmt.bindDouble(11, value.getStartLongitude());
        stmt.bindDouble(12, value.getEndLongitude());
        // Location names are optional text and follow the same null-to-NULL rule as the dates.
        if (value.getStartLocationName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStartLocationName());
        }
        if (value.getEndLocationName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEndLocationName());
        }
        // number_of_locations comes from getLocationsNumber; the read path maps it back through
        // setLocationsNumber.
        stmt.bindLong(15, value.getLocationsNumber());
      }
    };
    this.__deletionAdapterOfTripProfile = new EntityDeletionOrUpdateAdapter<TripProfile>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key takes part; a TripProfile with a null id binds NULL, and since id =
        // NULL is never true in SQL, no row is deleted and the count is 0.
        return "DELETE FROM `trips_profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripProfile value) {
        // Same null guard as the insert adapters, needed because getId returns a boxed Long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTripProfile = new EntityDeletionOrUpdateAdapter<TripProfile>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites all fifteen columns of the row found by the sixteenth
        // parameter; if the new values clash with a uniqueness constraint the clashing row is
        // removed instead of the update failing.
        return "UPDATE OR REPLACE `trips_profiles` SET `id` = ?,`trip_id` = ?,`duration` = ?,`distance` = ?,`start_datetime_local` = ?,`end_datetime_local` = ?,`start_datetime_utc` = ?,`end_datetime_utc` = ?,`start_latitude` = ?,`end_latitude` = ?,`start_longitude` = ?,`end_longitude` = ?,`start_location_name` = ?,`end_location_name` = ?,`number_of_locations` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripProfile value) {
        // Parameter 1 sets the id column to its current value, so the key never changes through
        // this adapter.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The SET values from index 2 to 15 follow the same order and null rules as the insert
        // adapter, so both must change together when a column is added.
        stmt.bindLong(2, value.getTripId());
        stmt.bindDouble(3, value.getDuration());
        stmt.bindDouble(4, value.getDistance());
        if (value.getStartDateTimeLocal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartDateTimeLocal());
        }
        if (value.getEndDateTimeLocal() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDateTimeLocal());
        }
        if (value.getStartDateTimeUTC() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartDateTimeUTC());
        }
        if (value.getEndDateTimeUTC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEndDateTimeUTC());
        }
        stmt.bindDouble(9, value.getStartLatitude());
        stmt.bindDouble(10, value.getEndLatitude());
        stmt.bindDouble(11, value.getStartLongitude());
        stmt.bindDouble(12, value.getEndLongitude());
        if (value.getStartLocationName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStartLocationName());
        }
        if (value.getEndLocationName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEndLocationName());
        }
        stmt.bindLong(15, value.getLocationsNumber());
        // Parameter 16 is the WHERE key, bound from the same id as parameter 1; a null id matches
        // no row and the update reports 0.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
  }

  /**
   * Inserts one context profile in its own transaction and emits the new row id; because the work
   * sits in Single.fromCallable, the insert happens only when subscribed, and again on each
   * further subscription.
   */
  @Override
  public Single<Long> _save(final TripContextProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @SuppressWarnings("ConstantConditions")
      public Long call() throws Exception {
        // The transaction begins inside the callable, so it runs on whatever scheduler the caller
        // subscribes on, not on the thread that called _save.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns the rowid of the inserted row; with INSERT OR REPLACE this
          // is the new row's id even when an old row was replaced.
          Long _result = __insertionAdapterOfTripContextProfile.insertAndReturnId(obj);
          // Marking success before returning is what makes endTransaction commit; if the insert
          // throws, this line is skipped and the finally block rolls back, with the exception
          // reaching the subscriber as an error.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Same single-insert pattern for an eco profile; an id of 0 on the object yields a newly
   * assigned id in the emitted value.
   */
  @Override
  public Single<Long> _save(final TripEcoProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @SuppressWarnings("ConstantConditions")
      public Long call() throws Exception {
        // Wrapping a single insert in a transaction keeps the commit behaviour the same as the
        // multi-row saveAll path.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfTripEcoProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts a safety profile row only; its contributory factor counts are not written by this
   * method.
   */
  @Override
  public Single<Long> _save(final TripSafetyProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @SuppressWarnings("ConstantConditions")
      public Long call() throws Exception {
        // If the insert fails, nothing is committed and the Single emits the exception instead of
        // an id.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfTripSafetyProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts one wear profile and emits its row id, following the same begin, mark-success, end
   * sequence as the other saves.
   */
  @Override
  public Single<Long> _save(final TripWearProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @SuppressWarnings("ConstantConditions")
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfTripWearProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts the parent trip profile; callers need the emitted id to fill trip_profile_id on the
   * child profiles, so child saves must run after this Single completes.
   */
  @Override
  public Single<Long> save(final TripProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @SuppressWarnings("ConstantConditions")
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned id is the key that fetchTripProfile later takes as its argument.
          Long _result = __insertionAdapterOfTripProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts a list of trip profiles in one transaction and emits one row id per element, in the
   * list's order; an empty list inserts nothing.
   */
  @Override
  public Single<List<Long>> saveAll(final List<? extends TripProfile> objs) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      @SuppressWarnings("ConstantConditions")
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All inserts share the transaction, so an exception on any element rolls back the
          // elements inserted before it and the Single emits only the error.
          List<Long> _result = __insertionAdapterOfTripProfile.insertAndReturnIdsList(objs);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the number of rows removed, which is 1 when a row with that id existed and 0 otherwise;
   * it does not delete child profile rows itself.
   */
  @Override
  public Single<Integer> delete(final TripProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the id and executes the delete, returning the affected-row count that is
          // added to the running total.
          _total +=__deletionAdapterOfTripProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits how many rows the update touched: 1 for an existing id, 0 when no row has that id or the
   * id is null.
   */
  @Override
  public Single<Integer> update(final TripProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Any constraint conflict is resolved by the OR REPLACE clause, so only other database
          // errors surface through the Single.
          _total +=__updateAdapterOfTripProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Loads one trip profile by id together with its four child profiles and their nested children;
   * the Single errors with EmptyResultSetException when no row has that id.
   */
  @Override
  public Single<TripProfileRelations> fetchTripProfile(final long id) {
    // The equality test can't match a NULL id, so any row returned here has a non-null id, which
    // every later key lookup relies on.
    final String _sql = "SELECT * FROM trips_profiles tp WHERE tp.id == ?";
    // The statement is acquired and bound once, outside the callable, so every subscription reuses
    // the same bound query until it is released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // RxRoom.createSingle runs the callable on each subscription, so re-subscribing repeats the
    // full read including all child queries.
    return RxRoom.createSingle(new Callable<TripProfileRelations>() {
      @Override
      public TripProfileRelations call() throws Exception {
        // One transaction spans the parent query and every nested helper query, so all parts of
        // the result come from the same state of the database.
        __db.beginTransaction();
        try {
          // The true flag lets DBUtil copy the cursor into memory when needed; this cursor is
          // walked twice, once for keys and once to build the result.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once; the OrThrow variant fails immediately
            // if SELECT * no longer returns a column this code reads.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartDateTimeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "start_datetime_local");
            final int _cursorIndexOfEndDateTimeLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "end_datetime_local");
            final int _cursorIndexOfStartDateTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "start_datetime_utc");
            final int _cursorIndexOfEndDateTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "end_datetime_utc");
            final int _cursorIndexOfStartLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_latitude");
            final int _cursorIndexOfEndLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "end_latitude");
            final int _cursorIndexOfStartLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "start_longitude");
            final int _cursorIndexOfEndLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "end_longitude");
            final int _cursorIndexOfStartLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_name");
            final int _cursorIndexOfEndLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "end_location_name");
            final int _cursorIndexOfLocationsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_locations");
            // Four maps keyed by trip profile id, each seeded with null values that the fetch
            // helpers replace with loaded rows; keys with no child row stay null.
            final LongSparseArray<TripContextProfileRelations> _collectionTripContextsProfiles = new LongSparseArray<TripContextProfileRelations>();
            final LongSparseArray<TripEcoProfile> _collectionTripEcoProfile = new LongSparseArray<TripEcoProfile>();
            final LongSparseArray<TripSafetyProfileRelations> _collectionTripSafetyProfiles = new LongSparseArray<TripSafetyProfileRelations>();
            final LongSparseArray<TripWearProfile> _collectionTripWearProfile = new LongSparseArray<TripWearProfile>();
            // First pass over the cursor only gathers keys; rows are not turned into objects yet.
            while (_cursor.moveToNext()) {
              // The same id is added to all four maps; a row with a NULL id would add nothing,
              // although the WHERE clause already excludes such rows.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                _collectionTripContextsProfiles.put(_tmpKey, null);
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _collectionTripEcoProfile.put(_tmpKey_1, null);
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2;
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                _collectionTripSafetyProfiles.put(_tmpKey_2, null);
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_3;
                _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                _collectionTripWearProfile.put(_tmpKey_3, null);
              }
            }
            // Rewinds to before the first row so that moveToFirst below starts from a clean
            // position after the key-gathering pass.
            _cursor.moveToPosition(-1);
            // Each helper runs its own SQL on the same database inside the open transaction and
            // writes its results back into the map it is given; the four calls are independent and
            // their order doesn't change the result.
            __fetchRelationshiptripsContextsProfilesAscomMotionsSdkClientModelsRelationsTripContextProfileRelations(_collectionTripContextsProfiles);
            __fetchRelationshiptripsEcoProfilesAscomMotionsSdkClientModelsDatabaseTripEcoProfile(_collectionTripEcoProfile);
            __fetchRelationshiptripsSafetyProfilesAscomMotionsSdkClientModelsRelationsTripSafetyProfileRelations(_collectionTripSafetyProfiles);
            __fetchRelationshiptripsWearProfilesAscomMotionsSdkClientModelsDatabaseTripWearProfile(_collectionTripWearProfile);
            final TripProfileRelations _result;
            // Only the first row is used; if no row matched, _result stays null and the Single
            // fails below.
            if(_cursor.moveToFirst()) {
              final TripProfile _tmpTrip;
              // A TripProfile is built unless every column is NULL; since the id is non-null for
              // any matched row, the trip part of the result is always filled in practice.
              if ( ! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTripId) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfStartDateTimeLocal) && _cursor.isNull(_cursorIndexOfEndDateTimeLocal) && _cursor.isNull(_cursorIndexOfStartDateTimeUTC) && _cursor.isNull(_cursorIndexOfEndDateTimeUTC) && _cursor.isNull(_cursorIndexOfStartLatitude) && _cursor.isNull(_cursorIndexOfEndLatitude) && _cursor.isNull(_cursorIndexOfStartLongitude) && _cursor.isNull(_cursorIndexOfEndLongitude) && _cursor.isNull(_cursorIndexOfStartLocationName) && _cursor.isNull(_cursorIndexOfEndLocationName) && _cursor.isNull(_cursorIndexOfLocationsNumber))) {
                _tmpTrip = new TripProfile();
                // The boxed id keeps its null case even though the query makes it unreachable
                // here.
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpTrip.setId(null);
                } else {
                  _tmpTrip.setId(_cursor.getLong(_cursorIndexOfId));
                }
                // Primitive fields are read directly, with no null check, unlike the string fields
                // below.
                _tmpTrip.setTripId(_cursor.getLong(_cursorIndexOfTripId));
                _tmpTrip.setDuration(_cursor.getDouble(_cursorIndexOfDuration));
                _tmpTrip.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
                // Nullable string columns are copied as null rather than read, so an absent date
                // stays null in the object.
                if (_cursor.isNull(_cursorIndexOfStartDateTimeLocal)) {
                  _tmpTrip.setStartDateTimeLocal(null);
                } else {
                  _tmpTrip.setStartDateTimeLocal(_cursor.getString(_cursorIndexOfStartDateTimeLocal));
                }
                if (_cursor.isNull(_cursorIndexOfEndDateTimeLocal)) {
                  _tmpTrip.setEndDateTimeLocal(null);
                } else {
                  _tmpTrip.setEndDateTimeLocal(_cursor.getString(_cursorIndexOfEndDateTimeLocal));
                }
                if (_cursor.isNull(_cursorIndexOfStartDateTimeUTC)) {
                  _tmpTrip.setStartDateTimeUTC(null);
                } else {
                  _tmpTrip.setStartDateTimeUTC(_cursor.getString(_cursorIndexOfStartDateTimeUTC));
                }
                if (_cursor.isNull(_cursorIndexOfEndDateTimeUTC)) {
                  _tmpTrip.setEndDateTimeUTC(null);
                } else {
                  _tmpTrip.setEndDateTimeUTC(_cursor.getString(_cursorIndexOfEndDateTimeUTC));
                }
                _tmpTrip.setStartLatitude(_cursor.getDouble(_cursorIndexOfStartLatitude));
                _tmpTrip.setEndLatitude(_cursor.getDouble(_cursorIndexOfEndLatitude));
                _tmpTrip.setStartLongitude(_cursor.getDouble(_cursorIndexOfStartLongitude));
                _tmpTrip.setEndLongitude(_cursor.getDouble(_cursorIndexOfEndLongitude));
                if (_cursor.isNull(_cursorIndexOfStartLocationName)) {
                  _tmpTrip.setStartLocationName(null);
                } else {
                  _tmpTrip.setStartLocationName(_cursor.getString(_cursorIndexOfStartLocationName));
                }
                if (_cursor.isNull(_cursorIndexOfEndLocationName)) {
                  _tmpTrip.setEndLocationName(null);
                } else {
                  _tmpTrip.setEndLocationName(_cursor.getString(_cursorIndexOfEndLocationName));
                }
                // number_of_locations is read as an int, matching the primitive the insert adapter
                // bound.
                _tmpTrip.setLocationsNumber(_cursor.getInt(_cursorIndexOfLocationsNumber));
              }  else  {
                _tmpTrip = null;
              }
              // Looks up the context relation that the helper placed under this trip id; get
              // returns null when no context row points to this trip.
              TripContextProfileRelations _tmpContextProfile = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_4;
                _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                _tmpContextProfile = _collectionTripContextsProfiles.get(_tmpKey_4);
              }
              // Eco profile lookup by the same trip id; with several eco rows for one trip, the
              // one the helper read last is the one found here.
              TripEcoProfile _tmpEcoProfile = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_5;
                _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                _tmpEcoProfile = _collectionTripEcoProfile.get(_tmpKey_5);
              }
              // Safety lookup yields the relation object built by the safety helper, carrying the
              // safety row and its contributory factor counts.
              TripSafetyProfileRelations _tmpSafetyProfilesRelations = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_6;
                _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                _tmpSafetyProfilesRelations = _collectionTripSafetyProfiles.get(_tmpKey_6);
              }
              // Wear lookup follows the same rule: null when no wear row references this trip
              // profile.
              TripWearProfile _tmpWearProfile = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_7;
                _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                _tmpWearProfile = _collectionTripWearProfile.get(_tmpKey_7);
              }
              // Children absent from the database reach the result as null fields rather than
              // causing an error; only a missing parent row fails the call.
              _result = new TripProfileRelations(_tmpTrip,_tmpContextProfile,_tmpEcoProfile,_tmpSafetyProfilesRelations,_tmpWearProfile);
            } else {
              _result = null;
            }
            // Success is marked only when a row was found, so an empty result rolls back a
            // transaction that made no changes anyway and reports the error.
            if(_result != null) {
              __db.setTransactionSuccessful();
              return _result;
            } else {
              // For example, fetching id 42 with no such row emits this exception with the query
              // text, instead of emitting null, which a Single cannot carry.
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled statement once the callable is garbage collected, because the
      // statement must outlive any single subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are involved in this DAO, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills a map of context profile ids with the road quality row that references each one. Keys
   * come from the context helper; on return, matched keys hold a RoadQualityDistance and unmatched
   * keys still hold null.
   */
  private void __fetchRelationshiproadQualityDistancesAscomMotionsSdkClientModelsDatabaseRoadQualityDistance(
      LongSparseArray<RoadQualityDistance> _map) {
    // An empty map means no parent rows, so no query is built; an empty IN list would otherwise be
    // invalid SQL.
    if (_map.isEmpty()) {
      return;
    }
    // RoomDatabase.MAX_BIND_PARAMETER_CNT is 999, the SQLite limit on bound parameters per
    // statement; larger maps are split so each query stays under it.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<RoadQualityDistance> _tmpInnerMap = new LongSparseArray<RoadQualityDistance>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // _tmpIndex counts keys in the current chunk while _mapIndex walks the whole map. For 2100
      // keys this gives chunks of 999, 999 and 102, each passed back into this method, where it
      // takes the single-query path below.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiproadQualityDistancesAscomMotionsSdkClientModelsDatabaseRoadQualityDistance(_tmpInnerMap);
          // putAll copies the filled chunk back, replacing the null placeholders for those keys in
          // the caller's map; the loop's index over _map stays valid because the keys already
          // exist.
          _map.putAll(_tmpInnerMap);
          // A fresh chunk map is needed because the previous one now holds loaded values and has
          // been merged.
          _tmpInnerMap = new LongSparseArray<RoadQualityDistance>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk, which is smaller than the limit, and is skipped when the key
      // count is an exact multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshiproadQualityDistancesAscomMotionsSdkClientModelsDatabaseRoadQualityDistance(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key is appended to the IN list, so the statement's argument count equals
    // the map size.
    _stringBuilder.append("SELECT `id`,`fair`,`good`,`poor`,`context_profile_id` FROM `road_quality_distances` WHERE `context_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list supplies every parameter; no other values are bound.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Parameters are bound in the map's key order, starting at index 1, matching the placeholders
    // one for one.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // A single pass over the cursor is enough here, so no in-memory copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Uses the non-throwing lookup for the key column: if it is missing, the method returns with
      // every value left null instead of failing the whole fetch.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "context_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFair = CursorUtil.getColumnIndexOrThrow(_cursor, "fair");
      final int _cursorIndexOfGood = CursorUtil.getColumnIndexOrThrow(_cursor, "good");
      final int _cursorIndexOfPoor = CursorUtil.getColumnIndexOrThrow(_cursor, "poor");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      while (_cursor.moveToNext()) {
        // Rows whose foreign key is NULL can't be matched to any parent and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only keys the caller asked for are filled, so rows for other context profiles never
        // enter the map.
        if (_map.containsKey(_tmpKey)) {
          final RoadQualityDistance _item_1;
          final Long _tmpId;
          // The child's own id is nullable and kept as null when the column is NULL.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final double _tmpFair;
          _tmpFair = _cursor.getDouble(_cursorIndexOfFair);
          final double _tmpGood;
          _tmpGood = _cursor.getDouble(_cursorIndexOfGood);
          final double _tmpPoor;
          _tmpPoor = _cursor.getDouble(_cursorIndexOfPoor);
          final long _tmpContextProfileId;
          _tmpContextProfileId = _cursor.getLong(_cursorIndexOfContextProfileId);
          _item_1 = new RoadQualityDistance(_tmpId,_tmpFair,_tmpGood,_tmpPoor,_tmpContextProfileId);
          // put overwrites, so if several rows share one context profile id, the last one the
          // cursor returns is kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batched lookup for road_types_locations, keyed on context_profile_id; each matched key
   * receives one RoadTypeLocation, unmatched keys stay null.
   */
  private void __fetchRelationshiproadTypesLocationsAscomMotionsSdkClientModelsDatabaseRoadTypeLocation(
      LongSparseArray<RoadTypeLocation> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Maps over 999 keys are split into chunks of at most 999 and merged back, exactly as in the
    // road quality helper.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<RoadTypeLocation> _tmpInnerMap = new LongSparseArray<RoadTypeLocation>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiproadTypesLocationsAscomMotionsSdkClientModelsDatabaseRoadTypeLocation(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<RoadTypeLocation>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiproadTypesLocationsAscomMotionsSdkClientModelsDatabaseRoadTypeLocation(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list matches the road quality table, but these values are read as integers
    // further down rather than doubles.
    _stringBuilder.append("SELECT `id`,`fair`,`good`,`poor`,`context_profile_id` FROM `road_types_locations` WHERE `context_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing key column ends the lookup with no values filled rather than throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "context_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFair = CursorUtil.getColumnIndexOrThrow(_cursor, "fair");
      final int _cursorIndexOfGood = CursorUtil.getColumnIndexOrThrow(_cursor, "good");
      final int _cursorIndexOfPoor = CursorUtil.getColumnIndexOrThrow(_cursor, "poor");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for keys outside the requested set are ignored.
        if (_map.containsKey(_tmpKey)) {
          final RoadTypeLocation _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpFair;
          // The fair, good and poor values are read with getInt, matching the int parameters of
          // the RoadTypeLocation constructor.
          _tmpFair = _cursor.getInt(_cursorIndexOfFair);
          final int _tmpGood;
          _tmpGood = _cursor.getInt(_cursorIndexOfGood);
          final int _tmpPoor;
          _tmpPoor = _cursor.getInt(_cursorIndexOfPoor);
          final long _tmpContextProfileId;
          _tmpContextProfileId = _cursor.getLong(_cursorIndexOfContextProfileId);
          _item_1 = new RoadTypeLocation(_tmpId,_tmpFair,_tmpGood,_tmpPoor,_tmpContextProfileId);
          // A later row for the same context profile id replaces an earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Batched lookup of weather_distances rows by context_profile_id; fills the caller's map in
   * place and leaves keys without a row as null.
   */
  private void __fetchRelationshipweatherDistancesAscomMotionsSdkClientModelsDatabaseWeatherDistance(
      LongSparseArray<WeatherDistance> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunking keeps each IN query within the 999-parameter limit, recursing once per chunk.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<WeatherDistance> _tmpInnerMap = new LongSparseArray<WeatherDistance>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipweatherDistancesAscomMotionsSdkClientModelsDatabaseWeatherDistance(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<WeatherDistance>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipweatherDistancesAscomMotionsSdkClientModelsDatabaseWeatherDistance(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Three columns only: the row id, one weather distance value and the parent key.
    _stringBuilder.append("SELECT `id`,`cloudy_or_fog`,`context_profile_id` FROM `weather_distances` WHERE `context_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column there is nothing to match on, so the method returns with the map
      // unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "context_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCloudyOrFog = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudy_or_fog");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final WeatherDistance _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final double _tmpCloudyOrFog;
          // The single measurement column is read as a double and passed to the WeatherDistance
          // constructor with the id and parent key.
          _tmpCloudyOrFog = _cursor.getDouble(_cursorIndexOfCloudyOrFog);
          final long _tmpContextProfileId;
          _tmpContextProfileId = _cursor.getLong(_cursorIndexOfContextProfileId);
          _item_1 = new WeatherDistance(_tmpId,_tmpCloudyOrFog,_tmpContextProfileId);
          // Only one weather row per context profile survives; duplicates overwrite each other in
          // cursor order.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Batched lookup of elements_counts rows by context_profile_id, one ElementCount per matched
   * key.
   */
  private void __fetchRelationshipelementsCountsAscomMotionsSdkClientModelsDatabaseElementCount(
      LongSparseArray<ElementCount> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same split-and-merge path for more than 999 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<ElementCount> _tmpInnerMap = new LongSparseArray<ElementCount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipelementsCountsAscomMotionsSdkClientModelsDatabaseElementCount(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ElementCount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipelementsCountsAscomMotionsSdkClientModelsDatabaseElementCount(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five counter columns plus id and the parent key; the constructor call below takes them in
    // this select order.
    _stringBuilder.append("SELECT `id`,`number_tunnels`,`number_stop_signs`,`number_roundabouts`,`number_yield_signs`,`number_traffic_lights`,`context_profile_id` FROM `elements_counts` WHERE `context_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The parent key column is found by name; if it is absent the method quietly returns.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "context_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNumberTunnels = CursorUtil.getColumnIndexOrThrow(_cursor, "number_tunnels");
      final int _cursorIndexOfNumberStopSigns = CursorUtil.getColumnIndexOrThrow(_cursor, "number_stop_signs");
      final int _cursorIndexOfNumberRoundabouts = CursorUtil.getColumnIndexOrThrow(_cursor, "number_roundabouts");
      final int _cursorIndexOfNumberYieldSigns = CursorUtil.getColumnIndexOrThrow(_cursor, "number_yield_signs");
      final int _cursorIndexOfNumberTrafficLights = CursorUtil.getColumnIndexOrThrow(_cursor, "number_traffic_lights");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final ElementCount _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          // Each counter is read as an int, so a fractional value in the column would be truncated
          // by the cursor.
          final int _tmpNumber_tunnels;
          _tmpNumber_tunnels = _cursor.getInt(_cursorIndexOfNumberTunnels);
          final int _tmpNumber_stop_signs;
          _tmpNumber_stop_signs = _cursor.getInt(_cursorIndexOfNumberStopSigns);
          final int _tmpNumber_roundabouts;
          _tmpNumber_roundabouts = _cursor.getInt(_cursorIndexOfNumberRoundabouts);
          final int _tmpNumber_yield_signs;
          _tmpNumber_yield_signs = _cursor.getInt(_cursorIndexOfNumberYieldSigns);
          final int _tmpNumber_traffic_lights;
          _tmpNumber_traffic_lights = _cursor.getInt(_cursorIndexOfNumberTrafficLights);
          final long _tmpContextProfileId;
          _tmpContextProfileId = _cursor.getLong(_cursorIndexOfContextProfileId);
          _item_1 = new ElementCount(_tmpId,_tmpNumber_tunnels,_tmpNumber_stop_signs,_tmpNumber_roundabouts,_tmpNumber_yield_signs,_tmpNumber_traffic_lights,_tmpContextProfileId);
          // The last matching row for a context profile id wins if several exist.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map of trip profile ids with context relation objects, each holding the context row
   * and the four child rows that reference that context row's own id.
   */
  private void __fetchRelationshiptripsContextsProfilesAscomMotionsSdkClientModelsRelationsTripContextProfileRelations(
      LongSparseArray<TripContextProfileRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunking applies to the trip profile keys; each chunk recursion also performs its own nested
    // child lookups.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<TripContextProfileRelations> _tmpInnerMap = new LongSparseArray<TripContextProfileRelations>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptripsContextsProfilesAscomMotionsSdkClientModelsRelationsTripContextProfileRelations(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TripContextProfileRelations>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptripsContextsProfilesAscomMotionsSdkClientModelsRelationsTripContextProfileRelations(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Context rows are matched on trip_profile_id, the key fetchTripProfile supplied, not on their
    // own id.
    _stringBuilder.append("SELECT `id`,`trip_profile_id`,`avg_roughness`,`avg_slope`,`avg_speed`,`avg_traffic_speed`,`motorway_distance`,`urban_distance`,`rural_distance`,`countries` FROM `trips_contexts_profiles` WHERE `trip_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is walked twice, first to gather context ids and then to build objects, so an
    // in-memory copy is allowed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing trip_profile_id column makes the method return with the map unchanged, skipping
      // the nested lookups as well.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trip_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      // Four maps keyed by context row id, one per child table, each filled by its own helper.
      final LongSparseArray<RoadQualityDistance> _collectionRoadQualityDistance = new LongSparseArray<RoadQualityDistance>();
      final LongSparseArray<RoadTypeLocation> _collectionRoadTypeLocation = new LongSparseArray<RoadTypeLocation>();
      final LongSparseArray<WeatherDistance> _collectionWeatherDistance = new LongSparseArray<WeatherDistance>();
      final LongSparseArray<ElementCount> _collectionElementCount = new LongSparseArray<ElementCount>();
      // First pass: every non-null context id goes into all four maps as a key with a null value.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          _collectionRoadQualityDistance.put(_tmpKey, null);
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _collectionRoadTypeLocation.put(_tmpKey_1, null);
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          _collectionWeatherDistance.put(_tmpKey_2, null);
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          _collectionElementCount.put(_tmpKey_3, null);
        }
      }
      // Rewinds so the second pass starts before the first row again.
      _cursor.moveToPosition(-1);
      // Child lookups run before any context object is built, so each object can be completed in a
      // single step during the second pass.
      __fetchRelationshiproadQualityDistancesAscomMotionsSdkClientModelsDatabaseRoadQualityDistance(_collectionRoadQualityDistance);
      __fetchRelationshiproadTypesLocationsAscomMotionsSdkClientModelsDatabaseRoadTypeLocation(_collectionRoadTypeLocation);
      __fetchRelationshipweatherDistancesAscomMotionsSdkClientModelsDatabaseWeatherDistance(_collectionWeatherDistance);
      __fetchRelationshipelementsCountsAscomMotionsSdkClientModelsDatabaseElementCount(_collectionElementCount);
      // Second pass builds one relation object per context row that belongs to a requested trip
      // profile.
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_4;
        _tmpKey_4 = _cursor.getLong(_itemKeyIndex);
        // containsKey limits output to the trip profiles this call was asked for.
        if (_map.containsKey(_tmpKey_4)) {
          final TripContextProfileRelations _item_4;
          final TripContextProfile _tmpTripContext;
          // The context row is built unless every column is NULL; trip_profile_id was just matched
          // as non-null, so in practice the context is always present.
          if ( ! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTripProfileId) && _cursor.isNull(_cursorIndexOfAvgRoughness) && _cursor.isNull(_cursorIndexOfAvgSlope) && _cursor.isNull(_cursorIndexOfAvgSpeed) && _cursor.isNull(_cursorIndexOfAvgTrafficSpeed) && _cursor.isNull(_cursorIndexOfMotorwayDistance) && _cursor.isNull(_cursorIndexOfUrbanDistance) && _cursor.isNull(_cursorIndexOfRuralDistance) && _cursor.isNull(_cursorIndexOfCountries))) {
            _tmpTripContext = new TripContextProfile();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpTripContext.setId(null);
            } else {
              _tmpTripContext.setId(_cursor.getLong(_cursorIndexOfId));
            }
            // Primitive numeric columns are read directly; only the id and countries keep a null
            // case.
            _tmpTripContext.setTripProfileId(_cursor.getLong(_cursorIndexOfTripProfileId));
            _tmpTripContext.setAvgRoughness(_cursor.getDouble(_cursorIndexOfAvgRoughness));
            _tmpTripContext.setAvgSlope(_cursor.getDouble(_cursorIndexOfAvgSlope));
            _tmpTripContext.setAvgSpeed(_cursor.getDouble(_cursorIndexOfAvgSpeed));
            _tmpTripContext.setAvgTrafficSpeed(_cursor.getDouble(_cursorIndexOfAvgTrafficSpeed));
            _tmpTripContext.setMotorwayDistance(_cursor.getDouble(_cursorIndexOfMotorwayDistance));
            _tmpTripContext.setUrbanDistance(_cursor.getDouble(_cursorIndexOfUrbanDistance));
            _tmpTripContext.setRuralDistance(_cursor.getDouble(_cursorIndexOfRuralDistance));
            if (_cursor.isNull(_cursorIndexOfCountries)) {
              _tmpTripContext.setCountries(null);
            } else {
              _tmpTripContext.setCountries(_cursor.getString(_cursorIndexOfCountries));
            }
          }  else  {
            _tmpTripContext = null;
          }
          // Child lookups use the context row's own id, the same key used when the four maps were
          // seeded.
          RoadQualityDistance _tmpRoadQualityDistance = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_5;
            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
            _tmpRoadQualityDistance = _collectionRoadQualityDistance.get(_tmpKey_5);
          }
          RoadTypeLocation _tmpRoadTypeLocation = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_6;
            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
            _tmpRoadTypeLocation = _collectionRoadTypeLocation.get(_tmpKey_6);
          }
          WeatherDistance _tmpWeatherDistance = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_7;
            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
            _tmpWeatherDistance = _collectionWeatherDistance.get(_tmpKey_7);
          }
          ElementCount _tmpElementCount = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_8;
            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
            _tmpElementCount = _collectionElementCount.get(_tmpKey_8);
          }
          // Missing children arrive as null fields in the relation object.
          _item_4 = new TripContextProfileRelations(_tmpTripContext,_tmpRoadQualityDistance,_tmpRoadTypeLocation,_tmpWeatherDistance,_tmpElementCount);
          // Keyed by trip profile id, so if one trip profile has several context rows, only the
          // last one read remains in the map.
          _map.put(_tmpKey_4, _item_4);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Batched lookup of eco profiles by trip_profile_id; each matched trip id gets one
   * TripEcoProfile, others stay null. No nested children are fetched.
   */
  private void __fetchRelationshiptripsEcoProfilesAscomMotionsSdkClientModelsDatabaseTripEcoProfile(
      LongSparseArray<TripEcoProfile> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits maps over 999 keys into chunks and merges the loaded values back, as the other
    // helpers do.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<TripEcoProfile> _tmpInnerMap = new LongSparseArray<TripEcoProfile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptripsEcoProfilesAscomMotionsSdkClientModelsDatabaseTripEcoProfile(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TripEcoProfile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptripsEcoProfilesAscomMotionsSdkClientModelsDatabaseTripEcoProfile(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Rows are matched on trip_profile_id; the context_profile_id column is read into the object
    // but not used for any further lookup.
    _stringBuilder.append("SELECT `id`,`trip_profile_id`,`co2_emmited`,`traffic_co2_emmited`,`eco_score`,`nb_ev_chargers_passed_by`,`context_profile_id` FROM `trips_eco_profiles` WHERE `trip_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // One forward pass suffices, so no cursor copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns without filling anything when the trip_profile_id column is absent from the
      // result.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trip_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_profile_id");
      final int _cursorIndexOfCo2Emmited = CursorUtil.getColumnIndexOrThrow(_cursor, "co2_emmited");
      final int _cursorIndexOfTrafficCo2Emmited = CursorUtil.getColumnIndexOrThrow(_cursor, "traffic_co2_emmited");
      final int _cursorIndexOfEcoScore = CursorUtil.getColumnIndexOrThrow(_cursor, "eco_score");
      final int _cursorIndexOfNbEvChargesPassedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_ev_chargers_passed_by");
      final int _cursorIndexOfContextProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "context_profile_id");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final TripEcoProfile _item_1;
          final long _tmpId;
          // The id is read as a primitive long with no null branch, matching the primitive id the
          // insert adapter binds.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpTripProfileId;
          _tmpTripProfileId = _cursor.getLong(_cursorIndexOfTripProfileId);
          final double _tmpCo2Emmited;
          _tmpCo2Emmited = _cursor.getDouble(_cursorIndexOfCo2Emmited);
          final double _tmpTrafficCo2Emmited;
          _tmpTrafficCo2Emmited = _cursor.getDouble(_cursorIndexOfTrafficCo2Emmited);
          final double _tmpEcoScore;
          _tmpEcoScore = _cursor.getDouble(_cursorIndexOfEcoScore);
          final int _tmpNb_ev_chargers_passed_by;
          // The charger count is read as an int and passed to the constructor in the select order.
          _tmpNb_ev_chargers_passed_by = _cursor.getInt(_cursorIndexOfNbEvChargesPassedBy);
          final long _tmpContextProfileId;
          _tmpContextProfileId = _cursor.getLong(_cursorIndexOfContextProfileId);
          _item_1 = new TripEcoProfile(_tmpId,_tmpTripProfileId,_tmpCo2Emmited,_tmpTrafficCo2Emmited,_tmpEcoScore,_tmpNb_ev_chargers_passed_by,_tmpContextProfileId);
          // With several eco rows for one trip profile, the last one in cursor order is kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Batched lookup of contributory_factors_count rows by safety_profile_id; fills each matched
   * safety id with one ContributoryFactorCount and leaves the rest null.
   */
  private void __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(
      LongSparseArray<ContributoryFactorCount> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same chunking into groups of at most 999 keys, each handled by a recursive call.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<ContributoryFactorCount> _tmpInnerMap = new LongSparseArray<ContributoryFactorCount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ContributoryFactorCount>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twenty-one factor columns sit between id and safety_profile_id; the constructor call below
    // receives them in exactly this order.
    _stringBuilder.append("SELECT `id`,`fatigue`,`swerved`,`road_layout`,`dazzling_sun`,`slippery_road`,`sudden_braking`,`loss_of_control`,`aggressive_driving`,`junction_overshoot`,`travelling_too_fast`,`exceeding_speed_limit`,`poor_turn_or_manoeuvre`,`rain_sleet_snow_or_fog`,`illegal_turn_or_direction`,`disobeyed_give_way_or_stop`,`disobeyed_double_white_lines`,`disobeyed_pedestrian_crossing`,`driver_careless_or_in_a_hurry`,`driver_failed_to_look_properly`,`poor_or_defective_road_surface`,`animal_or_object_in_carriageway`,`safety_profile_id` FROM `contributory_factors_count` WHERE `safety_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The parent key column is safety_profile_id; if it can't be found the map is returned
      // unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "safety_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFatigue = CursorUtil.getColumnIndexOrThrow(_cursor, "fatigue");
      final int _cursorIndexOfSwerved = CursorUtil.getColumnIndexOrThrow(_cursor, "swerved");
      final int _cursorIndexOfRoadLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "road_layout");
      final int _cursorIndexOfDazzlingSun = CursorUtil.getColumnIndexOrThrow(_cursor, "dazzling_sun");
      final int _cursorIndexOfSlipperyRoad = CursorUtil.getColumnIndexOrThrow(_cursor, "slippery_road");
      final int _cursorIndexOfSuddenBraking = CursorUtil.getColumnIndexOrThrow(_cursor, "sudden_braking");
      final int _cursorIndexOfLossOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "loss_of_control");
      final int _cursorIndexOfAggressiveDriving = CursorUtil.getColumnIndexOrThrow(_cursor, "aggressive_driving");
      final int _cursorIndexOfJunctionOvershoot = CursorUtil.getColumnIndexOrThrow(_cursor, "junction_overshoot");
      final int _cursorIndexOfTravellingTooFast = CursorUtil.getColumnIndexOrThrow(_cursor, "travelling_too_fast");
      final int _cursorIndexOfExceedingSpeedLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeding_speed_limit");
      final int _cursorIndexOfPoorTurnOrManoeuvre = CursorUtil.getColumnIndexOrThrow(_cursor, "poor_turn_or_manoeuvre");
      final int _cursorIndexOfRainSleetSnowOrFog = CursorUtil.getColumnIndexOrThrow(_cursor, "rain_sleet_snow_or_fog");
      final int _cursorIndexOfIllegalTurnOrDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "illegal_turn_or_direction");
      final int _cursorIndexOfDisobeyedGiveWayOrStop = CursorUtil.getColumnIndexOrThrow(_cursor, "disobeyed_give_way_or_stop");
      final int _cursorIndexOfDisobeyedDoubleWhiteLines = CursorUtil.getColumnIndexOrThrow(_cursor, "disobeyed_double_white_lines");
      final int _cursorIndexOfDisobeyedPedestrianCrossing = CursorUtil.getColumnIndexOrThrow(_cursor, "disobeyed_pedestrian_crossing");
      final int _cursorIndexOfDriverCarelessOrInAHurry = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_careless_or_in_a_hurry");
      final int _cursorIndexOfDriverFailedToLookProperly = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_failed_to_look_properly");
      final int _cursorIndexOfPoorOrDefectiveRoadSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "poor_or_defective_road_surface");
      final int _cursorIndexOfAnimalOrObjectInCarriageway = CursorUtil.getColumnIndexOrThrow(_cursor, "animal_or_object_in_carriageway");
      final int _cursorIndexOfSafetyProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "safety_profile_id");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final ContributoryFactorCount _item_1;
          final Long _tmpId;
          // The row id is nullable; every factor value is a primitive double read without a null
          // check.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final double _tmpFatigue;
          _tmpFatigue = _cursor.getDouble(_cursorIndexOfFatigue);
          final double _tmpSwerved;
          _tmpSwerved = _cursor.getDouble(_cursorIndexOfSwerved);
          final double _tmpRoad_layout;
          _tmpRoad_layout = _cursor.getDouble(_cursorIndexOfRoadLayout);
          final double _tmpDazzling_sun;
          _tmpDazzling_sun = _cursor.getDouble(_cursorIndexOfDazzlingSun);
          final double _tmpSlippery_road;
          _tmpSlippery_road = _cursor.getDouble(_cursorIndexOfSlipperyRoad);
          final double _tmpSudden_braking;
          _tmpSudden_braking = _cursor.getDouble(_cursorIndexOfSuddenBraking);
          final double _tmpLoss_of_control;
          _tmpLoss_of_control = _cursor.getDouble(_cursorIndexOfLossOfControl);
          final double _tmpAggressive_driving;
          _tmpAggressive_driving = _cursor.getDouble(_cursorIndexOfAggressiveDriving);
          final double _tmpJunction_overshoot;
          _tmpJunction_overshoot = _cursor.getDouble(_cursorIndexOfJunctionOvershoot);
          final double _tmpTravelling_too_Fast;
          _tmpTravelling_too_Fast = _cursor.getDouble(_cursorIndexOfTravellingTooFast);
          final double _tmpExceeding_speed_limit;
          _tmpExceeding_speed_limit = _cursor.getDouble(_cursorIndexOfExceedingSpeedLimit);
          final double _tmpPoor_turn_or_manoeuvre;
          _tmpPoor_turn_or_manoeuvre = _cursor.getDouble(_cursorIndexOfPoorTurnOrManoeuvre);
          final double _tmpRain_sleet_snow_or_fog;
          _tmpRain_sleet_snow_or_fog = _cursor.getDouble(_cursorIndexOfRainSleetSnowOrFog);
          final double _tmpIllegal_turn_or_direction;
          _tmpIllegal_turn_or_direction = _cursor.getDouble(_cursorIndexOfIllegalTurnOrDirection);
          final double _tmpDisobeyed_give_way_or_stop;
          _tmpDisobeyed_give_way_or_stop = _cursor.getDouble(_cursorIndexOfDisobeyedGiveWayOrStop);
          final double _tmpDisobeyed_double_white_lines;
          _tmpDisobeyed_double_white_lines = _cursor.getDouble(_cursorIndexOfDisobeyedDoubleWhiteLines);
          final double _tmpDisobeyed_pedestrian_crossing;
          _tmpDisobeyed_pedestrian_crossing = _cursor.getDouble(_cursorIndexOfDisobeyedPedestrianCrossing);
          final double _tmpDriver_careless_or_in_a_hurry;
          _tmpDriver_careless_or_in_a_hurry = _cursor.getDouble(_cursorIndexOfDriverCarelessOrInAHurry);
          final double _tmpDriver_failed_to_look_properly;
          _tmpDriver_failed_to_look_properly = _cursor.getDouble(_cursorIndexOfDriverFailedToLookProperly);
          final double _tmpPoor_or_defective_road_surface;
          _tmpPoor_or_defective_road_surface = _cursor.getDouble(_cursorIndexOfPoorOrDefectiveRoadSurface);
          final double _tmpAnimal_or_object_in_carriageway;
          _tmpAnimal_or_object_in_carriageway = _cursor.getDouble(_cursorIndexOfAnimalOrObjectInCarriageway);
          final long _tmpSafetyProfileId;
          _tmpSafetyProfileId = _cursor.getLong(_cursorIndexOfSafetyProfileId);
          // Argument order mirrors the select list: id, the twenty-one factor values, then the
          // parent key; reordering the SELECT requires reordering these arguments.
          _item_1 = new ContributoryFactorCount(_tmpId,_tmpFatigue,_tmpSwerved,_tmpRoad_layout,_tmpDazzling_sun,_tmpSlippery_road,_tmpSudden_braking,_tmpLoss_of_control,_tmpAggressive_driving,_tmpJunction_overshoot,_tmpTravelling_too_Fast,_tmpExceeding_speed_limit,_tmpPoor_turn_or_manoeuvre,_tmpRain_sleet_snow_or_fog,_tmpIllegal_turn_or_direction,_tmpDisobeyed_give_way_or_stop,_tmpDisobeyed_double_white_lines,_tmpDisobeyed_pedestrian_crossing,_tmpDriver_careless_or_in_a_hurry,_tmpDriver_failed_to_look_properly,_tmpPoor_or_defective_road_surface,_tmpAnimal_or_object_in_carriageway,_tmpSafetyProfileId);
          // A later row for the same safety profile replaces an earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills a map of trip profile ids with safety relation objects, each holding the safety row and
   * contributory factor counts fetched by that safety row's own id.
   */
  private void __fetchRelationshiptripsSafetyProfilesAscomMotionsSdkClientModelsRelationsTripSafetyProfileRelations(
      LongSparseArray<TripSafetyProfileRelations> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunked over trip profile keys; each chunk performs its own nested contributory factor
    // lookups.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<TripSafetyProfileRelations> _tmpInnerMap = new LongSparseArray<TripSafetyProfileRelations>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptripsSafetyProfilesAscomMotionsSdkClientModelsRelationsTripSafetyProfileRelations(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TripSafetyProfileRelations>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptripsSafetyProfilesAscomMotionsSdkClientModelsRelationsTripSafetyProfileRelations(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Safety rows are matched on trip_profile_id, the key supplied by fetchTripProfile.
    _stringBuilder.append("SELECT `id`,`trip_profile_id`,`safety_score` FROM `trips_safety_profiles` WHERE `trip_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is walked twice, so an in-memory copy is allowed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // A missing trip_profile_id column returns early and skips the nested lookups.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trip_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_profile_id");
      final int _cursorIndexOfSafetyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "safety_score");
      // Two maps keyed by safety row id; both are seeded with the same keys and filled by the same
      // helper, so each ends up holding the same rows.
      final LongSparseArray<ContributoryFactorCount> _collectionContributoryFactors = new LongSparseArray<ContributoryFactorCount>();
      final LongSparseArray<ContributoryFactorCount> _collectionContributoryFactors_1 = new LongSparseArray<ContributoryFactorCount>();
      // First pass gathers safety row ids into both maps.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          _collectionContributoryFactors.put(_tmpKey, null);
        }
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _collectionContributoryFactors_1.put(_tmpKey_1, null);
        }
      }
      // Rewinds so the second pass sees every row again.
      _cursor.moveToPosition(-1);
      // Both calls run the same query against contributory_factors_count for the same set of
      // safety ids.
      __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(_collectionContributoryFactors);
      __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(_collectionContributoryFactors_1);
      // Second pass builds one relation object per safety row whose trip profile was requested.
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey_2)) {
          final TripSafetyProfileRelations _item_2;
          final TripSafetyProfile _tmpSafetyProfile;
          // The safety row is built unless all three columns are NULL; the matched trip_profile_id
          // is non-null, so it is present in practice.
          if ( ! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTripProfileId) && _cursor.isNull(_cursorIndexOfSafetyScore))) {
            _tmpSafetyProfile = new TripSafetyProfile();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _tmpSafetyProfile.setId(_tmpId);
            _tmpSafetyProfile.setTripProfileId(_cursor.getLong(_cursorIndexOfTripProfileId));
            _tmpSafetyProfile.setSafetyScore(_cursor.getDouble(_cursorIndexOfSafetyScore));
          }  else  {
            _tmpSafetyProfile = null;
          }
          // Both factor lookups use the safety row's own id, the key the two maps were seeded
          // with.
          ContributoryFactorCount _tmpContributoryFactors = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpContributoryFactors = _collectionContributoryFactors.get(_tmpKey_3);
          }
          ContributoryFactorCount _tmpContributoryFactors_1 = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpContributoryFactors_1 = _collectionContributoryFactors_1.get(_tmpKey_4);
          }
          // The relation object receives the safety row and the two factor counts in this order;
          // missing counts are null.
          _item_2 = new TripSafetyProfileRelations(_tmpSafetyProfile,_tmpContributoryFactors,_tmpContributoryFactors_1);
          // Keyed by trip profile id, so one safety relation per trip profile remains, the last
          // one read.
          _map.put(_tmpKey_2, _item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Batched lookup of wear profiles by trip_profile_id, one TripWearProfile per matched trip id,
   * others left null.
   */
  private void __fetchRelationshiptripsWearProfilesAscomMotionsSdkClientModelsDatabaseTripWearProfile(
      LongSparseArray<TripWearProfile> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Chunking keeps each query under the 999-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<TripWearProfile> _tmpInnerMap = new LongSparseArray<TripWearProfile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptripsWearProfilesAscomMotionsSdkClientModelsDatabaseTripWearProfile(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<TripWearProfile>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptripsWearProfilesAscomMotionsSdkClientModelsDatabaseTripWearProfile(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list matches the insert adapter's; the constructor below takes the scores in this
    // select order.
    _stringBuilder.append("SELECT `id`,`trip_profile_id`,`wear_score`,`battery_score`,`body_score`,`brakes_score`,`engine_score`,`suspension_score`,`transmission_score`,`tyres_score` FROM `trips_wear_profiles` WHERE `trip_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns without filling any value if the trip_profile_id column is missing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trip_profile_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTripProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_profile_id");
      final int _cursorIndexOfWearScore = CursorUtil.getColumnIndexOrThrow(_cursor, "wear_score");
      final int _cursorIndexOfBatteryScore = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_score");
      final int _cursorIndexOfBodyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "body_score");
      // The brakes_score column feeds the sixth constructor argument.
      final int _cursorIndexOfBreakesScore = CursorUtil.getColumnIndexOrThrow(_cursor, "brakes_score");
      final int _cursorIndexOfEngineScore = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_score");
      final int _cursorIndexOfSuspensionScore = CursorUtil.getColumnIndexOrThrow(_cursor, "suspension_score");
      final int _cursorIndexOfTransmissionScore = CursorUtil.getColumnIndexOrThrow(_cursor, "transmission_score");
      final int _cursorIndexOfTyresScore = CursorUtil.getColumnIndexOrThrow(_cursor, "tyres_score");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final TripWearProfile _item_1;
          final Long _tmpId;
          // The row id stays nullable; the scores are primitive doubles read without null checks.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final long _tmpTripProfileId;
          _tmpTripProfileId = _cursor.getLong(_cursorIndexOfTripProfileId);
          final double _tmpWearScore;
          _tmpWearScore = _cursor.getDouble(_cursorIndexOfWearScore);
          final double _tmpBatteryScore;
          _tmpBatteryScore = _cursor.getDouble(_cursorIndexOfBatteryScore);
          final double _tmpBodyScore;
          _tmpBodyScore = _cursor.getDouble(_cursorIndexOfBodyScore);
          final double _tmpBreakesScore;
          _tmpBreakesScore = _cursor.getDouble(_cursorIndexOfBreakesScore);
          final double _tmpEngineScore;
          _tmpEngineScore = _cursor.getDouble(_cursorIndexOfEngineScore);
          final double _tmpSuspensionScore;
          _tmpSuspensionScore = _cursor.getDouble(_cursorIndexOfSuspensionScore);
          final double _tmpTransmissionScore;
          _tmpTransmissionScore = _cursor.getDouble(_cursorIndexOfTransmissionScore);
          final double _tmpTyresScore;
          _tmpTyresScore = _cursor.getDouble(_cursorIndexOfTyresScore);
          // Argument order follows the select list: id, parent key, overall score, then the eight
          // component scores.
          _item_1 = new TripWearProfile(_tmpId,_tmpTripProfileId,_tmpWearScore,_tmpBatteryScore,_tmpBodyScore,_tmpBreakesScore,_tmpEngineScore,_tmpSuspensionScore,_tmpTransmissionScore,_tmpTyresScore);
          // The last wear row read for a trip profile id is the one kept in the map.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
