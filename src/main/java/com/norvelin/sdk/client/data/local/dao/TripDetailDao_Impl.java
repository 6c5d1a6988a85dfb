/*
 * Stores trip details and reads them back with their road surface and locations. Every write runs
 * in its own database transaction, and all methods but insert return RxJava Singles that do
 * nothing until subscribed. The constructor builds one statement adapter per write; each holds the
 * SQL and binds entity fields to numbered placeholders, and the trips_details insert and update
 * share one binding helper. Both fetch methods bind one argument and pass the query to a shared
 * reader, which loads the detail row, then its road-surface row and location rows, within a single
 * transaction.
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

import com.norvelin.sdk.client.data.local.converters.MapConverter;
import com.norvelin.sdk.client.models.database.Location;
import com.norvelin.sdk.client.models.database.RoadSurface;
import com.norvelin.sdk.client.models.database.TripDetail;
import com.norvelin.sdk.client.models.relations.TripDetailRelations;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for trips_details, with its locations (IGNORE) and road surface (ABORT).
 */
public final class TripDetailDao_Impl extends TripDetailDao {
  /**
   * Every adapter, query and transaction in this class uses this database, and each
   * beginTransaction here is paired with an endTransaction in a finally block.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance serves both directions: mapToString when a location is written and
   * stringToMap when it is read back in __loadLocations.
   */
  private final MapConverter __mapConverter = new MapConverter();

  /**
   * Used by save and saveAll; with INSERT OR IGNORE a conflicting row is skipped rather than
   * raising an error.
   */
  private final EntityInsertionAdapter<TripDetail> __insertionAdapterOfTripDetail;

  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  private final EntityInsertionAdapter<RoadSurface> __insertionAdapterOfRoadSurface;

