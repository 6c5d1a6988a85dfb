/*
 * Stores trips and reads them back, either as bare Trip objects or as TripRelations and
 * TripSummaryRelations that gather each trip's related rows. Each write is a deferred Single that
 * opens a transaction around one Room adapter call. Relation reads first collect the trip rows and
 * their keys: id for locations, profiles and details, and uid for summaries. They then run one IN
 * query per related table, split into chunks of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys,
 * and join the filled maps back onto the trips in cursor order. Metadata and state pass through
 * MapConverter and StateConverter both when binding and when reading.
 */
package com.norvelin.sdk.client.data.local.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import com.norvelin.sdk.client.data.local.SDKDatabase;
import com.norvelin.sdk.client.data.local.converters.MapConverter;
import com.norvelin.sdk.client.data.local.converters.StateConverter;
import com.norvelin.sdk.client.models.database.Location;
import com.norvelin.sdk.client.models.database.Summary;
import com.norvelin.sdk.client.models.database.Trip;
import com.norvelin.sdk.client.models.relations.TripDetailRelations;
import com.norvelin.sdk.client.models.relations.TripProfileRelations;
import com.norvelin.sdk.client.models.relations.TripRelations;
import com.norvelin.sdk.client.models.relations.TripSummaryRelations;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Room DAO implementation for trips. Writes run in their own transaction inside a deferred Single.
 * Relation reads (TripRelations, TripSummaryRelations) run the trips query and every related query
 * in one transaction; the trip profile and trip detail are loaded through their own DAOs.
 */
public final class TripDao_Impl implements TripDao {
  /**
   * The database shared by all adapters and queries. __readTripRelations also casts it to
   * SDKDatabase to reach the profile and detail DAOs.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Trip> __insertionAdapterOfTrip;

  /**
   * One converter instance serves bindTrip, __readTrip and the location reader for metadata text.
   */
  private final MapConverter __mapConverter = new MapConverter();

  /**
   * State is stored as the int from getStatusInt and turned back into Trip.State by getStatus.
   */
  private final StateConverter __stateConverter = new StateConverter();

  /**
   * Deletes match on id only; a trip with a null id deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Trip> __deletionAdapterOfTrip;

  /**
   * Updates rewrite all eight stored columns of the row with the same id.
   */
  private final EntityDeletionOrUpdateAdapter<Trip> __updateAdapterOfTrip;

