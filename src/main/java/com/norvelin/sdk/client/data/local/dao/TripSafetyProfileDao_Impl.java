/*
 * Stores and reads trip safety profiles and their per-factor counts in a Room-managed SQLite
 * database, and exposes every operation as an RxJava Single that does nothing until it is
 * subscribed. Four statement adapters are built once in the constructor; each holds its SQL and
 * the binding of entity fields to placeholders. The save, saveAll, update and delete methods each
 * run one adapter inside a transaction of their own. The fetch method reads the profile rows for
 * one trip profile and collects their ids. It then loads the matching factor-count rows through
 * the private relationship helper, which batches its IN query, and builds a relations object from
 * the first profile row.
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
import com.norvelin.sdk.client.models.database.TripSafetyProfile;
import com.norvelin.sdk.client.models.relations.TripSafetyProfileRelations;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO whose methods override the abstract ones of TripSafetyProfileDao; the constructor
 * must receive the same RoomDatabase that every method later uses for its transactions.
 */
@SuppressWarnings("unchecked")
public final class TripSafetyProfileDao_Impl extends TripSafetyProfileDao {
  /**
   * Shared by all four adapters and used for every beginTransaction and endTransaction pair below.
   */
  private final RoomDatabase __db;

  /**
   * Writes one contributory-factor row; among the shown methods only _save uses it.
   */
  private final EntityInsertionAdapter<ContributoryFactorCount> __insertionAdapterOfContributoryFactorCount;

  /**
   * Shared by save and saveAll, so both follow the same INSERT OR REPLACE conflict rule.
   */
  private final EntityInsertionAdapter<TripSafetyProfile> __insertionAdapterOfTripSafetyProfile;

  /**
   * Deletes by primary key alone; every other field of the passed profile is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<TripSafetyProfile> __deletionAdapterOfTripSafetyProfile;

  /**
   * Rewrites all three columns of the row whose id matches the id of the passed profile.
   */
  private final EntityDeletionOrUpdateAdapter<TripSafetyProfile> __updateAdapterOfTripSafetyProfile;