  /**
   * Deletes by primary key only, so fields other than the id have no effect on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<TripDetail> __deletionAdapterOfTripDetail;

  /**
   * Binds nine placeholders: the first eight are the new column values, and the ninth is the id
   * used in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<TripDetail> __updateAdapterOfTripDetail;

  public TripDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTripDetail = new EntityInsertionAdapter<TripDetail>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the indexes 1 to 8 used in __bindTripDetail, because
        // values are bound by position, not by name.
        return "INSERT OR IGNORE INTO `trips_details` (`id`,`most_impacted_component`,`co2_emission`,`nb_ev_chargers_passed_by`,`most_impacted_cf`,`most_frequent_cf`,`trip_id`,`uid_trip`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripDetail value) {
        // Sharing the helper with the update adapter keeps the two bindings from drifting apart.
        __bindTripDetail(stmt, value);
      }
    };
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // Locations that conflict with an existing row are skipped, so a batch can succeed even
        // when some of its rows were already stored.
        return "INSERT OR IGNORE INTO `locations` (`id`,`idLoc`,`latitude`,`longitude`,`bearing`,`speed_kmh`,`date_time`,`trip_id`,`trip_detail_id`,`metadata`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // A null id is bound as SQL NULL instead of calling getId() on a missing value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getIdLoc());
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindDouble(5, value.getBearing());
        stmt.bindDouble(6, value.getSpeedKmh());
        if (value.getDateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateTime());
        }
        stmt.bindLong(8, value.getTripId());
        stmt.bindLong(9, value.getTripDetailId());
        // The metadata map is stored as a single text column; when the converter returns null, the
        // column is set to NULL.
        final String _tmp = __mapConverter.mapToString(value.getLocMetadata());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__insertionAdapterOfRoadSurface = new EntityInsertionAdapter<RoadSurface>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a conflicting road surface throws, and the surrounding transaction then
        // ends without being marked successful, so the Single fails.
        return "INSERT OR ABORT INTO `roads_surfaces` (`id`,`poor_surface`,`fair_surface`,`good_surface`,`trip_detail_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoadSurface value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindDouble(2, value.getPoorSurface());
        stmt.bindDouble(3, value.getFairSurface());
        stmt.bindDouble(4, value.getGoodSurface());
        // __loadRoadSurface reads this link back by querying roads_surfaces for a given detail id.
        stmt.bindLong(5, value.getTripDetailId());
      }
    };
    this.__deletionAdapterOfTripDetail = new EntityDeletionOrUpdateAdapter<TripDetail>(__db) {
      @Override
      public String createQuery() {
        // When a null id is bound, `id = NULL` is never true in SQL, so nothing is deleted and the
        // returned count is 0.
        return "DELETE FROM `trips_details` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripDetail value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTripDetail = new EntityDeletionOrUpdateAdapter<TripDetail>(__db) {
      @Override
      public String createQuery() {
        // The id is written back to itself and is also bound in the WHERE clause, so the update
        // only changes the row whose key the entity already has.
        return "UPDATE OR ABORT `trips_details` SET `id` = ?,`most_impacted_component` = ?,`co2_emission` = ?,`nb_ev_chargers_passed_by` = ?,`most_impacted_cf` = ?,`most_frequent_cf` = ?,`trip_id` = ?,`uid_trip` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripDetail value) {
        __bindTripDetail(stmt, value);
        // Index 9 is the WHERE id. A null id matches no row, so handle returns 0 instead of
        // throwing.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
  }

  /** Binds the eight trips_details columns at indexes 1 to 8 (shared by insert and update). */
  private static void __bindTripDetail(SupportSQLiteStatement stmt, TripDetail value) {
    // Nullable fields are bound as NULL. co2 emission and the charger count come from primitive
    // getters and are always bound as numbers.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getMostImpactedComponent() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getMostImpactedComponent());
    }
    stmt.bindDouble(3, value.getCo2Emission());
    stmt.bindLong(4, value.getNbEvChargersPassedBy());
    if (value.getMostImpactedCf() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getMostImpactedCf());
    }
    if (value.getMostFrequentCf() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getMostFrequentCf());
    }
    if (value.getTripId() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getTripId());
    }
    if (value.getUidTrip() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getUidTrip());
    }
  }

  /** Runs the Kotlin body (detail, then locations, then road surface) as one transaction. */
  @Override
  public void insert(final TripDetail tripDetail) {
    // If super.insert throws partway through, setTransactionSuccessful is skipped and
    // endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      TripDetailDao_Impl.super.insert(tripDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Long>> _saveAll(final List<Location> obj) {
    // fromCallable defers the insert until subscription, so subscribing twice inserts the list
    // twice; the returned ids follow the input order, one per location.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction: a failure on any element rolls back the
          // rows before it.
          List<Long> _result = __insertionAdapterOfLocation.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> _save(final RoadSurface obj) {
    // The returned Long is the row id reported for the new roads_surfaces row.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfRoadSurface.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> save(final TripDetail obj) {
    // Nothing is written until the Single is subscribed; the result is the row id reported by the
    // insert.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfTripDetail.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends TripDetail> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All details go in under one transaction, so a thrown error leaves none of them stored.
          List<Long> _result = __insertionAdapterOfTripDetail.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final TripDetail obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _total is the number of rows deleted: 1 when a row had this id, 0 when none did.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfTripDetail.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final TripDetail obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // The count is the number of rows changed, so 0 means no stored row had the entity's id.
          _total +=__updateAdapterOfTripDetail.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<TripDetailRelations> fetchTripDetailWithLocations(final String uid) {
    // A null uid is bound as NULL, and `uid_trip = NULL` matches nothing, so the Single then fails
    // with EmptyResultSetException.
    final String _sql = "SELECT * FROM trips_details WHERE uid_trip = ?";
    // The statement comes from Room's pool and is not released here; the callable built in
    // __createRelationsSingle releases it when it is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return __createRelationsSingle(_statement);
  }

  @Override
  public Single<TripDetailRelations> fetchTripDetailById(final long id) {
    // Same path as the uid fetch, differing only in the WHERE column and the bound value.
    final String _sql = "SELECT * FROM trips_details WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __createRelationsSingle(_statement);
  }

  /**
   * Returns an empty list, meaning this DAO declares no type converters that must be supplied from
   * outside; MapConverter is created locally instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Shared body of both fetches: reads the first trips_details row of _statement plus its road
   * surface and locations in one transaction. Fails with EmptyResultSetException when no row.
   */
  private Single<TripDetailRelations> __createRelationsSingle(final RoomSQLiteQuery _statement) {
    // createSingle runs call on each subscription and reuses the same bound statement each time,
    // so the query can be re-run until the statement is released.
    return RxRoom.createSingle(new Callable<TripDetailRelations>() {
      @Override
      public TripDetailRelations call() throws Exception {
        __db.beginTransaction();
        try {
          final TripDetailRelations _result;
          // The false argument asks for no cursor copy; the cursor is read and closed within this
          // transaction.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // If a column is missing from the result, getColumnIndexOrThrow throws, which fails
            // the Single before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMostImpactedComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "most_impacted_component");
            final int _cursorIndexOfCo2Emission = CursorUtil.getColumnIndexOrThrow(_cursor, "co2_emission");
            final int _cursorIndexOfNbEvChargersPassedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "nb_ev_chargers_passed_by");
            final int _cursorIndexOfMostImpactedCf = CursorUtil.getColumnIndexOrThrow(_cursor, "most_impacted_cf");
            final int _cursorIndexOfMostFrequentCf = CursorUtil.getColumnIndexOrThrow(_cursor, "most_frequent_cf");
            final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
            final int _cursorIndexOfUidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_trip");
            // Only the first row is used; if several details share a uid_trip, the others are
            // ignored.
            if (_cursor.moveToFirst()) {
              // The id is read as a nullable Long so that a NULL column yields null rather than 0.
              final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
              final Long _tmpTripId = _cursor.isNull(_cursorIndexOfTripId) ? null : _cursor.getLong(_cursorIndexOfTripId);
              // roadSurfaces and locations are not columns: they keep their defaults here and
              // are returned beside the detail in the relations object.
              final TripDetail _tmpTripDetail = new TripDetail(_tmpId, null,
                  _cursor.getString(_cursorIndexOfMostImpactedComponent),
                  _cursor.getDouble(_cursorIndexOfCo2Emission),
                  _cursor.getInt(_cursorIndexOfNbEvChargersPassedBy),
                  _cursor.getString(_cursorIndexOfMostImpactedCf),
                  _cursor.getString(_cursorIndexOfMostFrequentCf),
                  new LinkedList<Location>(), _tmpTripId,
                  _cursor.getString(_cursorIndexOfUidTrip));
              RoadSurface _tmpRoadSurface = null;
              List<Location> _tmpLocations = new ArrayList<Location>();
              // Without an id there is no key to look up children by, so the road surface stays
              // null and the location list stays empty.
              if (_tmpId != null) {
                _tmpRoadSurface = __loadRoadSurface(_tmpId);
                _tmpLocations = __loadLocations(_tmpId);
              }
              // As with Room, a detail without a roads_surfaces row fails here with Kotlin's
              // NullPointerException (roadSurface is non-null in TripDetailRelations).
              _result = new TripDetailRelations(_tmpTripDetail, _tmpRoadSurface, _tmpLocations);
            } else {
              // A null result signals an empty cursor; the check after the cursor is closed turns
              // it into an exception.
              _result = null;
            }
          } finally {
            _cursor.close();
          }
          // Throwing here skips setTransactionSuccessful. The transaction only read data, so
          // nothing is undone, and the Single fails with the query text in its message.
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
        // The pooled statement is returned once the callable is garbage-collected, which is why
        // later subscriptions can still re-run the query.
        _statement.release();
      }
    });
  }

  /** The roads_surfaces row of one trip detail, or null (trip_detail_id is unique). */
  private RoadSurface __loadRoadSurface(final long tripDetailId) {
    // For example, with detail id 7 this reads the roads_surfaces row whose trip_detail_id is 7.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`poor_surface`,`fair_surface`,`good_surface`,`trip_detail_id` FROM `roads_surfaces` WHERE `trip_detail_id` = ?", 1);
    _stmt.bindLong(1, tripDetailId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPoorSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "poor_surface");
      final int _cursorIndexOfFairSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "fair_surface");
      final int _cursorIndexOfGoodSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "good_surface");
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_detail_id");
      // An empty cursor yields null, and the caller's TripDetailRelations constructor then fails
      // as its comment describes.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
      return new RoadSurface(_tmpId, _cursor.getDouble(_cursorIndexOfPoorSurface),
          _cursor.getDouble(_cursorIndexOfFairSurface), _cursor.getDouble(_cursorIndexOfGoodSurface),
          _cursor.getLong(_cursorIndexOfTripDetailId));
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed, and both run even when reading
      // a row throws.
      _stmt.release();
    }
  }

  /** The locations of one trip detail, ordered by id; an empty list when there are none. */
  private List<Location> __loadLocations(final long tripDetailId) {
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT `id`,`idLoc`,`latitude`,`longitude`,`bearing`,`speed_kmh`,`date_time`,`trip_id`,`trip_detail_id`,`metadata` FROM `locations` WHERE `trip_detail_id` = ? ORDER BY `id`", 1);
    _stmt.bindLong(1, tripDetailId);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "idLoc");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfSpeedKmh = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_kmh");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_id");
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_detail_id");
      final int _cursorIndexOfLocMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      // getCount sizes the list once, so it is not regrown while the rows are added.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row and leaves the loop
      // at once on an empty result.
      while (_cursor.moveToNext()) {
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        // The stored text is turned back into a HashMap by the same converter that wrote it in the
        // insertion adapter.
        final HashMap<String, Object> _tmpLocMetadata = __mapConverter.stringToMap(_cursor.getString(_cursorIndexOfLocMetadata));
        _result.add(new Location(_tmpId, _cursor.getLong(_cursorIndexOfIdLoc),
            _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude),
            _cursor.getFloat(_cursorIndexOfBearing), _cursor.getDouble(_cursorIndexOfSpeedKmh),
            _cursor.getString(_cursorIndexOfDateTime), _cursor.getLong(_cursorIndexOfTripId),
            _cursor.getLong(_cursorIndexOfTripDetailId), _tmpLocMetadata));
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