  /**
   * Builds each adapter once; each adapter's bind indexes must follow the column order of its SQL
   * string.
   */
  public TripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrip = new EntityInsertionAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // BaseDao.save is IGNORE: a conflict (e.g. a duplicate uid) skips the row and returns -1.
        return "INSERT OR IGNORE INTO `trips` (`id`,`organization_trip_identifier`,`uid`,`customer_id`,`device_id`,`metadata`,`state`,`driver_id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // The insert and the update share bindTrip, so placeholders 1 to 8 mean the same thing in
        // both statements.
        bindTrip(stmt, value);
      }
    };
    this.__deletionAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `trips` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // WHERE id = NULL never matches, so a null id makes handle return 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTrip = new EntityDeletionOrUpdateAdapter<Trip>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 9 is the WHERE id, bound after the eight SET values.
        return "UPDATE OR ABORT `trips` SET `id` = ?,`organization_trip_identifier` = ?,`uid` = ?,`customer_id` = ?,`device_id` = ?,`metadata` = ?,`state` = ?,`driver_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trip value) {
        // Fills 1 to 8 first, then binds the id a second time at 9 for the WHERE clause.
        bindTrip(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
  }

  /** Binds the eight stored columns in table order, shared by the insert and the update. */
  private void bindTrip(SupportSQLiteStatement stmt, Trip value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getOrganizationTripIdentifier() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getOrganizationTripIdentifier());
    }
    if (value.getUid() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getUid());
    }
    // customer_id and driver_id are primitives and are always bound; the text columns may be NULL.
    stmt.bindLong(4, value.getCustomerId());
    if (value.getDeviceId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDeviceId());
    }
    // The metadata map is stored as one string; a null result from the converter is stored as SQL
    // NULL.
    final String _tmp = __mapConverter.mapToString(value.getTripMetaData());
    if (_tmp == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp);
    }
    // The state column holds the converter's int code, which the state filters in the queries
    // below compare against.
    stmt.bindLong(7, __stateConverter.getStatusInt(value.getState()));
    stmt.bindLong(8, value.getDriverId());
  }

  /**
   * Returns the new row id, or -1 when the IGNORE insert skipped a conflicting trip.
   */
  @Override
  public Single<Long> save(final Trip obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Nothing is inserted until the Single is subscribed, and each subscription repeats the
          // insert.
          Long _result = __insertionAdapterOfTrip.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits one id per trip in list order, with -1 for each ignored row; an empty list gives an
   * empty list.
   */
  @Override
  public Single<List<Long>> saveAll(final List<? extends Trip> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfTrip.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the number of deleted rows, 0 or 1.
   */
  @Override
  public Single<Integer> delete(final Trip obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfTrip.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the number of updated rows, 0 when no trip has that id.
   */
  @Override
  public Single<Integer> update(final Trip obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfTrip.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Finds a trip by uid whose state differs from the given one. A null uid binds NULL, and uid =
   * NULL never matches, so the Single then errors with EmptyResultSetException.
   */
  @Override
  public Single<Trip> fetchTripByUidAndNotDownloaded(final String uid, final int state) {
    final String _sql = "SELECT * FROM trips WHERE uid = ? AND state != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    // Trips whose stored state code equals this value are excluded.
    _statement.bindLong(_argIndex, state);
    return createTripSingle(_statement);
  }

  /**
   * Reads one trip with all its relations. The state filter is the fixed value 2 rather than a
   * parameter, so only trips stored with that code are found.
   */
  @Override
  public Single<TripRelations> fetchTripByUid(final String uid) {
    final String _sql = "SELECT * FROM trips WHERE uid = ? AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, 2);
    return RxRoom.createSingle(new Callable<TripRelations>() {
      @Override
      public TripRelations call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // All matching rows get their relations loaded, but only the first is emitted.
            final List<TripRelations> _list = __readTripRelations(_cursor);
            // No match is reported as an error on the Single, not as a null value.
            if (_list.isEmpty()) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _list.get(0);
          } finally {
            _cursor.close();
          }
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
   * Reads every trip without relations and without a transaction; an empty table gives an empty
   * list.
   */
  @Override
  public Single<List<Trip>> fetchAll() {
    final String _sql = "SELECT * FROM trips";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Trip>>() {
      @Override
      public List<Trip> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int[] _indices = __tripColumnIndices(_cursor);
          // getCount only sizes the list up front; rows are read one by one below.
          final List<Trip> _result = new ArrayList<Trip>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__readTrip(_cursor, _indices));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Trip> fetchTrips() {
    // Trips without a summary have a NULL start_time; they are sorted last, so one of them is
    // returned only when no trip has a summary.
    final String _sql = "SELECT trips.* FROM trips LEFT JOIN trips_summaries ON trips_summaries.uid_trip = trips.uid ORDER BY trips_summaries.start_time IS NULL, trips_summaries.start_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With an empty trips table the Single errors with EmptyResultSetException.
    return createTripSingle(_statement);
  }

  /**
   * Returns at most five trips with the given state, with their relations; without ORDER BY, which
   * five is up to SQLite.
   */
  @Override
  public Single<List<TripRelations>> fetchTripsWithLocationsByState(final int state) {
    final String _sql = "SELECT * FROM trips WHERE state = ? LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    return createTripRelationsListSingle(_statement);
  }

  @Override
  public Single<List<TripRelations>> fetchTripWithSummary(final String startDate,
      final String endDate, final int offset, final int limit) {
    // BETWEEN is inclusive at both ends, and only trips that have a summary row take part because
    // of the INNER JOIN.
    final String _sql = "SELECT trips.* FROM trips INNER JOIN trips_summaries ON trips_summaries.uid_trip = trips.uid WHERE trips_summaries.start_time BETWEEN ? AND ? LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 3;
    // The SQL puts LIMIT before OFFSET, so limit binds to placeholder 3 even though it is the
    // later method argument. For example, offset 20 and limit 10 return joined rows 21 to 30.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    return createTripRelationsListSingle(_statement);
  }

  /**
   * Pages over all trips, whether or not they have a summary; a trip without one gets a null
   * summary in its TripRelations.
   */
  @Override
  public Single<List<TripRelations>> fetchTripWithSummary(final int offset, final int limit) {
    final String _sql = "SELECT * FROM trips LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return createTripRelationsListSingle(_statement);
  }

  /**
   * Like the paged relation read, but loads only the summary for each trip and skips locations,
   * profile and detail.
   */
  @Override
  public Single<List<TripSummaryRelations>> fetchTripOnlyWithSummary(final int offset,
      final int limit) {
    final String _sql = "SELECT * FROM trips LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<TripSummaryRelations>>() {
      @Override
      public List<TripSummaryRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int[] _indices = __tripColumnIndices(_cursor);
            final List<Trip> _trips = new ArrayList<Trip>(_cursor.getCount());
            // Keys are trip uids; values start as null and are filled in place by the summary
            // fetch.
            final ArrayMap<String, Summary> _collectionSummary = new ArrayMap<String, Summary>();
            while(_cursor.moveToNext()) {
              final Trip _trip = __readTrip(_cursor, _indices);
              _trips.add(_trip);
              if (_trip.getUid() != null) {
                // Trips that share a uid collapse to one key, so they all receive the same
                // summary.
                _collectionSummary.put(_trip.getUid(), null);
              }
            }
            // After this call each key holds its summary, or still null if no trips_summaries row
            // matched.
            __fetchRelationshiptripsSummariesAscomNorvelinSdkClientModelsDatabaseSummary(_collectionSummary);
            final List<TripSummaryRelations> _result = new ArrayList<TripSummaryRelations>(_trips.size());
            for (Trip _trip : _trips) {
              // A trip with a null uid never has a key, so it is paired with a null summary.
              final Summary _tmpSummary = _trip.getUid() == null ? null : _collectionSummary.get(_trip.getUid());
              _result.add(new TripSummaryRelations(_trip,_tmpSummary));
            }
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
        _statement.release();
      }
    });
  }

  /**
   * Counts trips in the given state inside a transaction.
   */
  @Override
  public Single<Integer> countTripsByState(final int state) {
    final String _sql = "SELECT COUNT(state) FROM trips WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    // COUNT without GROUP BY always returns exactly one row, so a state with no trips emits 0
    // rather than an error.
    return createCountSingle(_statement, true);
  }

  /**
   * Runs the same count as countTripsByState, fixed to state 2 and without a transaction.
   */
  @Override
  public Single<Integer> countTrips() {
    final String _sql = "SELECT COUNT(state) FROM trips WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, 2);
    return createCountSingle(_statement, false);
  }

  /** Single of the first Trip row of _statement, read in a transaction (the @Transaction reads). */
  private Single<Trip> createTripSingle(final RoomSQLiteQuery _statement) {
    // Only the first row is emitted; any further rows the statement yields are ignored.
    return RxRoom.createSingle(new Callable<Trip>() {
      @Override
      public Trip call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int[] _indices = __tripColumnIndices(_cursor);
            final Trip _result;
            // An empty cursor leaves _result null, which turns into EmptyResultSetException below.
            if(_cursor.moveToFirst()) {
              _result = __readTrip(_cursor, _indices);
            } else {
              _result = null;
            }
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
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
        _statement.release();
      }
    });
  }

  /** Single of all TripRelations for the trips rows of _statement, read in one transaction. */
  private Single<List<TripRelations>> createTripRelationsListSingle(final RoomSQLiteQuery _statement) {
    // Emits an empty list, not an error, when the statement matches no trips.
    return RxRoom.createSingle(new Callable<List<TripRelations>>() {
      @Override
      public List<TripRelations> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final List<TripRelations> _result = __readTripRelations(_cursor);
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
        _statement.release();
      }
    });
  }

  /**
   * _inTransaction decides whether the count query is bracketed by begin, successful and end
   * transaction calls; the three checks must agree.
   */
  private Single<Integer> createCountSingle(final RoomSQLiteQuery _statement,
      final boolean _inTransaction) {
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        if (_inTransaction) {
          __db.beginTransaction();
        }
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            if(_cursor.moveToFirst()) {
              // A NULL first column is treated like a missing row and raises
              // EmptyResultSetException.
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getInt(0);
              }
            } else {
              _result = null;
            }
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            if (_inTransaction) {
              __db.setTransactionSuccessful();
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          if (_inTransaction) {
            __db.endTransaction();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** Column indexes of the trips columns, in the order __readTrip expects. */
  private static int[] __tripColumnIndices(final Cursor _cursor) {
    // The array order is a contract: __readTrip reads index 0 as id through index 7 as driver_id.
    return new int[] {
        CursorUtil.getColumnIndexOrThrow(_cursor, "id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "organization_trip_identifier"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "uid"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "device_id"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "metadata"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "state"),
        CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id")};
  }

  /** Builds the Trip of the current row; the fields not stored in trips get their defaults. */
  private Trip __readTrip(final Cursor _cursor, final int[] _indices) {
    // Reads one trip row at the cursor's current position; the caller must already have moved the
    // cursor.
    final Long _tmpId;
    if (_cursor.isNull(_indices[0])) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_indices[0]);
    }
    final String _tmpOrganizationTripIdentifier;
    if (_cursor.isNull(_indices[1])) {
      _tmpOrganizationTripIdentifier = null;
    } else {
      _tmpOrganizationTripIdentifier = _cursor.getString(_indices[1]);
    }
    final String _tmpUid;
    if (_cursor.isNull(_indices[2])) {
      _tmpUid = null;
    } else {
      _tmpUid = _cursor.getString(_indices[2]);
    }
    final long _tmpCustomerId = _cursor.getLong(_indices[3]);
    final String _tmpDeviceId;
    if (_cursor.isNull(_indices[4])) {
      _tmpDeviceId = null;
    } else {
      _tmpDeviceId = _cursor.getString(_indices[4]);
    }
    // The raw metadata text, possibly null, goes to stringToMap, so that converter decides what a
    // NULL column becomes.
    final HashMap<String, Object> _tmpTripMetaData = __mapConverter.stringToMap(_cursor.getString(_indices[5]));
    final Trip.State _tmpState = __stateConverter.getStatus(_cursor.getInt(_indices[6]));
    final long _tmpDriverId = _cursor.getLong(_indices[7]);
    // Fields not stored in trips get fixed defaults here: an empty LinkedList of locations, a
    // fresh AtomicLong(0), zeros and nulls.
    return new Trip(_tmpId,0L,_tmpOrganizationTripIdentifier,_tmpUid,_tmpCustomerId,_tmpDeviceId,_tmpTripMetaData,new LinkedList<Location>(),null,null,new AtomicLong(0),null,0.0,null,_tmpState,0.0,_tmpDriverId);
  }

  /**
   * Reads every trips row of _cursor and builds its TripRelations: locations by trip_id (ordered by
   * id), the summary by uid, and the trip profile / trip detail of the trip through their DAOs.
   */
  private List<TripRelations> __readTripRelations(final Cursor _cursor) {
    // Column indexes are looked up once per cursor and reused for every row.
    final int[] _indices = __tripColumnIndices(_cursor);
    final List<Trip> _trips = new ArrayList<Trip>(_cursor.getCount());
    final LongSparseArray<ArrayList<Location>> _collectionLocations = new LongSparseArray<ArrayList<Location>>();
    final ArrayMap<String, Summary> _collectionSummary = new ArrayMap<String, Summary>();
    final LongSparseArray<Long> _collectionTripProfileId = new LongSparseArray<Long>();
    final LongSparseArray<Long> _collectionTripDetailId = new LongSparseArray<Long>();
    while (_cursor.moveToNext()) {
      final Trip _trip = __readTrip(_cursor, _indices);
      _trips.add(_trip);
      // A trip with a null id gets no location, profile or detail keys, so it ends up with empty
      // locations and null profile and detail.
      if (_trip.getId() != null) {
        final long _tmpKey = _trip.getId();
        // Two rows with the same id share one list, so both trips receive the same locations.
        if (_collectionLocations.get(_tmpKey) == null) {
          _collectionLocations.put(_tmpKey, new ArrayList<Location>());
        }
        // The null placeholder becomes the child row id once __fetchRelationshipIdsByTripId finds
        // a match; it stays null when there is none.
        _collectionTripProfileId.put(_tmpKey, null);
        _collectionTripDetailId.put(_tmpKey, null);
      }
      if (_trip.getUid() != null) {
        _collectionSummary.put(_trip.getUid(), null);
      }
    }
    // All four fetches complete before any TripRelations is built, so each table is queried once
    // per chunk instead of once per trip.
    __fetchRelationshiplocationsAscomNorvelinSdkClientModelsDatabaseLocation(_collectionLocations);
    __fetchRelationshiptripsSummariesAscomNorvelinSdkClientModelsDatabaseSummary(_collectionSummary);
    __fetchRelationshipIdsByTripId("SELECT `id`,`trip_id` FROM `trips_profiles` WHERE `trip_id` IN (", _collectionTripProfileId);
    __fetchRelationshipIdsByTripId("SELECT `id`,`trip_id` FROM `trips_details` WHERE `trip_id` IN (", _collectionTripDetailId);
    // The cast requires __db to be an SDKDatabase; the DAOs it returns run the nested reads on the
    // same database.
    final SDKDatabase _database = (SDKDatabase) __db;
    final List<TripRelations> _result = new ArrayList<TripRelations>(_trips.size());
    for (Trip _trip : _trips) {
      List<Location> _tmpLocations = null;
      TripProfileRelations _tmpTripProfile = null;
      TripDetailRelations _tmpTripDetail = null;
      if (_trip.getId() != null) {
        final long _tmpKey = _trip.getId();
        _tmpLocations = _collectionLocations.get(_tmpKey);
        // The nested Singles run synchronously on this thread, so inside this transaction.
        final Long _tmpTripProfileId = _collectionTripProfileId.get(_tmpKey);
        if (_tmpTripProfileId != null) {
          try {
            // EmptyResultSetException is a RuntimeException, so blockingGet rethrows it unwrapped,
            // and the catch turns a missing profile into null.
            _tmpTripProfile = _database.tripProfileDao().fetchTripProfile(_tmpTripProfileId).blockingGet();
          } catch (EmptyResultSetException e) {
            _tmpTripProfile = null;
          }
        }
        final Long _tmpTripDetailId = _collectionTripDetailId.get(_tmpKey);
        if (_tmpTripDetailId != null) {
          try {
            // Same as for profiles: a detail id with no loadable detail yields a null detail
            // instead of failing the whole read.
            _tmpTripDetail = _database.tripDetailDao().fetchTripDetailById(_tmpTripDetailId).blockingGet();
          } catch (EmptyResultSetException e) {
            _tmpTripDetail = null;
          }
        }
      }
      // Guarantees a non-null location list, even for trips without an id.
      if (_tmpLocations == null) {
        _tmpLocations = new ArrayList<Location>();
      }
      final Summary _tmpSummary = _trip.getUid() == null ? null : _collectionSummary.get(_trip.getUid());
      // Results keep the cursor's trip order.
      _result.add(new TripRelations(_trip,_tmpLocations,_tmpSummary,_tmpTripProfile,_tmpTripDetail));
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** Appends to each trip id's list the locations rows with that trip_id, ordered by id. */
  private void __fetchRelationshiplocationsAscomNorvelinSdkClientModelsDatabaseLocation(
      final LongSparseArray<ArrayList<Location>> _map) {
    // An empty map means no trip had an id; no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // Fetch in chunks to stay within SQLite's bind parameter limit; the lists are shared, so the
    // inner map fills them in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // For example, with Room's limit of 999, 2500 ids run as chunks of 999, 999 and 502.
      LongSparseArray<ArrayList<Location>> _tmpInnerMap = new LongSparseArray<ArrayList<Location>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The value is the caller's list itself, so the recursive call fills it directly and
        // nothing needs copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiplocationsAscomNorvelinSdkClientModelsDatabaseLocation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Location>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiplocationsAscomNorvelinSdkClientModelsDatabaseLocation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`idLoc`,`latitude`,`longitude`,`bearing`,`speed_kmh`,`date_time`,`trip_id`,`trip_detail_id`,`metadata` FROM `locations` WHERE `trip_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ordering by id keeps each trip's locations in insertion order of their ids.
    _stringBuilder.append(") ORDER BY `id`");
    final String _sql = _stringBuilder.toString();
    // One placeholder is bound per trip id; there are no other arguments.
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
      // If trip_id is missing from the result, the lists are left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trip_id");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      while (_cursor.moveToNext()) {
        // Rows with a NULL trip_id cannot belong to any key and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose trip_id was requested are added; a null list means the key was not asked
        // for.
        final ArrayList<Location> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final long _tmpIdLoc = _cursor.getLong(_cursorIndexOfIdLoc);
          final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final float _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
          final double _tmpSpeedKmh = _cursor.getDouble(_cursorIndexOfSpeedKmh);
          final String _tmpDateTime;
          if (_cursor.isNull(_cursorIndexOfDateTime)) {
            _tmpDateTime = null;
          } else {
            _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
          }
          final long _tmpTripId = _cursor.getLong(_cursorIndexOfTripId);
          final long _tmpTripDetailId = _cursor.getLong(_cursorIndexOfTripDetailId);
          final HashMap<String, Object> _tmpLocMetadata = __mapConverter.stringToMap(_cursor.getString(_cursorIndexOfLocMetadata));
          // Constructor arguments follow the SELECT column order.
          _tmpRelation.add(new Location(_tmpId,_tmpIdLoc,_tmpLatitude,_tmpLongitude,_tmpBearing,_tmpSpeedKmh,_tmpDateTime,_tmpTripId,_tmpTripDetailId,_tmpLocMetadata));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /** Fills each trip uid key with the trips_summaries row whose uid_trip equals it; else null. */
  private void __fetchRelationshiptripsSummariesAscomNorvelinSdkClientModelsDatabaseSummary(
      final ArrayMap<String, Summary> _map) {
    // An empty map means no trip had a uid.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      ArrayMap<String, Summary> _tmpInnerMap = new ArrayMap<String, Summary>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map starts with null values, and the recursive call replaces them with
        // summaries.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptripsSummariesAscomNorvelinSdkClientModelsDatabaseSummary(_tmpInnerMap);
          // Summaries are new objects put into the inner map, so its entries must be copied back
          // into _map, unlike the shared lists used for locations.
          _map.putAll((Map<String, Summary>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Summary>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshiptripsSummariesAscomNorvelinSdkClientModelsDatabaseSummary(_tmpInnerMap);
        _map.putAll((Map<String, Summary>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`safety_score`,`eco_score`,`wear_score`,`start_location_name`,`end_location_name`,`start_time`,`end_time`,`duration`,`distance`,`uid_trip` FROM `trips_summaries` WHERE `uid_trip` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final String _item = _map.keyAt(i);
      // Keys may be null, which then binds NULL; such a key can never match, because IN compares
      // with equality.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid_trip");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSafetyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "safety_score");
      final int _cursorIndexOfEcoScore = CursorUtil.getColumnIndexOrThrow(_cursor, "eco_score");
      final int _cursorIndexOfWearScore = CursorUtil.getColumnIndexOrThrow(_cursor, "wear_score");
      final int _cursorIndexOfStartLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "start_location_name");
      final int _cursorIndexOfEndLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "end_location_name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfUidTrip = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_trip");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // containsKey is used because the values are still null; a get-based check would skip
        // every row.
        if (_map.containsKey(_tmpKey)) {
          // Arguments follow the SELECT column order, from id through uid_trip.
          final Summary _item_1 = new Summary(
              _cursor.getLong(_cursorIndexOfId),
              _cursor.getDouble(_cursorIndexOfSafetyScore),
              _cursor.getDouble(_cursorIndexOfEcoScore),
              _cursor.getDouble(_cursorIndexOfWearScore),
              _cursor.getString(_cursorIndexOfStartLocationName),
              _cursor.getString(_cursorIndexOfEndLocationName),
              _cursor.getString(_cursorIndexOfStartTime),
              _cursor.getString(_cursorIndexOfEndTime),
              _cursor.getDouble(_cursorIndexOfDuration),
              _cursor.getDouble(_cursorIndexOfDistance),
              _cursor.getString(_cursorIndexOfUidTrip));
          // If several summaries share a uid_trip, the last row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each trip id key with the id of the row whose trip_id equals it, for a child table whose
   * full relation is loaded by its own DAO. _sqlPrefix is a constant "SELECT id, trip_id ... IN (".
   */
  private void __fetchRelationshipIdsByTripId(final String _sqlPrefix,
      final LongSparseArray<Long> _map) {
    // An empty map means no trip had an id.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Fetch in chunks to stay within SQLite's bind parameter limit
      LongSparseArray<Long> _tmpInnerMap = new LongSparseArray<Long>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Values start as null, and the recursive call fills them with matched child ids.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipIdsByTripId(_sqlPrefix, _tmpInnerMap);
          // The ids are Long values replaced in the inner map, so they must be copied back into
          // _map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Long>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipIdsByTripId(_sqlPrefix, _tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // _sqlPrefix must select id and trip_id, because both columns are looked up by name below.
    _stringBuilder.append(_sqlPrefix);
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
      // If trip_id is missing from the result, every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trip_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      while (_cursor.moveToNext()) {
        // Rows with a NULL trip_id or NULL id are skipped, so that key keeps its null value.
        if (_cursor.isNull(_itemKeyIndex) || _cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          // If more than one child row has the same trip_id, the last one read wins.
          _map.put(_tmpKey, _cursor.getLong(_cursorIndexOfId));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