  public TripSafetyProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContributoryFactorCount = new EntityInsertionAdapter<ContributoryFactorCount>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes on the primary key or a unique constraint is
        // removed and the new row is written in its place, so saving a count with an existing id
        // overwrites it instead of failing. The 23 placeholders line up one-to-one with the column
        // list and with bind indices 1 to 23.
        return "INSERT OR REPLACE INTO `contributory_factors_count` (`id`,`fatigue`,`swerved`,`road_layout`,`dazzling_sun`,`slippery_road`,`sudden_braking`,`loss_of_control`,`aggressive_driving`,`junction_overshoot`,`travelling_too_fast`,`exceeding_speed_limit`,`poor_turn_or_manoeuvre`,`rain_sleet_snow_or_fog`,`illegal_turn_or_direction`,`disobeyed_give_way_or_stop`,`disobeyed_double_white_lines`,`disobeyed_pedestrian_crossing`,`driver_careless_or_in_a_hurry`,`driver_failed_to_look_properly`,`poor_or_defective_road_surface`,`animal_or_object_in_carriageway`,`safety_profile_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContributoryFactorCount value) {
        // A null id is bound as SQL NULL instead of being unboxed into bindLong, which would throw
        // a NullPointerException; a non-null id makes the insert target that exact key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Factor values are bound as doubles in column-list order. Swapping two of these lines
        // would still compile but would store values under the wrong columns.
        stmt.bindDouble(2, value.getFatigue());
        stmt.bindDouble(3, value.getSwerved());
        stmt.bindDouble(4, value.getRoadLayout());
        stmt.bindDouble(5, value.getDazzlingSun());
        stmt.bindDouble(6, value.getSlipperyRoad());
        stmt.bindDouble(7, value.getSuddenBraking());
        stmt.bindDouble(8, value.getLossOfControl());
        stmt.bindDouble(9, value.getAggresiveDriving());
        stmt.bindDouble(10, value.getJunctionOvershoot());
        stmt.bindDouble(11, value.getTravellingTooFast());
        stmt.bindDouble(12, value.getExceedingSpeedLimit());
        stmt.bindDouble(13, value.getPoorTurnOrManoeuvre());
        stmt.bindDouble(14, value.getRainSleetSnowOrFog());
        stmt.bindDouble(15, value.getIllegalTurnOrDirection());
        stmt.bindDouble(16, value.getDisobeyedGiveWayOrStop());
        stmt.bindDouble(17, value.getDisobeyedDoubleWhiteLines());
        stmt.bindDouble(18, value.getDisobeyedPedestrianCrossing());
        stmt.bindDouble(19, value.getDriverCarelessOrInAHurry());
        stmt.bindDouble(20, value.getDriverFailedToLookProperly());
        stmt.bindDouble(21, value.getPoorOrDefectiveRoadSurface());
        stmt.bindDouble(22, value.getAnimalOrObjectInCarriageway());
        // Links this count to a safety profile; the relationship helper matches on this column,
        // not on id.
        stmt.bindLong(23, value.getSafetyProfileId());
      }
    };
    this.__insertionAdapterOfTripSafetyProfile = new EntityInsertionAdapter<TripSafetyProfile>(__db) {
      @Override
      public String createQuery() {
        // Same conflict rule as the factor-count insert: a profile saved with an existing id
        // replaces that row.
        return "INSERT OR REPLACE INTO `trips_safety_profiles` (`id`,`trip_profile_id`,`safety_score`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripSafetyProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTripProfileId());
        stmt.bindDouble(3, value.getSafetyScore());
      }
    };
    this.__deletionAdapterOfTripSafetyProfile = new EntityDeletionOrUpdateAdapter<TripSafetyProfile>(__db) {
      @Override
      public String createQuery() {
        // With a null id the WHERE clause compares against NULL, which is never true, so nothing
        // is deleted and handle reports 0.
        return "DELETE FROM `trips_safety_profiles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripSafetyProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTripSafetyProfile = new EntityDeletionOrUpdateAdapter<TripSafetyProfile>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: index 1 sets it and index 4 selects the row, so the row is found
        // by the same id that it keeps. UPDATE OR REPLACE lets the write remove another row that
        // would otherwise break a uniqueness constraint.
        return "UPDATE OR REPLACE `trips_safety_profiles` SET `id` = ?,`trip_profile_id` = ?,`safety_score` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TripSafetyProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getTripProfileId());
        stmt.bindDouble(3, value.getSafetyScore());
        // With a null id, WHERE id = NULL matches no row and the update count is 0.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public Single<Long> _save(final ContributoryFactorCount obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction commits only if setTransactionSuccessful is reached. If the insert
        // throws, endTransaction in finally rolls it back and the Single emits the error.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfContributoryFactorCount.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> save(final TripSafetyProfile obj) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfTripSafetyProfile.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> saveAll(final List<? extends TripSafetyProfile> obj) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfTripSafetyProfile.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final TripSafetyProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfTripSafetyProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final TripSafetyProfile obj) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfTripSafetyProfile.handle(obj);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<TripSafetyProfileRelations> fetchTripSafetyProfile(final long tripProfileId) {
    final String _sql = "SELECT * FROM trips_safety_profiles tsp WHERE tsp.trip_profile_id == ?";
    // The statement is acquired and bound once, outside the callable, so every subscription
    // re-runs the same bound query; it goes back to Room's pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tripProfileId);
    return RxRoom.createSingle(new Callable<TripSafetyProfileRelations>() {
      @Override
      public TripSafetyProfileRelations call() throws Exception {
        // One transaction covers both the profile read and the child lookup, so both read the same
        // data. It is marked successful only after a result exists, so the empty case rolls back.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTripProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "trip_profile_id");
            final int _cursorIndexOfSafetyScore = CursorUtil.getColumnIndexOrThrow(_cursor, "safety_score");
            // Both maps get the same keys and go through the same helper, so each ends up holding
            // the same factor-count records; the result receives one record from each.
            final LongSparseArray<ContributoryFactorCount> _collectionContributoryFactorsCount = new LongSparseArray<ContributoryFactorCount>();
            final LongSparseArray<ContributoryFactorCount> _collectionContributoryFactorsCount_1 = new LongSparseArray<ContributoryFactorCount>();
            // First pass over the cursor: each non-null profile id becomes a key with a null value
            // for the helper to fill. Two rows with the same id add only one key.
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _key = _cursor.getLong(_cursorIndexOfId);
                _collectionContributoryFactorsCount.put(_key, null);
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _key_1 = _cursor.getLong(_cursorIndexOfId);
                _collectionContributoryFactorsCount_1.put(_key_1, null);
              }
            }
            // Rewinds the cursor to before the first row after the key pass; moveToFirst below
            // then reads row 0.
            _cursor.moveToPosition(-1);
            // Runs the child query for the collected keys. Afterwards each key maps to a
            // ContributoryFactorCount, or stays null if no child row matched.
            __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(_collectionContributoryFactorsCount);
            __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(_collectionContributoryFactorsCount_1);
            final TripSafetyProfileRelations _result;
            // Only the first row becomes the result; if the cursor is empty, _result stays null
            // and the exception below is thrown.
            if(_cursor.moveToFirst()) {
              final TripSafetyProfile _tmpTripSafetyProfile;
              // The profile is left null only when id, trip_profile_id and safety_score are all
              // NULL; if only id is NULL, a profile with a null id is still built.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTripProfileId) && _cursor.isNull(_cursorIndexOfSafetyScore))) {
                _tmpTripSafetyProfile = new TripSafetyProfile();
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _tmpTripSafetyProfile.setId(_tmpId);
                final long _tmpTripProfileId;
                _tmpTripProfileId = _cursor.getLong(_cursorIndexOfTripProfileId);
                _tmpTripSafetyProfile.setTripProfileId(_tmpTripProfileId);
                final double _tmpSafetyScore;
                _tmpSafetyScore = _cursor.getDouble(_cursorIndexOfSafetyScore);
                _tmpTripSafetyProfile.setSafetyScore(_tmpSafetyScore);
              }  else  {
                _tmpTripSafetyProfile = null;
              }
              final ContributoryFactorCount _tmpCollectionContributoryFactors;
              // A row with a NULL id has no key in the maps. Checking isNull first avoids reading
              // it as 0 and looking up key 0.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                _tmpCollectionContributoryFactors = _collectionContributoryFactorsCount.get(_tmpKey);
              }  else  {
                _tmpCollectionContributoryFactors = null;
              }
              final ContributoryFactorCount _tmpCollectionContributoryFactors_1;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpCollectionContributoryFactors_1 = _collectionContributoryFactorsCount_1.get(_tmpKey_1);
              }  else  {
                _tmpCollectionContributoryFactors_1 = null;
              }
              // Argument order matters: the profile first, then the record from the first map,
              // then the record from the second.
              _result = new TripSafetyProfileRelations(_tmpTripSafetyProfile,_tmpCollectionContributoryFactors,_tmpCollectionContributoryFactors_1);
            }  else  {
              _result = null;
            }
            if (_result == null) {
              // Thrown before setTransactionSuccessful, so endTransaction rolls back and RxRoom
              // delivers the exception to the subscriber as an error.
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before endTransaction runs, because this inner finally
            // completes first.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement only when the callable is garbage-collected, so repeated
        // subscriptions to the same Single can keep using it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a long, a boxed Long or a double.
    return Collections.emptyList();
  }

  /**
   * Fills the values of _map in place. Each key is a safety profile id, and its value becomes the
   * factor-count row whose safety_profile_id equals that key. Keys with no matching row keep null,
   * and when several rows share a key the last one read wins. The helper opens no transaction of
   * its own, so it reads within whatever transaction the caller holds.
   */
  private void __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(
      final LongSparseArray<ContributoryFactorCount> _map) {
    // With no keys there is nothing to look up, so no query runs and the map is unchanged.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that stay within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Each batch holds at most MAX_BIND_PARAMETER_CNT keys. With a limit of 999, 2500 keys run
      // as batches of 999, 999 and 502; each recursive call takes the single-query path below, and
      // putAll copies the filled values back into _map under the same keys.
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
      // Sends the leftover keys that did not fill a whole batch; it is skipped when the key count
      // is an exact multiple of the batch size.
      if (_tmpIndex > 0) {
        __fetchRelationshipcontributoryFactorsCountAscomMotionsSdkClientModelsDatabaseContributoryFactorCount(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Builds the IN list with one placeholder per key; for 3 keys the tail is IN (?,?,?) and
    // _argCount is 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`fatigue`,`swerved`,`road_layout`,`dazzling_sun`,`slippery_road`,`sudden_braking`,`loss_of_control`,`aggressive_driving`,`junction_overshoot`,`travelling_too_fast`,`exceeding_speed_limit`,`poor_turn_or_manoeuvre`,`rain_sleet_snow_or_fog`,`illegal_turn_or_direction`,`disobeyed_give_way_or_stop`,`disobeyed_double_white_lines`,`disobeyed_pedestrian_crossing`,`driver_careless_or_in_a_hurry`,`driver_failed_to_look_properly`,`poor_or_defective_road_surface`,`animal_or_object_in_carriageway`,`safety_profile_id` FROM `contributory_factors_count` WHERE `safety_profile_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indices start at 1 and follow the key order of the map, which matches the placeholder
    // order.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here, so this read joins whatever transaction the caller already
    // holds.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up without throwing; if it were absent, the method would return
      // and every value would stay null.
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
      final int _cursorIndexOfAggresiveDriving = CursorUtil.getColumnIndexOrThrow(_cursor, "aggressive_driving");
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
        // Rows with a NULL safety_profile_id, or a key that was not requested, are skipped. A
        // matching row replaces the current map value.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey_1)) {
            final ContributoryFactorCount _item_1;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final double _tmpFatigue;
            _tmpFatigue = _cursor.getDouble(_cursorIndexOfFatigue);
            final double _tmpSwerved;
            _tmpSwerved = _cursor.getDouble(_cursorIndexOfSwerved);
            final double _tmpRoadLayout;
            _tmpRoadLayout = _cursor.getDouble(_cursorIndexOfRoadLayout);
            final double _tmpDazzlingSun;
            _tmpDazzlingSun = _cursor.getDouble(_cursorIndexOfDazzlingSun);
            final double _tmpSlipperyRoad;
            _tmpSlipperyRoad = _cursor.getDouble(_cursorIndexOfSlipperyRoad);
            final double _tmpSuddenBraking;
            _tmpSuddenBraking = _cursor.getDouble(_cursorIndexOfSuddenBraking);
            final double _tmpLossOfControl;
            _tmpLossOfControl = _cursor.getDouble(_cursorIndexOfLossOfControl);
            final double _tmpAggresiveDriving;
            _tmpAggresiveDriving = _cursor.getDouble(_cursorIndexOfAggresiveDriving);
            final double _tmpJunctionOvershoot;
            _tmpJunctionOvershoot = _cursor.getDouble(_cursorIndexOfJunctionOvershoot);
            final double _tmpTravellingTooFast;
            _tmpTravellingTooFast = _cursor.getDouble(_cursorIndexOfTravellingTooFast);
            final double _tmpExceedingSpeedLimit;
            _tmpExceedingSpeedLimit = _cursor.getDouble(_cursorIndexOfExceedingSpeedLimit);
            final double _tmpPoorTurnOrManoeuvre;
            _tmpPoorTurnOrManoeuvre = _cursor.getDouble(_cursorIndexOfPoorTurnOrManoeuvre);
            final double _tmpRainSleetSnowOrFog;
            _tmpRainSleetSnowOrFog = _cursor.getDouble(_cursorIndexOfRainSleetSnowOrFog);
            final double _tmpIllegalTurnOrDirection;
            _tmpIllegalTurnOrDirection = _cursor.getDouble(_cursorIndexOfIllegalTurnOrDirection);
            final double _tmpDisobeyedGiveWayOrStop;
            _tmpDisobeyedGiveWayOrStop = _cursor.getDouble(_cursorIndexOfDisobeyedGiveWayOrStop);
            final double _tmpDisobeyedDoubleWhiteLines;
            _tmpDisobeyedDoubleWhiteLines = _cursor.getDouble(_cursorIndexOfDisobeyedDoubleWhiteLines);
            final double _tmpDisobeyedPedestrianCrossing;
            _tmpDisobeyedPedestrianCrossing = _cursor.getDouble(_cursorIndexOfDisobeyedPedestrianCrossing);
            final double _tmpDriverCarelessOrInAHurry;
            _tmpDriverCarelessOrInAHurry = _cursor.getDouble(_cursorIndexOfDriverCarelessOrInAHurry);
            final double _tmpDriverFailedToLookProperly;
            _tmpDriverFailedToLookProperly = _cursor.getDouble(_cursorIndexOfDriverFailedToLookProperly);
            final double _tmpPoorOrDefectiveRoadSurface;
            _tmpPoorOrDefectiveRoadSurface = _cursor.getDouble(_cursorIndexOfPoorOrDefectiveRoadSurface);
            final double _tmpAnimalOrObjectInCarriageway;
            _tmpAnimalOrObjectInCarriageway = _cursor.getDouble(_cursorIndexOfAnimalOrObjectInCarriageway);
            final long _tmpSafetyProfileId;
            _tmpSafetyProfileId = _cursor.getLong(_cursorIndexOfSafetyProfileId);
            // Arguments must follow the constructor's parameter order. Every factor is a double,
            // so a misordered pair would compile and store values under the wrong factor.
            _item_1 = new ContributoryFactorCount(_tmpId,_tmpFatigue,_tmpSwerved,_tmpRoadLayout,_tmpDazzlingSun,_tmpSlipperyRoad,_tmpSuddenBraking,_tmpLossOfControl,_tmpAggresiveDriving,_tmpJunctionOvershoot,_tmpTravellingTooFast,_tmpExceedingSpeedLimit,_tmpPoorTurnOrManoeuvre,_tmpRainSleetSnowOrFog,_tmpIllegalTurnOrDirection,_tmpDisobeyedGiveWayOrStop,_tmpDisobeyedDoubleWhiteLines,_tmpDisobeyedPedestrianCrossing,_tmpDriverCarelessOrInAHurry,_tmpDriverFailedToLookProperly,_tmpPoorOrDefectiveRoadSurface,_tmpAnimalOrObjectInCarriageway,_tmpSafetyProfileId);
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      // Runs even when the key column is missing and the method returns early, so the cursor is
      // always closed.
      _cursor.close();
    }
  }
}
