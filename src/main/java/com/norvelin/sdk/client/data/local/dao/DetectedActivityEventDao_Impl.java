/*
 * Stores and reads detected activity events through Room. The constructor compiles one insert, one
 * delete and one update adapter, plus three shared delete statements, against __db, and the public
 * methods use them. Every write is wrapped in Single.fromCallable, so nothing touches the database
 * until the Single is subscribed. Each call then begins a transaction, marks it successful after
 * the statement, and ends it in finally. Inserts and updates bind through __bindColumns, so both
 * keep the same column order, and the two fetches map rows back through __readAll.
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

import com.norvelin.sdk.client.data.local.converters.ListConverter;
import com.norvelin.sdk.client.models.database.DetectedActivityEvent;
import com.norvelin.sdk.client.models.database.Location;
import com.norvelin.sdk.client.models.database.MetadataTypeConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Room DAO implementation for the detectedActivityEvent table. motion is stored as JSON through
 * ListConverter and metadata through MetadataTypeConverter; index and locations are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DetectedActivityEventDao_Impl implements DetectedActivityEventDao {
  // The database whose transactions every method opens and against which every statement is
  // compiled.
  private final RoomDatabase __db;

  // Reusable compiled INSERT whose binding is delegated to __bindColumns.
  private final EntityInsertionAdapter<DetectedActivityEvent> __insertionAdapterOfDetectedActivityEvent;

  // Plain instances owned by this DAO, used both when binding and when reading rows.
  private final ListConverter __listConverter = new ListConverter();

  private final MetadataTypeConverter __metadataTypeConverter = new MetadataTypeConverter();

  // Deletes by id only; the other columns of the passed event play no part.
  private final EntityDeletionOrUpdateAdapter<DetectedActivityEvent> __deletionAdapterOfDetectedActivityEvent;

  // Writes all nine columns to the row matching the event's id.
  private final EntityDeletionOrUpdateAdapter<DetectedActivityEvent> __updateAdapterOfDetectedActivityEvent;

  // Shared statements are compiled once, handed out by acquire and taken back by release; each
  // caller releases what it acquires.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventByState;

  public DetectedActivityEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetectedActivityEvent = new EntityInsertionAdapter<DetectedActivityEvent>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a conflicting row is skipped and insertAndReturnId gives -1.
        return "INSERT OR IGNORE INTO `detectedActivityEvent` (`id`,`motion`,`transition`,`latitude`,`metadata`,`longitude`,`timestamp`,`confidence`,`state`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetectedActivityEvent value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfDetectedActivityEvent = new EntityDeletionOrUpdateAdapter<DetectedActivityEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `detectedActivityEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetectedActivityEvent value) {
        // A null id binds NULL, and id = NULL matches no row in SQL, so deleting an unsaved event
        // removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDetectedActivityEvent = new EntityDeletionOrUpdateAdapter<DetectedActivityEvent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation aborts the statement and the error surfaces from
        // update.
        return "UPDATE OR ABORT `detectedActivityEvent` SET `id` = ?,`motion` = ?,`transition` = ?,`latitude` = ?,`metadata` = ?,`longitude` = ?,`timestamp` = ?,`confidence` = ?,`state` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetectedActivityEvent value) {
        // Placeholders 1 to 9 are the SET values; the 10th, bound below, is the WHERE id, the same
        // id that column 1 sets.
        __bindColumns(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    // Removes every row; used by deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM detectedActivityEvent";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM detectedActivityEvent WHERE id = ?";
      }
    };
    // Takes one bound argument, the state.
    this.__preparedStmtOfDeleteEventByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM detectedActivityEvent WHERE state = ?";
      }
    };
  }

  /** Binds the nine table columns at indexes 1 to 9, shared by the insert and the update. */
  private void __bindColumns(SupportSQLiteStatement stmt, DetectedActivityEvent value) {
    // Placeholder numbers follow the INSERT column list: id, motion, transition, latitude,
    // metadata, longitude, timestamp, confidence, state.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    // getMotion() is already a java.util.List<Object>, so no copy is needed for the converter.
    stmt.bindString(2, __listConverter.listToString(value.getMotion()));
    // Nullable fields bind NULL rather than a default, so a missing value reads back as null in
    // __readAll.
    if (value.getTransition() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTransition());
    }
    if (value.getLatitude() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindDouble(4, value.getLatitude());
    }
    // Metadata goes through the converter first; a null JSON string binds NULL.
    final String _tmpMetadata = __metadataTypeConverter.mapToString(value.getActivityMetaData());
    if (_tmpMetadata == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmpMetadata);
    }
    if (value.getLongitude() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindDouble(6, value.getLongitude());
    }
    if (value.getTimestamp() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getTimestamp());
    }
    if (value.getConfidence() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getConfidence());
    }
    // state is a plain int and is always bound.
    stmt.bindLong(9, value.getState());
  }

  @Override
  public Single<Long> save(final DetectedActivityEvent obj) {
    // The callable runs on each subscription, on the subscribing thread unless subscribeOn moves
    // it; calling save alone writes nothing.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDetectedActivityEvent.insertAndReturnId(obj);
          // Marking success before endTransaction commits the insert; if insertAndReturnId throws,
          // this line is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends DetectedActivityEvent> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // All elements go in one transaction, so a failure on any of them rolls back the whole
        // list.
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each element ignored on conflict.
          List<Long> _result = __insertionAdapterOfDetectedActivityEvent.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final DetectedActivityEvent obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the number of rows the DELETE changed, 0 when no row has the event's
          // id.
          _total +=__deletionAdapterOfDetectedActivityEvent.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final DetectedActivityEvent obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // 0 when no row has the event's id; a constraint conflict throws instead.
          _total +=__updateAdapterOfDetectedActivityEvent.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the statement
        // returns to the shared pool even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The count of removed rows, 0 on an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteById(final long id) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Bound inside call, so each subscription binds the id on the statement it acquired.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteEventByState(final int state) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventByState.acquire();
        int _argIndex = 1;
        // Every row with this state is removed; the count may be any number, including 0.
        _stmt.bindLong(_argIndex, state);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEventByState.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<DetectedActivityEvent>> fetchAll() {
    final String _sql = "SELECT * FROM detectedActivityEvent ORDER BY timestamp";
    // The query object is taken from Room's pool here, when fetchAll is called, not at
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable per subscription; __readAll always returns a list, so
    // an empty table emits an empty list.
    return RxRoom.createSingle(new Callable<List<DetectedActivityEvent>>() {
      @Override
      public List<DetectedActivityEvent> call() throws Exception {
        return __readAll(_statement);
      }

      // The pooled query goes back only when this callable is garbage collected, so the same query
      // serves every subscription of the returned Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DetectedActivityEvent>> fetchEventByState(final int state) {
    // There is no ORDER BY, so unlike fetchAll the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM detectedActivityEvent WHERE state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // state is bound once, when fetchEventByState is called; resubscribing reruns the query with
    // the same value.
    _statement.bindLong(_argIndex, state);
    return RxRoom.createSingle(new Callable<List<DetectedActivityEvent>>() {
      @Override
      public List<DetectedActivityEvent> call() throws Exception {
        return __readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the query and maps every row; an empty result is an empty list, not an error. The
   * unstored fields get their defaults: a fresh AtomicLong(0) index and an empty locations list.
   */
  private List<DetectedActivityEvent> __readAll(RoomSQLiteQuery _statement) {
    // The cursor from this query is closed in finally whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMotion = CursorUtil.getColumnIndexOrThrow(_cursor, "motion");
      final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfActivityMetaData = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // Sized from the row count, so the list does not grow while it fills.
      final List<DetectedActivityEvent> _result = new ArrayList<DetectedActivityEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Nullable columns are read through isNull so SQL NULL becomes Java null instead of 0 or
        // 0.0.
        final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
        // motion is read with getString and passed straight to the converter.
        final List<Object> _tmpMotion = __listConverter.stringToList(_cursor.getString(_cursorIndexOfMotion));
        final String _tmpTransition = _cursor.isNull(_cursorIndexOfTransition) ? null : _cursor.getString(_cursorIndexOfTransition);
        final Double _tmpLatitude = _cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getDouble(_cursorIndexOfLatitude);
        final String _tmpMetadataJson = _cursor.isNull(_cursorIndexOfActivityMetaData) ? null : _cursor.getString(_cursorIndexOfActivityMetaData);
        // The metadata JSON, possibly null, is turned back into a HashMap by the converter.
        final HashMap<String, Object> _tmpActivityMetaData = __metadataTypeConverter.stringToMap(_tmpMetadataJson);
        final Double _tmpLongitude = _cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getDouble(_cursorIndexOfLongitude);
        final Long _tmpTimestamp = _cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpConfidence = _cursor.isNull(_cursorIndexOfConfidence) ? null : _cursor.getString(_cursorIndexOfConfidence);
        final int _tmpState = _cursor.getInt(_cursorIndexOfState);
        // Arguments follow the constructor order: id, index, motion, transition, latitude,
        // metadata, longitude, timestamp, locations, confidence, state.
        final DetectedActivityEvent _item = new DetectedActivityEvent(_tmpId,new AtomicLong(0),_tmpMotion,_tmpTransition,_tmpLatitude,_tmpActivityMetaData,_tmpLongitude,_tmpTimestamp,new LinkedList<Location>(),_tmpConfidence,_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The converters are created directly by this class, so none has to be provided to the builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
