/*
 * Writes location rows through Room. The constructor compiles an insert, a delete and an update
 * adapter and one shared DELETE statement against __db, and bindLocation gives the insert and the
 * update one column order. save, saveAll, delete and update each wrap their single adapter call in
 * a transaction that is begun, marked successful and ended in finally. Metadata is stored as the
 * string MapConverter makes of the map.
 */
package com.norvelin.sdk.client.data.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvelin.sdk.client.data.local.converters.MapConverter;
import com.norvelin.sdk.client.models.database.Location;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the locations table. Writes run in their own transaction inside a
 * deferred Single; deleteAll runs synchronously on the calling thread.
 */
public final class LocationDao_Impl implements LocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  /**
   * Owned by this DAO; turns the metadata map into the string stored in the metadata column.
   */
  private final MapConverter __mapConverter = new MapConverter();

  private final EntityDeletionOrUpdateAdapter<Location> __deletionAdapterOfLocation;

  private final EntityDeletionOrUpdateAdapter<Location> __updateAdapterOfLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // BaseDao.save is IGNORE: a conflicting row is skipped and its insert returns -1.
        return "INSERT OR IGNORE INTO `locations` (`id`,`idLoc`,`latitude`,`longitude`,`bearing`,`speed_kmh`,`date_time`,`trip_id`,`trip_detail_id`,`metadata`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        bindLocation(stmt, value);
      }
    };
    // Deletes by id alone; a null id binds NULL and matches no row.
    this.__deletionAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Writes all ten columns to the row whose id is bound at placeholder 11.
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `locations` SET `id` = ?,`idLoc` = ?,`latitude` = ?,`longitude` = ?,`bearing` = ?,`speed_kmh` = ?,`date_time` = ?,`trip_id` = ?,`trip_detail_id` = ?,`metadata` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        bindLocation(stmt, value);
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    // Compiled once and shared; deleteAll acquires and releases it around each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM locations";
      }
    };
  }

  /** Binds the ten columns in table order, shared by the insert and the update. */
  private void bindLocation(SupportSQLiteStatement stmt, Location value) {
    // Placeholders follow the INSERT column list: id, idLoc, latitude, longitude, bearing,
    // speed_kmh, date_time, trip_id, trip_detail_id, metadata.
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    // These columns are bound directly as numbers; only id, date_time and metadata can bind NULL.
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
    // A null string from the converter binds NULL.
    final String _tmp = __mapConverter.mapToString(value.getLocMetadata());
    if (_tmp == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, _tmp);
    }
  }

  @Override
  public Single<Long> save(final Location obj) {
    // Nothing is written until the Single is subscribed; the insert and its id come from one
    // transaction.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfLocation.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends Location> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One result per element, in input order, all inside one transaction.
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
  public Single<Integer> delete(final Location obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns how many rows the DELETE changed, 0 when no row has the id.
          _total +=__deletionAdapterOfLocation.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final Location obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // 0 when no row has the location's id; a constraint conflict aborts and throws.
          _total +=__updateAdapterOfLocation.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /** Synchronous: the rows are gone when this returns. */
  @Override
  public void deleteAll() {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, since deleteAll returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
