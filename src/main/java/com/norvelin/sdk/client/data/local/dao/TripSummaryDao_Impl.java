/*
 * Stores trip summary rows in trips_summaries and reads back the start and end times of the
 * earliest and latest trips. Each write method returns a Single whose callable opens a
 * transaction, runs one adapter statement, marks the transaction successful and ends it in
 * finally, so nothing touches the database until subscription and a thrown exception rolls the
 * work back. Insert and update share bindSummary for the first eleven parameters, and update binds
 * the key again as its WHERE argument. Both date reads pass their SQL to fetchSummaryDates, which
 * maps the first row's aliased columns into SummaryDates and fails when the table is empty.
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

import com.norvelin.sdk.client.models.customs.SummaryDates;
import com.norvelin.sdk.client.models.database.Summary;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for trips_summaries, plus the first/last trip dates read from it.
 */
public final class TripSummaryDao_Impl implements TripSummaryDao {
  /**
   * Shared by the three adapters and the date queries; every transaction below begins and ends on
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Summary> __insertionAdapterOfSummary;

  private final EntityDeletionOrUpdateAdapter<Summary> __deletionAdapterOfSummary;

  private final EntityDeletionOrUpdateAdapter<Summary> __updateAdapterOfSummary;

  public TripSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Under INSERT OR IGNORE a row whose key or unique columns clash is skipped instead of
    // failing, and the insert then reports -1 as its id.
    this.__insertionAdapterOfSummary = new EntityInsertionAdapter<Summary>(__db) {
      @Override
      public String createQuery() {
        // Summary.id is a non-null long, so 0 means "not saved yet": nullif lets SQLite assign it.
        return "INSERT OR IGNORE INTO `trips_summaries` (`id`,`safety_score`,`eco_score`,`wear_score`,`start_location_name`,`end_location_name`,`start_time`,`end_time`,`duration`,`distance`,`uid_trip`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Summary value) {
        bindSummary(stmt, value);
      }
    };
    // Binds only the key, so handle returns the number of rows removed: 1 for a stored id, 0 when
    // no row has it.
    this.__deletionAdapterOfSummary = new EntityDeletionOrUpdateAdapter<Summary>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `trips_summaries` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Summary value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful in update
    // and so rolls the change back.
    this.__updateAdapterOfSummary = new EntityDeletionOrUpdateAdapter<Summary>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `trips_summaries` SET `id` = ?,`safety_score` = ?,`eco_score` = ?,`wear_score` = ?,`start_location_name` = ?,`end_location_name` = ?,`start_time` = ?,`end_time` = ?,`duration` = ?,`distance` = ?,`uid_trip` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Summary value) {
        bindSummary(stmt, value);
        // Parameter 12 is the WHERE key; parameter 1 sets id to the same value, so the row keeps
        // its key.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  /** Binds the eleven columns in table order, shared by the insert and the update. */
  private static void bindSummary(SupportSQLiteStatement stmt, Summary value) {
    // On insert a 0 here becomes NULL through nullif, so a new summary with id 0 gets a fresh id
    // from SQLite.
    stmt.bindLong(1, value.getId());
    stmt.bindDouble(2, value.getSafetyScore());
    stmt.bindDouble(3, value.getEcoScore());
    stmt.bindDouble(4, value.getWearScore());
    stmt.bindString(5, value.getStartLocationName());
    stmt.bindString(6, value.getEndLocationName());
    stmt.bindString(7, value.getStartTime());
    stmt.bindString(8, value.getEndTime());
    stmt.bindDouble(9, value.getDuration());
    stmt.bindDouble(10, value.getDistance());
    stmt.bindString(11, value.getUidTrip());
  }

  @Override
  public Single<Long> save(final Summary obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs on the subscriber's thread inside its own transaction, which commits
        // only after insertAndReturnId returns.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfSummary.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends Summary> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element, in list order, with -1 for each ignored row; all elements
          // share one transaction, so an exception leaves none of them stored.
          List<Long> _result = __insertionAdapterOfSummary.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final Summary obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle reports affected rows for the single entity, so the total is 0 or 1.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfSummary.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final Summary obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfSummary.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<SummaryDates> fetchFirstTrip() {
    // start_time is stored as text, so ASC LIMIT 1 picks the smallest string, which is the
    // earliest trip only when the stored format sorts chronologically.
    return fetchSummaryDates("SELECT start_time AS tripStartDateTime, end_time AS tripEndDateTime FROM trips_summaries ORDER BY start_time ASC LIMIT 1");
  }

  @Override
  public Single<SummaryDates> fetchLastTrip() {
    // Same query with DESC, giving the row with the largest start_time.
    return fetchSummaryDates("SELECT start_time AS tripStartDateTime, end_time AS tripEndDateTime FROM trips_summaries ORDER BY start_time DESC LIMIT 1");
  }

  /** Reads the single SummaryDates row of _sql; EmptyResultSetException when there is none. */
  private Single<SummaryDates> fetchSummaryDates(final String _sql) {
    // No arguments are bound; the statement is acquired once per returned Single and reused by
    // every subscription until the finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable on subscription and delivers any thrown exception as the
    // Single's error.
    return RxRoom.createSingle(new Callable<SummaryDates>() {
      @Override
      public SummaryDates call() throws Exception {
        // The cursor is not copied into memory and has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by the aliases from the AS clauses, so renaming an alias in the SQL
          // without changing these lookups throws here before any row is read.
          final int _cursorIndexOfTripStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tripStartDateTime");
          final int _cursorIndexOfTripEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tripEndDateTime");
          final SummaryDates _result;
          if(_cursor.moveToFirst()) {
            final String _tmpTripStartDateTime;
            // A NULL start_time reaches SummaryDates as null rather than through getString.
            if (_cursor.isNull(_cursorIndexOfTripStartDateTime)) {
              _tmpTripStartDateTime = null;
            } else {
              _tmpTripStartDateTime = _cursor.getString(_cursorIndexOfTripStartDateTime);
            }
            final String _tmpTripEndDateTime;
            if (_cursor.isNull(_cursorIndexOfTripEndDateTime)) {
              _tmpTripEndDateTime = null;
            } else {
              _tmpTripEndDateTime = _cursor.getString(_cursorIndexOfTripEndDateTime);
            }
            _result = new SummaryDates(_tmpTripStartDateTime,_tmpTripEndDateTime);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty table becomes an EmptyResultSetException error
          // carrying the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on both the success and the exception path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the callable is garbage collected, since the same
        // statement serves every subscription.
        _statement.release();
      }
    });
  }

  /**
   * The entity's columns need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
