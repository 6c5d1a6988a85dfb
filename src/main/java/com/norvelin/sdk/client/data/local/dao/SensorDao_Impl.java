/*
 * Stores, updates, deletes and lists sensor readings (x, y, z, timestamp and type) in the
 * acceleration table. The constructor prepares an insert, a delete and an update adapter plus two
 * shared delete statements on the given database. __bindColumns fills the same six columns for
 * insert and update, so their column order cannot drift apart. Every method returns a Single whose
 * SQL runs only on subscription. Each write runs in a transaction that commits only if the
 * statement finishes without throwing, and fetchAll returns the readings ordered by timestamp.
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

import com.norvelin.sdk.client.models.database.SensorData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for sensor readings, stored in the acceleration table. The type column
 * holds the SensorType enum name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SensorDao_Impl implements SensorDao {
  // Every adapter, shared statement and transaction in this class runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SensorData> __insertionAdapterOfSensorData;

  private final EntityDeletionOrUpdateAdapter<SensorData> __deletionAdapterOfSensorData;

  // Binds all six columns plus the id a second time for the WHERE clause, so a reading's id is
  // never changed by update.
  private final EntityDeletionOrUpdateAdapter<SensorData> __updateAdapterOfSensorData;

  // Compiled once and lent out per call through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SensorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSensorData = new EntityInsertionAdapter<SensorData>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a conflicting row is skipped and insertAndReturnId gives -1.
        return "INSERT OR IGNORE INTO `acceleration` (`id`,`x`,`y`,`z`,`timestamp`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorData value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfSensorData = new EntityDeletionOrUpdateAdapter<SensorData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `acceleration` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorData value) {
        // A null id binds NULL, and `id = NULL` matches nothing, so handle returns 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSensorData = new EntityDeletionOrUpdateAdapter<SensorData>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws, the Single errors and the transaction rolls
        // back.
        return "UPDATE OR ABORT `acceleration` SET `id` = ?,`x` = ?,`y` = ?,`z` = ?,`timestamp` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SensorData value) {
        __bindColumns(stmt, value);
        // Index 7 is the WHERE id, taken from the same object as the SET id at index 1.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM acceleration WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM acceleration";
      }
    };
  }

  /** Binds the six table columns at indexes 1 to 6, shared by the insert and the update. */
  private void __bindColumns(SupportSQLiteStatement stmt, SensorData value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getX() == null) {
      stmt.bindNull(2);
    } else {
      // Each coordinate is widened to double for binding. fetchAll reads it back with getFloat.
      stmt.bindDouble(2, value.getX());
    }
    if (value.getY() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindDouble(3, value.getY());
    }
    if (value.getZ() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindDouble(4, value.getZ());
    }
    if (value.getTimestamp() == null) {
      stmt.bindNull(5);
    } else {
      // A null timestamp is stored as NULL, which SQLite's ascending ORDER BY puts before all
      // other values in fetchAll.
      stmt.bindLong(5, value.getTimestamp());
    }
    if (value.getType() == null) {
      stmt.bindNull(6);
    } else {
      // The constant's name() is stored, so renaming a SensorType constant leaves older rows that
      // fetchAll cannot turn back into an enum.
      stmt.bindString(6, value.getType().name());
    }
  }

  @Override
  public Single<Long> save(final SensorData obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the new rowid, or -1 if the row was ignored.
          long _result = __insertionAdapterOfSensorData.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends SensorData> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each element ignored on conflict.
          List<Long> _result = __insertionAdapterOfSensorData.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final SensorData obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle reports 1 when a row with that id was removed, 0 otherwise.
          _total +=__deletionAdapterOfSensorData.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final SensorData obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle reports 1 when the id matched a row, 0 otherwise.
          _total +=__updateAdapterOfSensorData.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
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
        // The query has a single placeholder, so the id binds at index 1.
        int _argIndex = 1;
        // The argument is bound before the transaction starts. The statement is released in
        // finally, so a failed delete does not keep it.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Rows removed: 1 for an existing id, 0 when the id is absent.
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
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Count of rows removed, 0 for an already empty table.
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
  public Single<List<SensorData>> fetchAll() {
    // The read runs outside any transaction, unlike the writes in this class.
    final String _sql = "SELECT * FROM acceleration ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SensorData>>() {
      @Override
      public List<SensorData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfZ = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<SensorData> _result = new ArrayList<SensorData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Each nullable column is checked with isNull first, since getInt, getFloat and
            // getLong return 0 for NULL and would hide a missing value.
            final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            final Float _tmpX = _cursor.isNull(_cursorIndexOfX) ? null : _cursor.getFloat(_cursorIndexOfX);
            final Float _tmpY = _cursor.isNull(_cursorIndexOfY) ? null : _cursor.getFloat(_cursorIndexOfY);
            final Float _tmpZ = _cursor.isNull(_cursorIndexOfZ) ? null : _cursor.getFloat(_cursorIndexOfZ);
            final Long _tmpTimestamp = _cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getLong(_cursorIndexOfTimestamp);
            // type is TEXT NOT NULL; valueOf throws IllegalArgumentException for an unknown name.
            final SensorData.SensorType _tmpType = SensorData.SensorType.valueOf(_cursor.getString(_cursorIndexOfType));
            // Arguments follow the constructor order: id, x, y, z, timestamp, type.
            _result.add(new SensorData(_tmpId,_tmpX,_tmpY,_tmpZ,_tmpTimestamp,_tmpType));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this Callable is garbage-collected, so the Single
        // can be subscribed repeatedly.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: the enum is stored by name.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
