/*
 * Keeps a single record of sync settings (URLs, API key, two flags, app version and a metadata
 * map) and reads it back. The constructor builds the insert, delete and update adapters and a
 * statement that empties the table, all on one database. __bindColumns writes the same nine
 * columns for insert and update. Every method returns a Single that does nothing until subscribed,
 * writes run in a transaction, and getSync reads at most one row.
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

import com.norvelin.sdk.client.data.local.converters.MapConverter;
import com.norvelin.sdk.client.models.Sync;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the sync settings table. customMetadata is stored as JSON through
 * MapConverter, booleans as 0/1; origin and credentials are not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl implements SyncDao {
  // Every adapter, shared statement and read in this class runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sync> __insertionAdapterOfSync;

  // One instance serves both directions: __bindColumns turns the map into text and getSync parses
  // it back.
  private final MapConverter __mapConverter = new MapConverter();

  private final EntityDeletionOrUpdateAdapter<Sync> __deletionAdapterOfSync;

  private final EntityDeletionOrUpdateAdapter<Sync> __updateAdapterOfSync;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSync;

  public SyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter bound to a single database instance, so a DAO must not be shared across databases.
    this.__insertionAdapterOfSync = new EntityInsertionAdapter<Sync>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a conflicting row is skipped and insertAndReturnId gives -1.
        return "INSERT OR IGNORE INTO `sync` (`id`,`url`,`activity_url`,`api_key`,`custom_settings`,`metadata`,`base_url`,`version`,`activity_transition`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sync value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfSync = new EntityDeletionOrUpdateAdapter<Sync>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `sync` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sync value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // Delete matches by id only. A null id binds NULL, matches nothing, and handle returns
          // 0.
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSync = new EntityDeletionOrUpdateAdapter<Sync>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws, the Single errors and nothing is committed.
        return "UPDATE OR ABORT `sync` SET `id` = ?,`url` = ?,`activity_url` = ?,`api_key` = ?,`custom_settings` = ?,`metadata` = ?,`base_url` = ?,`version` = ?,`activity_transition` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sync value) {
        __bindColumns(stmt, value);
        // Index 10 feeds the WHERE clause from the same id as index 1, so update never moves a row
        // to a new id.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    // There is no WHERE clause: this statement removes every sync row.
    this.__preparedStmtOfDeleteSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sync";
      }
    };
  }

  /** Binds the nine table columns at indexes 1 to 9, shared by the insert and the update. */
  private void __bindColumns(SupportSQLiteStatement stmt, Sync value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUrl());
    }
    if (value.getActivityUrl() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getActivityUrl());
    }
    if (value.getApiKey() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getApiKey());
    }
    // The boolean is stored as 1 or 0. getSync treats any nonzero value as true.
    stmt.bindLong(5, value.getCustomSettings() ? 1 : 0);
    // mapToString never returns null (a null map becomes ""), matching metadata TEXT NOT NULL.
    stmt.bindString(6, __mapConverter.mapToString(value.getCustomMetadata()));
    if (value.getBaseUrl() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getBaseUrl());
    }
    if (value.getAppVersion() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getAppVersion());
    }
    // Same 1/0 encoding as custom_settings at index 5.
    stmt.bindLong(9, value.getActivityTransition() ? 1 : 0);
  }

  @Override
  public Single<Long> save(final Sync obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the rowid, or -1 when an existing row with that id made the insert be skipped.
          long _result = __insertionAdapterOfSync.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends Sync> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 for each element ignored on conflict.
          List<Long> _result = __insertionAdapterOfSync.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final Sync obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle reports 1 when the id matched, 0 otherwise.
          _total +=__deletionAdapterOfSync.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final Sync obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle reports 1 when the id matched a row, 0 otherwise.
          _total +=__updateAdapterOfSync.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteSync() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSync.acquire();
        __db.beginTransaction();
        try {
          // Number of rows removed, 0 when the table was already empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSync.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<Sync>> getSync() {
    // Without ORDER BY, when several rows exist the query does not fix which one comes back. The
    // list holds at most one element.
    final String _sql = "SELECT * FROM sync LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Sync>>() {
      @Override
      public List<Sync> call() throws Exception {
        // This read runs outside a transaction, unlike every write in this class.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfActivityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_url");
          final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "api_key");
          final int _cursorIndexOfCustomSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_settings");
          final int _cursorIndexOfCustomMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfActivityTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_transition");
          // Zero rows give an empty list, not an error.
          final List<Sync> _result = new ArrayList<Sync>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Text and id columns check isNull first, because getLong would turn NULL into 0.
            final Long _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final String _tmpActivityUrl = _cursor.isNull(_cursorIndexOfActivityUrl) ? null : _cursor.getString(_cursorIndexOfActivityUrl);
            final String _tmpApiKey = _cursor.isNull(_cursorIndexOfApiKey) ? null : _cursor.getString(_cursorIndexOfApiKey);
            // Booleans need no null check: any nonzero integer reads as true, and 0 or NULL as
            // false.
            final boolean _tmpCustomSettings = _cursor.getInt(_cursorIndexOfCustomSettings) != 0;
            // No isNull check here: every insert and update writes this column through
            // mapToString.
            final HashMap<String, Object> _tmpCustomMetadata = __mapConverter.stringToMap(_cursor.getString(_cursorIndexOfCustomMetadata));
            final String _tmpBaseUrl = _cursor.isNull(_cursorIndexOfBaseUrl) ? null : _cursor.getString(_cursorIndexOfBaseUrl);
            final String _tmpAppVersion = _cursor.isNull(_cursorIndexOfAppVersion) ? null : _cursor.getString(_cursorIndexOfAppVersion);
            final boolean _tmpActivityTransition = _cursor.getInt(_cursorIndexOfActivityTransition) != 0;
            // origin and credentials are not columns of sync and come back null.
            _result.add(new Sync(_tmpId,null,null,_tmpUrl,_tmpActivityUrl,_tmpApiKey,_tmpCustomSettings,_tmpCustomMetadata,_tmpBaseUrl,_tmpAppVersion,_tmpActivityTransition));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage-collected, so the Single
        // stays reusable until then.
        _statement.release();
      }
    });
  }

  /**
   * MapConverter is created directly by this class, so none has to be provided to the builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
