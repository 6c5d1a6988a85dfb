/*
 * Defines the SDK's local SQLite schema of twenty-three tables through Room and supplies the DAOs
 * that read and write it. Room's RoomOpenHelper drives the lifecycle: createAllTables builds a
 * fresh file, onValidateSchema compares an existing file with the expected tables, and onOpen
 * turns on foreign keys and prepares change tracking before any user callback sees the connection.
 * Every table except detectedActivityEvent, sync and acceleration sits below trips or profiles
 * through ON DELETE CASCADE keys, so removing a root row removes its whole subtree. Each DAO
 * getter builds its DAO once, lazily, under this instance's lock, and hands this database to it.
 */
package com.norvelin.sdk.client.data.local;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.norvelin.sdk.client.data.local.dao.DetectedActivityEventDao;
import com.norvelin.sdk.client.data.local.dao.DetectedActivityEventDao_Impl;
import com.norvelin.sdk.client.data.local.dao.LocationDao;
import com.norvelin.sdk.client.data.local.dao.LocationDao_Impl;
import com.norvelin.sdk.client.data.local.dao.ProfileDao;
import com.norvelin.sdk.client.data.local.dao.ProfileDao_Impl;
import com.norvelin.sdk.client.data.local.dao.SensorDao;
import com.norvelin.sdk.client.data.local.dao.SensorDao_Impl;
import com.norvelin.sdk.client.data.local.dao.SyncDao;
import com.norvelin.sdk.client.data.local.dao.SyncDao_Impl;
import com.norvelin.sdk.client.data.local.dao.TripContextProfileDao;
import com.norvelin.sdk.client.data.local.dao.TripContextProfileDao_Impl;
import com.norvelin.sdk.client.data.local.dao.TripDao;
import com.norvelin.sdk.client.data.local.dao.TripDao_Impl;
import com.norvelin.sdk.client.data.local.dao.TripDetailDao;
import com.norvelin.sdk.client.data.local.dao.TripDetailDao_Impl;
import com.norvelin.sdk.client.data.local.dao.TripProfileDao;
import com.norvelin.sdk.client.data.local.dao.TripProfileDao_Impl;
import com.norvelin.sdk.client.data.local.dao.TripSafetyProfileDao;
import com.norvelin.sdk.client.data.local.dao.TripSafetyProfileDao_Impl;
import com.norvelin.sdk.client.data.local.dao.TripSummaryDao;
import com.norvelin.sdk.client.data.local.dao.TripSummaryDao_Impl;
import com.norvelin.sdk.client.data.local.dao.UserProfileDao;
import com.norvelin.sdk.client.data.local.dao.UserProfileDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's base class calls the protected overrides here to build the open helper and the
 * invalidation tracker and to check type converters, while the public getters fulfil the DAO
 * methods declared by SDKDatabase. One instance owns one open helper, so every DAO built by the
 * getters shares its connection and transaction state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SDKDatabase_Impl extends SDKDatabase {
  // Cached TripDao, null until tripDao() first runs. This field and every DAO field below are
  // volatile, so a reference assigned inside the lock is fully visible to threads that read it on
  // the unlocked fast path.
  private volatile TripDao _tripDao;

  // Filled by locationDao(). Nothing in this class resets it, so every caller shares one
  // LocationDao_Impl for the life of this database instance.
  private volatile LocationDao _locationDao;

  // Filled by tripSummaryDao() on first use and reused afterwards.
  private volatile TripSummaryDao _tripSummaryDao;

  // Filled by profileDao() on first use and reused afterwards.
  private volatile ProfileDao _profileDao;

  // Filled by tripContextProfileDao(). If the DAO constructor throws, the field stays null and the
  // next call tries again.
  private volatile TripContextProfileDao _tripContextProfileDao;

  // Filled by tripDetailDao() on first use and reused afterwards.
  private volatile TripDetailDao _tripDetailDao;

  // Filled by tripProfileDao() on first use and reused afterwards.
  private volatile TripProfileDao _tripProfileDao;

  // Filled by tripSafetyProfileDao() on first use and reused afterwards.
  private volatile TripSafetyProfileDao _tripSafetyProfileDao;

  // Filled by userProfileDao() on first use and reused afterwards.
  private volatile UserProfileDao _userProfileDao;

  // Filled by detectedActivityEventDao() on first use and reused afterwards.
  private volatile DetectedActivityEventDao _detectedActivityEventDao;

  // Filled by syncDao() on first use and reused afterwards.
  private volatile SyncDao _syncDao;

  // Backs accelerationDao(), whose name differs from its SensorDao type. When tracing sensor
  // access, follow this field rather than looking for a sensorDao() getter.
  private volatile SensorDao _sensorDao;

  // Room calls this while it builds the database. It wraps the table-level steps below in a
  // RoomOpenHelper callback and passes that callback to the SupportSQLiteOpenHelper factory from
  // the configuration. The factory decides which SQLite implementation runs. The callback decides
  // what happens on create, open, upgrade and validation.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed with schema version 32. RoomOpenHelper compares it with the
    // file's stored version to decide whether to create tables, run migrations or fall back to
    // dropAllTables. The two hash strings passed after the delegate are the identity hash and a
    // legacy hash. Room checks them against the row kept in room_master_table, which catches a
    // schema that changed while the version number stayed the same.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(32) {
      // Runs only while a new, empty file is being created. The statements can reference a parent
      // table before it exists because SQLite resolves foreign keys when rows change, not when
      // tables are declared. That is why contributory_factors can point at driver_profiles, which
      // is created later in this method.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Several factor rows can belong to one driver profile. Every table here also gets a
        // unique index on id, and onValidateSchema lists each of these indices by name. A change
        // to any create statement therefore needs the matching change in the validation block, or
        // opening an existing file will fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contributory_factors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `avg_contribution` REAL NOT NULL, `trend` INTEGER, `driver_profile_id` INTEGER NOT NULL, FOREIGN KEY(`driver_profile_id`) REFERENCES `driver_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contributory_factors_id` ON `contributory_factors` (`id`)");
        // This index is not unique, so one driver profile may own any number of factor rows.
        // Deleting that profile cascades to all of them, and this index also serves the lookup
        // SQLite performs during that cascade.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contributory_factors_driver_profile_id` ON `contributory_factors` (`driver_profile_id`)");
        // Holds one row of per-factor values for a safety profile: id, 21 factor columns and
        // safety_profile_id, giving the 23 columns the validation map is sized for. Every factor
        // column is REAL NOT NULL, so an insert must supply all of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contributory_factors_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fatigue` REAL NOT NULL, `swerved` REAL NOT NULL, `road_layout` REAL NOT NULL, `dazzling_sun` REAL NOT NULL, `slippery_road` REAL NOT NULL, `sudden_braking` REAL NOT NULL, `loss_of_control` REAL NOT NULL, `aggressive_driving` REAL NOT NULL, `junction_overshoot` REAL NOT NULL, `travelling_too_fast` REAL NOT NULL, `exceeding_speed_limit` REAL NOT NULL, `poor_turn_or_manoeuvre` REAL NOT NULL, `rain_sleet_snow_or_fog` REAL NOT NULL, `illegal_turn_or_direction` REAL NOT NULL, `disobeyed_give_way_or_stop` REAL NOT NULL, `disobeyed_double_white_lines` REAL NOT NULL, `disobeyed_pedestrian_crossing` REAL NOT NULL, `driver_careless_or_in_a_hurry` REAL NOT NULL, `driver_failed_to_look_properly` REAL NOT NULL, `poor_or_defective_road_surface` REAL NOT NULL, `animal_or_object_in_carriageway` REAL NOT NULL, `safety_profile_id` INTEGER NOT NULL, FOREIGN KEY(`safety_profile_id`) REFERENCES `trips_safety_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contributory_factors_count_id` ON `contributory_factors_count` (`id`)");
        // Unique, so each safety profile has at most one factor-count row. A second insert for the
        // same safety_profile_id fails with a constraint error instead of adding a row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contributory_factors_count_safety_profile_id` ON `contributory_factors_count` (`safety_profile_id`)");
        // Counts are INTEGER NOT NULL. The unique index that follows gives each trip context
        // profile at most one counts row, and that row is removed when its context profile is
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `elements_counts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `number_tunnels` INTEGER NOT NULL, `number_stop_signs` INTEGER NOT NULL, `number_roundabouts` INTEGER NOT NULL, `number_yield_signs` INTEGER NOT NULL, `number_traffic_lights` INTEGER NOT NULL, `context_profile_id` INTEGER NOT NULL, FOREIGN KEY(`context_profile_id`) REFERENCES `trips_contexts_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_elements_counts_id` ON `elements_counts` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_elements_counts_context_profile_id` ON `elements_counts` (`context_profile_id`)");
        // Location points belong to a trip through trip_id, which cascades on delete.
        // trip_detail_id is indexed but has no foreign key, so SQLite neither checks it against
        // trips_details nor removes points when a detail row is deleted. idLoc is a separate NOT
        // NULL integer alongside the autoincrement id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `idLoc` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing` REAL NOT NULL, `speed_kmh` REAL NOT NULL, `date_time` TEXT, `trip_id` INTEGER NOT NULL, `trip_detail_id` INTEGER NOT NULL, `metadata` TEXT NOT NULL, FOREIGN KEY(`trip_id`) REFERENCES `trips`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_locations_id` ON `locations` (`id`)");
        // Not unique, because one trip owns many location points. The index also speeds up the
        // child lookup SQLite performs when a trip delete cascades here.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_locations_trip_id` ON `locations` (`trip_id`)");
        // Indexes trip_detail_id for queries only; no constraint relies on it.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_locations_trip_detail_id` ON `locations` (`trip_detail_id`)");
        // Root of the driver-profile tree and has no foreign keys of its own. Deleting a row
        // cascades to driver_profiles and, from there, to contributory_factors, road_types_dists
        // and vehicles_health.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message_of_the_day` TEXT, `from_date` TEXT NOT NULL, `to_date` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_profiles_id` ON `profiles` (`id`)");
        // One-to-one child of trips_contexts_profiles with REAL fair/good/poor columns, all
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `road_quality_distances` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fair` REAL NOT NULL, `good` REAL NOT NULL, `poor` REAL NOT NULL, `context_profile_id` INTEGER NOT NULL, FOREIGN KEY(`context_profile_id`) REFERENCES `trips_contexts_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_road_quality_distances_id` ON `road_quality_distances` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_road_quality_distances_context_profile_id` ON `road_quality_distances` (`context_profile_id`)");
        // One-to-one child of trips_details: the unique index on trip_detail_id allows one surface
        // row per detail row. The row is deleted when its detail row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roads_surfaces` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `poor_surface` REAL NOT NULL, `fair_surface` REAL NOT NULL, `good_surface` REAL NOT NULL, `trip_detail_id` INTEGER NOT NULL, FOREIGN KEY(`trip_detail_id`) REFERENCES `trips_details`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_roads_surfaces_id` ON `roads_surfaces` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_roads_surfaces_trip_detail_id` ON `roads_surfaces` (`trip_detail_id`)");
        // One-to-one child of driver_profiles, enforced by the unique index on driver_profile_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `road_types_dists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `motorway` REAL NOT NULL, `rural` REAL NOT NULL, `urban` REAL NOT NULL, `driver_profile_id` INTEGER NOT NULL, FOREIGN KEY(`driver_profile_id`) REFERENCES `driver_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_road_types_dists_id` ON `road_types_dists` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_road_types_dists_driver_profile_id` ON `road_types_dists` (`driver_profile_id`)");
        // Uses the same column names as road_quality_distances but stores fair/good/poor as
        // INTEGER. Validation compares declared types, so making the two tables alike requires
        // changing the create statement and the validation entries together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `road_types_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fair` INTEGER NOT NULL, `good` INTEGER NOT NULL, `poor` INTEGER NOT NULL, `context_profile_id` INTEGER NOT NULL, FOREIGN KEY(`context_profile_id`) REFERENCES `trips_contexts_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_road_types_locations_id` ON `road_types_locations` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_road_types_locations_context_profile_id` ON `road_types_locations` (`context_profile_id`)");
        // Linked to trips by the text uid rather than the integer id. The parent column is allowed
        // as a foreign-key target only because trips.uid has a unique index, which SQLite requires
        // of any parent key. Like trips_eco_profiles, this table declares its id NOT NULL, and its
        // validation entry marks id not-null to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_summaries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `safety_score` REAL NOT NULL, `eco_score` REAL NOT NULL, `wear_score` REAL NOT NULL, `start_location_name` TEXT NOT NULL, `end_location_name` TEXT NOT NULL, `start_time` TEXT NOT NULL, `end_time` TEXT NOT NULL, `duration` REAL NOT NULL, `distance` REAL NOT NULL, `uid_trip` TEXT NOT NULL, FOREIGN KEY(`uid_trip`) REFERENCES `trips`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_summaries_id` ON `trips_summaries` (`id`)");
        // Allows one summary per trip uid, so a second summary for the same trip is rejected.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_summaries_uid_trip` ON `trips_summaries` (`uid_trip`)");
        // Root of the trip tree. uid is nullable but uniquely indexed. A unique index treats NULLs
        // as distinct, so many trips may have no uid while a non-null uid can appear only once.
        // Children keyed by uid can only point at trips whose uid is set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `organization_trip_identifier` TEXT, `uid` TEXT, `customer_id` INTEGER NOT NULL, `device_id` TEXT, `metadata` TEXT NOT NULL, `state` INTEGER NOT NULL, `driver_id` INTEGER NOT NULL)");
        // This unique index is what lets trips_summaries and trips_details use uid as a
        // foreign-key parent. Without it, SQLite reports a foreign-key mismatch on writes to those
        // children once enforcement is on.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_uid` ON `trips` (`uid`)");
        // Holds at most one context profile per trip profile, through the unique trip_profile_id
        // index. It is the parent of four one-to-one tables: elements_counts,
        // road_quality_distances, road_types_locations and weather_distances. countries is stored
        // as a single TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_contexts_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trip_profile_id` INTEGER NOT NULL, `avg_roughness` REAL NOT NULL, `avg_slope` REAL NOT NULL, `avg_speed` REAL NOT NULL, `avg_traffic_speed` REAL NOT NULL, `motorway_distance` REAL NOT NULL, `urban_distance` REAL NOT NULL, `rural_distance` REAL NOT NULL, `countries` TEXT NOT NULL, FOREIGN KEY(`trip_profile_id`) REFERENCES `trips_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_contexts_profiles_id` ON `trips_contexts_profiles` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_contexts_profiles_trip_profile_id` ON `trips_contexts_profiles` (`trip_profile_id`)");
        // Has two foreign keys to the same parent: trip_id to trips.id and uid_trip to trips.uid.
        // Both columns are nullable, and SQLite skips the check for a key whose column is NULL, so
        // a row may be tied through either key or both. Deleting the trip cascades through
        // whichever key matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `most_impacted_component` TEXT NOT NULL, `co2_emission` REAL NOT NULL, `nb_ev_chargers_passed_by` INTEGER NOT NULL, `most_impacted_cf` TEXT NOT NULL, `most_frequent_cf` TEXT NOT NULL, `trip_id` INTEGER, `uid_trip` TEXT, FOREIGN KEY(`trip_id`) REFERENCES `trips`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`uid_trip`) REFERENCES `trips`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_details_id` ON `trips_details` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_details_trip_id` ON `trips_details` (`trip_id`)");
        // With the trip_id index just before it, this allows at most one detail row per trip id
        // and one per trip uid.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_details_uid_trip` ON `trips_details` (`uid_trip`)");
        // context_profile_id is NOT NULL but has no foreign key, so its value is never checked
        // against trips_contexts_profiles. Only trip_profile_id cascades, and the id column is
        // declared NOT NULL as in trips_summaries.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_eco_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trip_profile_id` INTEGER NOT NULL, `co2_emmited` REAL NOT NULL, `traffic_co2_emmited` REAL NOT NULL, `eco_score` REAL NOT NULL, `nb_ev_chargers_passed_by` INTEGER NOT NULL, `context_profile_id` INTEGER NOT NULL, FOREIGN KEY(`trip_profile_id`) REFERENCES `trips_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_eco_profiles_id` ON `trips_eco_profiles` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_eco_profiles_trip_profile_id` ON `trips_eco_profiles` (`trip_profile_id`)");
        // Holds at most one profile per trip, through the unique trip_id index. It is the parent
        // of the context, eco, safety and wear profiles. Once foreign keys are on, deleting a trip
        // removes this row and, two levels down, the factor counts and context detail tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trip_id` INTEGER NOT NULL, `duration` REAL NOT NULL, `distance` REAL NOT NULL, `start_datetime_local` TEXT NOT NULL, `end_datetime_local` TEXT NOT NULL, `start_datetime_utc` TEXT NOT NULL, `end_datetime_utc` TEXT NOT NULL, `start_latitude` REAL NOT NULL, `end_latitude` REAL NOT NULL, `start_longitude` REAL NOT NULL, `end_longitude` REAL NOT NULL, `start_location_name` TEXT NOT NULL, `end_location_name` TEXT NOT NULL, `number_of_locations` INTEGER NOT NULL, FOREIGN KEY(`trip_id`) REFERENCES `trips`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_profiles_id` ON `trips_profiles` (`id`)");
        // Enforces one trip profile per trip and serves the cascade lookup from trips.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_profiles_trip_id` ON `trips_profiles` (`trip_id`)");
        // Parent of contributory_factors_count, and itself a one-to-one child of trips_profiles.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_safety_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trip_profile_id` INTEGER NOT NULL, `safety_score` REAL NOT NULL, FOREIGN KEY(`trip_profile_id`) REFERENCES `trips_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_safety_profiles_id` ON `trips_safety_profiles` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_safety_profiles_trip_profile_id` ON `trips_safety_profiles` (`trip_profile_id`)");
        // Holds wear_score plus seven component scores, all REAL NOT NULL. It is a one-to-one
        // child of trips_profiles, enforced by the unique index that follows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trips_wear_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `trip_profile_id` INTEGER NOT NULL, `wear_score` REAL NOT NULL, `battery_score` REAL NOT NULL, `body_score` REAL NOT NULL, `brakes_score` REAL NOT NULL, `engine_score` REAL NOT NULL, `suspension_score` REAL NOT NULL, `transmission_score` REAL NOT NULL, `tyres_score` REAL NOT NULL, FOREIGN KEY(`trip_profile_id`) REFERENCES `trips_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_wear_profiles_id` ON `trips_wear_profiles` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trips_wear_profiles_trip_profile_id` ON `trips_wear_profiles` (`trip_profile_id`)");
        // Holds at most one driver profile per profiles row, through the unique profile_id index.
        // duration is INTEGER here, while trips_profiles and trips_summaries store duration as
        // REAL. Values moved between those tables are therefore truncated or widened by the code
        // that copies them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `driver_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `overall_score` REAL NOT NULL, `safety_score` REAL NOT NULL, `eco_score` REAL NOT NULL, `wear_score` REAL NOT NULL, `safety_trend` INTEGER NOT NULL, `eco_trend` INTEGER NOT NULL, `wear_trend` INTEGER NOT NULL, `distance` REAL NOT NULL, `duration` INTEGER NOT NULL, `n_trips` INTEGER NOT NULL, `co2_emissions` REAL NOT NULL, `co2_emissions_ideal` REAL NOT NULL, `profile_id` INTEGER NOT NULL, FOREIGN KEY(`profile_id`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_driver_profiles_id` ON `driver_profiles` (`id`)");
        // Unique, so a profile has at most one driver profile and a second insert for it fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_driver_profiles_profile_id` ON `driver_profiles` (`profile_id`)");
        // Has the same column layout as contributory_factors and the same many-to-one link to
        // driver_profiles, with trend again left nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vehicles_health` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `avg_contribution` REAL NOT NULL, `trend` INTEGER, `driver_profile_id` INTEGER NOT NULL, FOREIGN KEY(`driver_profile_id`) REFERENCES `driver_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_vehicles_health_id` ON `vehicles_health` (`id`)");
        // Not unique, so a driver profile may own many vehicle-health rows.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_vehicles_health_driver_profile_id` ON `vehicles_health` (`driver_profile_id`)");
        // One-to-one child of trips_contexts_profiles holding a single required distance column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_distances` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cloudy_or_fog` REAL NOT NULL, `context_profile_id` INTEGER NOT NULL, FOREIGN KEY(`context_profile_id`) REFERENCES `trips_contexts_profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_weather_distances_id` ON `weather_distances` (`id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_weather_distances_context_profile_id` ON `weather_distances` (`context_profile_id`)");
        // A standalone table with no foreign keys and no index beyond the primary key. The
        // validation for it expects empty foreign-key and index sets, so adding either here also
        // means adding it there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detectedActivityEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `motion` TEXT NOT NULL, `transition` TEXT, `latitude` REAL, `metadata` TEXT NOT NULL, `longitude` REAL, `timestamp` INTEGER, `confidence` TEXT, `state` INTEGER NOT NULL)");
        // Standalone table with no foreign keys or indices. custom_settings, metadata and
        // activity_transition are NOT NULL, so every insert needs values for them, while the URL
        // and key columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT, `activity_url` TEXT, `api_key` TEXT, `custom_settings` INTEGER NOT NULL, `metadata` TEXT NOT NULL, `base_url` TEXT, `version` TEXT, `activity_transition` INTEGER NOT NULL)");
        // Standalone table of x/y/z readings. The axes and timestamp are nullable, and only type
        // is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `acceleration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `x` REAL, `y` REAL, `z` REAL, `timestamp` INTEGER, `type` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_acceleration_id` ON `acceleration` (`id`)");
        // Room's bookkeeping table, holding one row. RoomOpenHelper reads that row on later opens
        // and compares its hash with the one given to the helper's constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper. If one is
        // changed without the other, Room rejects the file on open. OR REPLACE lets a repeated
        // creation overwrite the single fixed-key row instead of failing on it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35b6d5950043d64cb2b556beca22670c')");
      }

      // Runs when Room falls back to destructive migration. It drops every table, then notifies
      // each registered callback. RoomOpenHelper follows this with createAllTables, so all stored
      // rows are lost, not migrated.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // DROP TABLE also removes each table's indices. room_master_table is not dropped here; the
        // following createAllTables overwrites its row with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `contributory_factors`");
        _db.execSQL("DROP TABLE IF EXISTS `contributory_factors_count`");
        _db.execSQL("DROP TABLE IF EXISTS `elements_counts`");
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
        _db.execSQL("DROP TABLE IF EXISTS `profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `road_quality_distances`");
        _db.execSQL("DROP TABLE IF EXISTS `roads_surfaces`");
        _db.execSQL("DROP TABLE IF EXISTS `road_types_dists`");
        _db.execSQL("DROP TABLE IF EXISTS `road_types_locations`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_summaries`");
        _db.execSQL("DROP TABLE IF EXISTS `trips`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_contexts_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_details`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_eco_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_safety_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `trips_wear_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `driver_profiles`");
        _db.execSQL("DROP TABLE IF EXISTS `vehicles_health`");
        _db.execSQL("DROP TABLE IF EXISTS `weather_distances`");
        _db.execSQL("DROP TABLE IF EXISTS `detectedActivityEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `sync`");
        _db.execSQL("DROP TABLE IF EXISTS `acceleration`");
        // mCallbacks holds the RoomDatabase.Callback objects given to the builder and is null when
        // none were added, hence the guard.
        if (mCallbacks != null) {
          // The size is read once before looping, so callbacks are notified in registration order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback gets the same connection after all tables are gone, before they are
            // recreated.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file, so user callbacks run with
      // every table and the identity row already in place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Forwards creation to each user callback in order. Nothing schema-related happens
            // here.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after any create or migration handling. The order of its steps matters:
      // the connection is stored, enforcement is switched on, and tracking is prepared before user
      // callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class so its query and transaction methods, which
        // the DAOs use, operate on it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker's bookkeeping on this connection. Observers of the
        // tables listed in createInvalidationTracker can be notified of writes only after this
        // runs.
        internalInitInvalidationTracker(_db);
        // User open callbacks run last, so they already see foreign keys enforced and tracking
        // initialised.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the triggers Room keeps for FTS tables. The shadow-table map in
        // createInvalidationTracker is empty, so this schema contributes no such triggers of its
        // own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected description of each table in turn and compares it with what
      // TableInfo.read finds in the file. It returns at the first mismatch, with a message holding
      // both descriptions, so later tables go unchecked. It returns a valid result only after all
      // twenty-three tables match. RoomOpenHelper uses it to confirm a file's schema, for example
      // after migrations, and fails the open on an invalid result.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count. In each Column, the boolean is NOT NULL and
        // the following integer is the primary-key position: 1 for id and 0 for every other
        // column.
        final HashMap<String, TableInfo.Column> _columnsContributoryFactors = new HashMap<String, TableInfo.Column>(5);
        // id is primary-key column 1 with notNull false. This matches a create statement that
        // declares INTEGER PRIMARY KEY without NOT NULL. Adding NOT NULL to the SQL alone would
        // break this comparison.
        _columnsContributoryFactors.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactors.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactors.put("avg_contribution", new TableInfo.Column("avg_contribution", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trend is nullable here, matching the create statement, which omits NOT NULL only for
        // this column.
        _columnsContributoryFactors.put("trend", new TableInfo.Column("trend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactors.put("driver_profile_id", new TableInfo.Column("driver_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContributoryFactors = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, the ON DELETE action, the ON UPDATE action, then the
        // child and parent column lists. Swapping CASCADE and NO ACTION would describe a different
        // key from the one the create statement builds, and validation would fail.
        _foreignKeysContributoryFactors.add(new TableInfo.ForeignKey("driver_profiles", "CASCADE", "NO ACTION", Arrays.asList("driver_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContributoryFactors = new HashSet<TableInfo.Index>(2);
        // The boolean marks a unique index. Index entries are compared by name, uniqueness and
        // columns, so renaming an index in SQL requires the same rename here.
        _indicesContributoryFactors.add(new TableInfo.Index("index_contributory_factors_id", true, Arrays.asList("id")));
        _indicesContributoryFactors.add(new TableInfo.Index("index_contributory_factors_driver_profile_id", false, Arrays.asList("driver_profile_id")));
        final TableInfo _infoContributoryFactors = new TableInfo("contributory_factors", _columnsContributoryFactors, _foreignKeysContributoryFactors, _indicesContributoryFactors);
        // Reads the stored table's columns, foreign keys and indices from the open file. A table
        // absent from the file yields a description that cannot equal the expected one.
        final TableInfo _existingContributoryFactors = TableInfo.read(_db, "contributory_factors");
        // Any difference in column name, type, nullability, primary-key position, foreign key or
        // index fails the check.
        if (!_infoContributoryFactors.equals(_existingContributoryFactors)) {
          // The message starts with the table name and its entity class, then prints the expected
          // and found descriptions, so a mismatch can be diagnosed from the exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "contributory_factors(com.norvelin.sdk.client.models.database.ContributoryFactor).\n"
                  + " Expected:\n" + _infoContributoryFactors + "\n"
                  + " Found:\n" + _existingContributoryFactors);
        }
        // Capacity 23 = id + 21 factor columns + safety_profile_id, matching the create
        // statement's column count.
        final HashMap<String, TableInfo.Column> _columnsContributoryFactorsCount = new HashMap<String, TableInfo.Column>(23);
        _columnsContributoryFactorsCount.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("fatigue", new TableInfo.Column("fatigue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("swerved", new TableInfo.Column("swerved", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("road_layout", new TableInfo.Column("road_layout", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("dazzling_sun", new TableInfo.Column("dazzling_sun", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("slippery_road", new TableInfo.Column("slippery_road", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("sudden_braking", new TableInfo.Column("sudden_braking", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("loss_of_control", new TableInfo.Column("loss_of_control", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("aggressive_driving", new TableInfo.Column("aggressive_driving", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("junction_overshoot", new TableInfo.Column("junction_overshoot", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("travelling_too_fast", new TableInfo.Column("travelling_too_fast", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("exceeding_speed_limit", new TableInfo.Column("exceeding_speed_limit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("poor_turn_or_manoeuvre", new TableInfo.Column("poor_turn_or_manoeuvre", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("rain_sleet_snow_or_fog", new TableInfo.Column("rain_sleet_snow_or_fog", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("illegal_turn_or_direction", new TableInfo.Column("illegal_turn_or_direction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("disobeyed_give_way_or_stop", new TableInfo.Column("disobeyed_give_way_or_stop", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("disobeyed_double_white_lines", new TableInfo.Column("disobeyed_double_white_lines", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("disobeyed_pedestrian_crossing", new TableInfo.Column("disobeyed_pedestrian_crossing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("driver_careless_or_in_a_hurry", new TableInfo.Column("driver_careless_or_in_a_hurry", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("driver_failed_to_look_properly", new TableInfo.Column("driver_failed_to_look_properly", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("poor_or_defective_road_surface", new TableInfo.Column("poor_or_defective_road_surface", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("animal_or_object_in_carriageway", new TableInfo.Column("animal_or_object_in_carriageway", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContributoryFactorsCount.put("safety_profile_id", new TableInfo.Column("safety_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContributoryFactorsCount = new HashSet<TableInfo.ForeignKey>(1);
        // The key points at trips_safety_profiles, so these rows follow a safety profile and not a
        // driver profile.
        _foreignKeysContributoryFactorsCount.add(new TableInfo.ForeignKey("trips_safety_profiles", "CASCADE", "NO ACTION", Arrays.asList("safety_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesContributoryFactorsCount = new HashSet<TableInfo.Index>(2);
        _indicesContributoryFactorsCount.add(new TableInfo.Index("index_contributory_factors_count_id", true, Arrays.asList("id")));
        // Unique, matching the create statement. A non-unique stored index would fail here even
        // though the columns agree.
        _indicesContributoryFactorsCount.add(new TableInfo.Index("index_contributory_factors_count_safety_profile_id", true, Arrays.asList("safety_profile_id")));
        final TableInfo _infoContributoryFactorsCount = new TableInfo("contributory_factors_count", _columnsContributoryFactorsCount, _foreignKeysContributoryFactorsCount, _indicesContributoryFactorsCount);
        final TableInfo _existingContributoryFactorsCount = TableInfo.read(_db, "contributory_factors_count");
        if (!_infoContributoryFactorsCount.equals(_existingContributoryFactorsCount)) {
          return new RoomOpenHelper.ValidationResult(false, "contributory_factors_count(com.norvelin.sdk.client.models.database.ContributoryFactorCount).\n"
                  + " Expected:\n" + _infoContributoryFactorsCount + "\n"
                  + " Found:\n" + _existingContributoryFactorsCount);
        }
        // Seven entries: id, five counts and context_profile_id.
        final HashMap<String, TableInfo.Column> _columnsElementsCounts = new HashMap<String, TableInfo.Column>(7);
        _columnsElementsCounts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElementsCounts.put("number_tunnels", new TableInfo.Column("number_tunnels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElementsCounts.put("number_stop_signs", new TableInfo.Column("number_stop_signs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElementsCounts.put("number_roundabouts", new TableInfo.Column("number_roundabouts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElementsCounts.put("number_yield_signs", new TableInfo.Column("number_yield_signs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElementsCounts.put("number_traffic_lights", new TableInfo.Column("number_traffic_lights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsElementsCounts.put("context_profile_id", new TableInfo.Column("context_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysElementsCounts = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysElementsCounts.add(new TableInfo.ForeignKey("trips_contexts_profiles", "CASCADE", "NO ACTION", Arrays.asList("context_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesElementsCounts = new HashSet<TableInfo.Index>(2);
        _indicesElementsCounts.add(new TableInfo.Index("index_elements_counts_id", true, Arrays.asList("id")));
        _indicesElementsCounts.add(new TableInfo.Index("index_elements_counts_context_profile_id", true, Arrays.asList("context_profile_id")));
        final TableInfo _infoElementsCounts = new TableInfo("elements_counts", _columnsElementsCounts, _foreignKeysElementsCounts, _indicesElementsCounts);
        final TableInfo _existingElementsCounts = TableInfo.read(_db, "elements_counts");
        if (!_infoElementsCounts.equals(_existingElementsCounts)) {
          return new RoomOpenHelper.ValidationResult(false, "elements_counts(com.norvelin.sdk.client.models.database.ElementCount).\n"
                  + " Expected:\n" + _infoElementsCounts + "\n"
                  + " Found:\n" + _existingElementsCounts);
        }
        // Ten entries, matching the locations create statement.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(10);
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("idLoc", new TableInfo.Column("idLoc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("speed_kmh", new TableInfo.Column("speed_kmh", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // date_time is the only nullable location column besides the id.
        _columnsLocations.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("trip_id", new TableInfo.Column("trip_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("trip_detail_id", new TableInfo.Column("trip_detail_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(1);
        // The only foreign key for locations is trip_id. trip_detail_id appears only among the
        // indices below, as in the create statement.
        _foreignKeysLocations.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("trip_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(3);
        _indicesLocations.add(new TableInfo.Index("index_locations_id", true, Arrays.asList("id")));
        _indicesLocations.add(new TableInfo.Index("index_locations_trip_id", false, Arrays.asList("trip_id")));
        // Non-unique index on trip_detail_id, which has no matching foreign-key entry.
        _indicesLocations.add(new TableInfo.Index("index_locations_trip_detail_id", false, Arrays.asList("trip_detail_id")));
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.norvelin.sdk.client.models.database.Location).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // Four entries. message_of_the_day alone is nullable apart from id.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(4);
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("message_of_the_day", new TableInfo.Column("message_of_the_day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("from_date", new TableInfo.Column("from_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("to_date", new TableInfo.Column("to_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty set: a stored profiles table carrying any foreign key would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(1);
        _indicesProfiles.add(new TableInfo.Index("index_profiles_id", true, Arrays.asList("id")));
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.norvelin.sdk.client.models.database.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        // Five entries, with fair/good/poor declared REAL, as in the create statement.
        final HashMap<String, TableInfo.Column> _columnsRoadQualityDistances = new HashMap<String, TableInfo.Column>(5);
        _columnsRoadQualityDistances.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadQualityDistances.put("fair", new TableInfo.Column("fair", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadQualityDistances.put("good", new TableInfo.Column("good", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadQualityDistances.put("poor", new TableInfo.Column("poor", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadQualityDistances.put("context_profile_id", new TableInfo.Column("context_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadQualityDistances = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRoadQualityDistances.add(new TableInfo.ForeignKey("trips_contexts_profiles", "CASCADE", "NO ACTION", Arrays.asList("context_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoadQualityDistances = new HashSet<TableInfo.Index>(2);
        _indicesRoadQualityDistances.add(new TableInfo.Index("index_road_quality_distances_id", true, Arrays.asList("id")));
        _indicesRoadQualityDistances.add(new TableInfo.Index("index_road_quality_distances_context_profile_id", true, Arrays.asList("context_profile_id")));
        final TableInfo _infoRoadQualityDistances = new TableInfo("road_quality_distances", _columnsRoadQualityDistances, _foreignKeysRoadQualityDistances, _indicesRoadQualityDistances);
        final TableInfo _existingRoadQualityDistances = TableInfo.read(_db, "road_quality_distances");
        if (!_infoRoadQualityDistances.equals(_existingRoadQualityDistances)) {
          return new RoomOpenHelper.ValidationResult(false, "road_quality_distances(com.norvelin.sdk.client.models.database.RoadQualityDistance).\n"
                  + " Expected:\n" + _infoRoadQualityDistances + "\n"
                  + " Found:\n" + _existingRoadQualityDistances);
        }
        // Five entries. The foreign key below ties each row to trips_details by id.
        final HashMap<String, TableInfo.Column> _columnsRoadsSurfaces = new HashMap<String, TableInfo.Column>(5);
        _columnsRoadsSurfaces.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsSurfaces.put("poor_surface", new TableInfo.Column("poor_surface", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsSurfaces.put("fair_surface", new TableInfo.Column("fair_surface", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsSurfaces.put("good_surface", new TableInfo.Column("good_surface", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadsSurfaces.put("trip_detail_id", new TableInfo.Column("trip_detail_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadsSurfaces = new HashSet<TableInfo.ForeignKey>(1);
        // Parent is trips_details, so surface rows disappear with their detail row and, through
        // it, with the trip.
        _foreignKeysRoadsSurfaces.add(new TableInfo.ForeignKey("trips_details", "CASCADE", "NO ACTION", Arrays.asList("trip_detail_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoadsSurfaces = new HashSet<TableInfo.Index>(2);
        _indicesRoadsSurfaces.add(new TableInfo.Index("index_roads_surfaces_id", true, Arrays.asList("id")));
        _indicesRoadsSurfaces.add(new TableInfo.Index("index_roads_surfaces_trip_detail_id", true, Arrays.asList("trip_detail_id")));
        final TableInfo _infoRoadsSurfaces = new TableInfo("roads_surfaces", _columnsRoadsSurfaces, _foreignKeysRoadsSurfaces, _indicesRoadsSurfaces);
        final TableInfo _existingRoadsSurfaces = TableInfo.read(_db, "roads_surfaces");
        if (!_infoRoadsSurfaces.equals(_existingRoadsSurfaces)) {
          return new RoomOpenHelper.ValidationResult(false, "roads_surfaces(com.norvelin.sdk.client.models.database.RoadSurface).\n"
                  + " Expected:\n" + _infoRoadsSurfaces + "\n"
                  + " Found:\n" + _existingRoadsSurfaces);
        }
        // Five entries for the one-to-one child of driver_profiles.
        final HashMap<String, TableInfo.Column> _columnsRoadTypesDists = new HashMap<String, TableInfo.Column>(5);
        _columnsRoadTypesDists.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadTypesDists.put("motorway", new TableInfo.Column("motorway", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadTypesDists.put("rural", new TableInfo.Column("rural", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadTypesDists.put("urban", new TableInfo.Column("urban", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadTypesDists.put("driver_profile_id", new TableInfo.Column("driver_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadTypesDists = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRoadTypesDists.add(new TableInfo.ForeignKey("driver_profiles", "CASCADE", "NO ACTION", Arrays.asList("driver_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoadTypesDists = new HashSet<TableInfo.Index>(2);
        _indicesRoadTypesDists.add(new TableInfo.Index("index_road_types_dists_id", true, Arrays.asList("id")));
        _indicesRoadTypesDists.add(new TableInfo.Index("index_road_types_dists_driver_profile_id", true, Arrays.asList("driver_profile_id")));
        final TableInfo _infoRoadTypesDists = new TableInfo("road_types_dists", _columnsRoadTypesDists, _foreignKeysRoadTypesDists, _indicesRoadTypesDists);
        final TableInfo _existingRoadTypesDists = TableInfo.read(_db, "road_types_dists");
        if (!_infoRoadTypesDists.equals(_existingRoadTypesDists)) {
          return new RoomOpenHelper.ValidationResult(false, "road_types_dists(com.norvelin.sdk.client.models.database.RoadTypeDist).\n"
                  + " Expected:\n" + _infoRoadTypesDists + "\n"
                  + " Found:\n" + _existingRoadTypesDists);
        }
        // Five entries. The declared type is compared, so INTEGER must stay INTEGER here for the
        // file built by createAllTables to pass.
        final HashMap<String, TableInfo.Column> _columnsRoadTypesLocations = new HashMap<String, TableInfo.Column>(5);
        _columnsRoadTypesLocations.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // fair/good/poor are INTEGER here, unlike the REAL columns of the same names in
        // road_quality_distances.
        _columnsRoadTypesLocations.put("fair", new TableInfo.Column("fair", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadTypesLocations.put("good", new TableInfo.Column("good", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadTypesLocations.put("poor", new TableInfo.Column("poor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoadTypesLocations.put("context_profile_id", new TableInfo.Column("context_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoadTypesLocations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRoadTypesLocations.add(new TableInfo.ForeignKey("trips_contexts_profiles", "CASCADE", "NO ACTION", Arrays.asList("context_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRoadTypesLocations = new HashSet<TableInfo.Index>(2);
        _indicesRoadTypesLocations.add(new TableInfo.Index("index_road_types_locations_id", true, Arrays.asList("id")));
        _indicesRoadTypesLocations.add(new TableInfo.Index("index_road_types_locations_context_profile_id", true, Arrays.asList("context_profile_id")));
        final TableInfo _infoRoadTypesLocations = new TableInfo("road_types_locations", _columnsRoadTypesLocations, _foreignKeysRoadTypesLocations, _indicesRoadTypesLocations);
        final TableInfo _existingRoadTypesLocations = TableInfo.read(_db, "road_types_locations");
        if (!_infoRoadTypesLocations.equals(_existingRoadTypesLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "road_types_locations(com.norvelin.sdk.client.models.database.RoadTypeLocation).\n"
                  + " Expected:\n" + _infoRoadTypesLocations + "\n"
                  + " Found:\n" + _existingRoadTypesLocations);
        }
        // Eleven entries, matching the trips_summaries create statement.
        final HashMap<String, TableInfo.Column> _columnsTripsSummaries = new HashMap<String, TableInfo.Column>(11);
        // notNull is true for id here and in trips_eco_profiles only, mirroring the NOT NULL in
        // those two create statements. A file whose id column lacked NOT NULL would fail this
        // check.
        _columnsTripsSummaries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("safety_score", new TableInfo.Column("safety_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("eco_score", new TableInfo.Column("eco_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("wear_score", new TableInfo.Column("wear_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("start_location_name", new TableInfo.Column("start_location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("end_location_name", new TableInfo.Column("end_location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("start_time", new TableInfo.Column("start_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("end_time", new TableInfo.Column("end_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSummaries.put("uid_trip", new TableInfo.Column("uid_trip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsSummaries = new HashSet<TableInfo.ForeignKey>(1);
        // The child column uid_trip maps to the parent column uid, not to id.
        _foreignKeysTripsSummaries.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("uid_trip"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesTripsSummaries = new HashSet<TableInfo.Index>(2);
        _indicesTripsSummaries.add(new TableInfo.Index("index_trips_summaries_id", true, Arrays.asList("id")));
        _indicesTripsSummaries.add(new TableInfo.Index("index_trips_summaries_uid_trip", true, Arrays.asList("uid_trip")));
        final TableInfo _infoTripsSummaries = new TableInfo("trips_summaries", _columnsTripsSummaries, _foreignKeysTripsSummaries, _indicesTripsSummaries);
        final TableInfo _existingTripsSummaries = TableInfo.read(_db, "trips_summaries");
        if (!_infoTripsSummaries.equals(_existingTripsSummaries)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_summaries(com.norvelin.sdk.client.models.database.Summary).\n"
                  + " Expected:\n" + _infoTripsSummaries + "\n"
                  + " Found:\n" + _existingTripsSummaries);
        }
        // Eight entries, matching the trips create statement.
        final HashMap<String, TableInfo.Column> _columnsTrips = new HashMap<String, TableInfo.Column>(8);
        _columnsTrips.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("organization_trip_identifier", new TableInfo.Column("organization_trip_identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is nullable, which is what lets trips rows exist before a uid is known.
        _columnsTrips.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrips.put("driver_id", new TableInfo.Column("driver_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trips has no foreign keys; the other tables point at it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrips = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrips = new HashSet<TableInfo.Index>(1);
        _indicesTrips.add(new TableInfo.Index("index_trips_uid", true, Arrays.asList("uid")));
        final TableInfo _infoTrips = new TableInfo("trips", _columnsTrips, _foreignKeysTrips, _indicesTrips);
        final TableInfo _existingTrips = TableInfo.read(_db, "trips");
        if (!_infoTrips.equals(_existingTrips)) {
          return new RoomOpenHelper.ValidationResult(false, "trips(com.norvelin.sdk.client.models.database.Trip).\n"
                  + " Expected:\n" + _infoTrips + "\n"
                  + " Found:\n" + _existingTrips);
        }
        // Ten entries. countries is a required TEXT column.
        final HashMap<String, TableInfo.Column> _columnsTripsContextsProfiles = new HashMap<String, TableInfo.Column>(10);
        _columnsTripsContextsProfiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("trip_profile_id", new TableInfo.Column("trip_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("avg_roughness", new TableInfo.Column("avg_roughness", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("avg_slope", new TableInfo.Column("avg_slope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("avg_speed", new TableInfo.Column("avg_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("avg_traffic_speed", new TableInfo.Column("avg_traffic_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("motorway_distance", new TableInfo.Column("motorway_distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("urban_distance", new TableInfo.Column("urban_distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("rural_distance", new TableInfo.Column("rural_distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsContextsProfiles.put("countries", new TableInfo.Column("countries", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsContextsProfiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsContextsProfiles.add(new TableInfo.ForeignKey("trips_profiles", "CASCADE", "NO ACTION", Arrays.asList("trip_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripsContextsProfiles = new HashSet<TableInfo.Index>(2);
        _indicesTripsContextsProfiles.add(new TableInfo.Index("index_trips_contexts_profiles_id", true, Arrays.asList("id")));
        _indicesTripsContextsProfiles.add(new TableInfo.Index("index_trips_contexts_profiles_trip_profile_id", true, Arrays.asList("trip_profile_id")));
        final TableInfo _infoTripsContextsProfiles = new TableInfo("trips_contexts_profiles", _columnsTripsContextsProfiles, _foreignKeysTripsContextsProfiles, _indicesTripsContextsProfiles);
        final TableInfo _existingTripsContextsProfiles = TableInfo.read(_db, "trips_contexts_profiles");
        if (!_infoTripsContextsProfiles.equals(_existingTripsContextsProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_contexts_profiles(com.norvelin.sdk.client.models.database.TripContextProfile).\n"
                  + " Expected:\n" + _infoTripsContextsProfiles + "\n"
                  + " Found:\n" + _existingTripsContextsProfiles);
        }
        // Eight entries. trip_id and uid_trip are the only nullable columns apart from id.
        final HashMap<String, TableInfo.Column> _columnsTripsDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsTripsDetails.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetails.put("most_impacted_component", new TableInfo.Column("most_impacted_component", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetails.put("co2_emission", new TableInfo.Column("co2_emission", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetails.put("nb_ev_chargers_passed_by", new TableInfo.Column("nb_ev_chargers_passed_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetails.put("most_impacted_cf", new TableInfo.Column("most_impacted_cf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetails.put("most_frequent_cf", new TableInfo.Column("most_frequent_cf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetails.put("trip_id", new TableInfo.Column("trip_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsDetails.put("uid_trip", new TableInfo.Column("uid_trip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capacity 2, for the two foreign keys to trips, which are told apart by their column
        // lists.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsDetails = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTripsDetails.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("trip_id"), Arrays.asList("id")));
        // Second key to the same parent, through uid. Both keys carry CASCADE.
        _foreignKeysTripsDetails.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("uid_trip"), Arrays.asList("uid")));
        final HashSet<TableInfo.Index> _indicesTripsDetails = new HashSet<TableInfo.Index>(3);
        _indicesTripsDetails.add(new TableInfo.Index("index_trips_details_id", true, Arrays.asList("id")));
        _indicesTripsDetails.add(new TableInfo.Index("index_trips_details_trip_id", true, Arrays.asList("trip_id")));
        _indicesTripsDetails.add(new TableInfo.Index("index_trips_details_uid_trip", true, Arrays.asList("uid_trip")));
        final TableInfo _infoTripsDetails = new TableInfo("trips_details", _columnsTripsDetails, _foreignKeysTripsDetails, _indicesTripsDetails);
        final TableInfo _existingTripsDetails = TableInfo.read(_db, "trips_details");
        if (!_infoTripsDetails.equals(_existingTripsDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_details(com.norvelin.sdk.client.models.database.TripDetail).\n"
                  + " Expected:\n" + _infoTripsDetails + "\n"
                  + " Found:\n" + _existingTripsDetails);
        }
        // Seven entries, matching the trips_eco_profiles create statement.
        final HashMap<String, TableInfo.Column> _columnsTripsEcoProfiles = new HashMap<String, TableInfo.Column>(7);
        // notNull true for id, as with trips_summaries.
        _columnsTripsEcoProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEcoProfiles.put("trip_profile_id", new TableInfo.Column("trip_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEcoProfiles.put("co2_emmited", new TableInfo.Column("co2_emmited", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEcoProfiles.put("traffic_co2_emmited", new TableInfo.Column("traffic_co2_emmited", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEcoProfiles.put("eco_score", new TableInfo.Column("eco_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsEcoProfiles.put("nb_ev_chargers_passed_by", new TableInfo.Column("nb_ev_chargers_passed_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // context_profile_id is required but has no foreign-key entry in the set below, matching
        // the create statement.
        _columnsTripsEcoProfiles.put("context_profile_id", new TableInfo.Column("context_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsEcoProfiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsEcoProfiles.add(new TableInfo.ForeignKey("trips_profiles", "CASCADE", "NO ACTION", Arrays.asList("trip_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripsEcoProfiles = new HashSet<TableInfo.Index>(2);
        _indicesTripsEcoProfiles.add(new TableInfo.Index("index_trips_eco_profiles_id", true, Arrays.asList("id")));
        _indicesTripsEcoProfiles.add(new TableInfo.Index("index_trips_eco_profiles_trip_profile_id", true, Arrays.asList("trip_profile_id")));
        final TableInfo _infoTripsEcoProfiles = new TableInfo("trips_eco_profiles", _columnsTripsEcoProfiles, _foreignKeysTripsEcoProfiles, _indicesTripsEcoProfiles);
        final TableInfo _existingTripsEcoProfiles = TableInfo.read(_db, "trips_eco_profiles");
        if (!_infoTripsEcoProfiles.equals(_existingTripsEcoProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_eco_profiles(com.norvelin.sdk.client.models.database.TripEcoProfile).\n"
                  + " Expected:\n" + _infoTripsEcoProfiles + "\n"
                  + " Found:\n" + _existingTripsEcoProfiles);
        }
        // Fifteen entries, matching the trips_profiles create statement.
        final HashMap<String, TableInfo.Column> _columnsTripsProfiles = new HashMap<String, TableInfo.Column>(15);
        _columnsTripsProfiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // trip_id is required here, unlike the nullable trip_id of trips_details.
        _columnsTripsProfiles.put("trip_id", new TableInfo.Column("trip_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("duration", new TableInfo.Column("duration", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("start_datetime_local", new TableInfo.Column("start_datetime_local", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("end_datetime_local", new TableInfo.Column("end_datetime_local", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("start_datetime_utc", new TableInfo.Column("start_datetime_utc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("end_datetime_utc", new TableInfo.Column("end_datetime_utc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("start_latitude", new TableInfo.Column("start_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("end_latitude", new TableInfo.Column("end_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("start_longitude", new TableInfo.Column("start_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("end_longitude", new TableInfo.Column("end_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("start_location_name", new TableInfo.Column("start_location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("end_location_name", new TableInfo.Column("end_location_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsProfiles.put("number_of_locations", new TableInfo.Column("number_of_locations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsProfiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsProfiles.add(new TableInfo.ForeignKey("trips", "CASCADE", "NO ACTION", Arrays.asList("trip_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripsProfiles = new HashSet<TableInfo.Index>(2);
        _indicesTripsProfiles.add(new TableInfo.Index("index_trips_profiles_id", true, Arrays.asList("id")));
        _indicesTripsProfiles.add(new TableInfo.Index("index_trips_profiles_trip_id", true, Arrays.asList("trip_id")));
        final TableInfo _infoTripsProfiles = new TableInfo("trips_profiles", _columnsTripsProfiles, _foreignKeysTripsProfiles, _indicesTripsProfiles);
        final TableInfo _existingTripsProfiles = TableInfo.read(_db, "trips_profiles");
        if (!_infoTripsProfiles.equals(_existingTripsProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_profiles(com.norvelin.sdk.client.models.database.TripProfile).\n"
                  + " Expected:\n" + _infoTripsProfiles + "\n"
                  + " Found:\n" + _existingTripsProfiles);
        }
        // Three entries: id, the parent key and one score.
        final HashMap<String, TableInfo.Column> _columnsTripsSafetyProfiles = new HashMap<String, TableInfo.Column>(3);
        _columnsTripsSafetyProfiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSafetyProfiles.put("trip_profile_id", new TableInfo.Column("trip_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsSafetyProfiles.put("safety_score", new TableInfo.Column("safety_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsSafetyProfiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsSafetyProfiles.add(new TableInfo.ForeignKey("trips_profiles", "CASCADE", "NO ACTION", Arrays.asList("trip_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripsSafetyProfiles = new HashSet<TableInfo.Index>(2);
        _indicesTripsSafetyProfiles.add(new TableInfo.Index("index_trips_safety_profiles_id", true, Arrays.asList("id")));
        _indicesTripsSafetyProfiles.add(new TableInfo.Index("index_trips_safety_profiles_trip_profile_id", true, Arrays.asList("trip_profile_id")));
        final TableInfo _infoTripsSafetyProfiles = new TableInfo("trips_safety_profiles", _columnsTripsSafetyProfiles, _foreignKeysTripsSafetyProfiles, _indicesTripsSafetyProfiles);
        final TableInfo _existingTripsSafetyProfiles = TableInfo.read(_db, "trips_safety_profiles");
        if (!_infoTripsSafetyProfiles.equals(_existingTripsSafetyProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_safety_profiles(com.norvelin.sdk.client.models.database.TripSafetyProfile).\n"
                  + " Expected:\n" + _infoTripsSafetyProfiles + "\n"
                  + " Found:\n" + _existingTripsSafetyProfiles);
        }
        // Ten entries: id, trip_profile_id, wear_score and seven component scores.
        final HashMap<String, TableInfo.Column> _columnsTripsWearProfiles = new HashMap<String, TableInfo.Column>(10);
        _columnsTripsWearProfiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("trip_profile_id", new TableInfo.Column("trip_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("wear_score", new TableInfo.Column("wear_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("battery_score", new TableInfo.Column("battery_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("body_score", new TableInfo.Column("body_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("brakes_score", new TableInfo.Column("brakes_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("engine_score", new TableInfo.Column("engine_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("suspension_score", new TableInfo.Column("suspension_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("transmission_score", new TableInfo.Column("transmission_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripsWearProfiles.put("tyres_score", new TableInfo.Column("tyres_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripsWearProfiles = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTripsWearProfiles.add(new TableInfo.ForeignKey("trips_profiles", "CASCADE", "NO ACTION", Arrays.asList("trip_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTripsWearProfiles = new HashSet<TableInfo.Index>(2);
        _indicesTripsWearProfiles.add(new TableInfo.Index("index_trips_wear_profiles_id", true, Arrays.asList("id")));
        _indicesTripsWearProfiles.add(new TableInfo.Index("index_trips_wear_profiles_trip_profile_id", true, Arrays.asList("trip_profile_id")));
        final TableInfo _infoTripsWearProfiles = new TableInfo("trips_wear_profiles", _columnsTripsWearProfiles, _foreignKeysTripsWearProfiles, _indicesTripsWearProfiles);
        final TableInfo _existingTripsWearProfiles = TableInfo.read(_db, "trips_wear_profiles");
        if (!_infoTripsWearProfiles.equals(_existingTripsWearProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "trips_wear_profiles(com.norvelin.sdk.client.models.database.TripWearProfile).\n"
                  + " Expected:\n" + _infoTripsWearProfiles + "\n"
                  + " Found:\n" + _existingTripsWearProfiles);
        }
        // Fourteen entries, matching the driver_profiles create statement.
        final HashMap<String, TableInfo.Column> _columnsDriverProfiles = new HashMap<String, TableInfo.Column>(14);
        _columnsDriverProfiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("overall_score", new TableInfo.Column("overall_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("safety_score", new TableInfo.Column("safety_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("eco_score", new TableInfo.Column("eco_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("wear_score", new TableInfo.Column("wear_score", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("safety_trend", new TableInfo.Column("safety_trend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("eco_trend", new TableInfo.Column("eco_trend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("wear_trend", new TableInfo.Column("wear_trend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared INTEGER, so changing this column to REAL needs the create statement, this entry
        // and a migration to change together.
        _columnsDriverProfiles.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("n_trips", new TableInfo.Column("n_trips", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("co2_emissions", new TableInfo.Column("co2_emissions", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("co2_emissions_ideal", new TableInfo.Column("co2_emissions_ideal", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverProfiles.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverProfiles = new HashSet<TableInfo.ForeignKey>(1);
        // Parent is profiles, so driver profiles and everything under them are deleted with their
        // profile.
        _foreignKeysDriverProfiles.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDriverProfiles = new HashSet<TableInfo.Index>(2);
        _indicesDriverProfiles.add(new TableInfo.Index("index_driver_profiles_id", true, Arrays.asList("id")));
        _indicesDriverProfiles.add(new TableInfo.Index("index_driver_profiles_profile_id", true, Arrays.asList("profile_id")));
        final TableInfo _infoDriverProfiles = new TableInfo("driver_profiles", _columnsDriverProfiles, _foreignKeysDriverProfiles, _indicesDriverProfiles);
        final TableInfo _existingDriverProfiles = TableInfo.read(_db, "driver_profiles");
        if (!_infoDriverProfiles.equals(_existingDriverProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "driver_profiles(com.norvelin.sdk.client.models.database.DriverProfile).\n"
                  + " Expected:\n" + _infoDriverProfiles + "\n"
                  + " Found:\n" + _existingDriverProfiles);
        }
        // Five entries with the same shape as contributory_factors.
        final HashMap<String, TableInfo.Column> _columnsVehiclesHealth = new HashMap<String, TableInfo.Column>(5);
        _columnsVehiclesHealth.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclesHealth.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclesHealth.put("avg_contribution", new TableInfo.Column("avg_contribution", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclesHealth.put("trend", new TableInfo.Column("trend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehiclesHealth.put("driver_profile_id", new TableInfo.Column("driver_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehiclesHealth = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVehiclesHealth.add(new TableInfo.ForeignKey("driver_profiles", "CASCADE", "NO ACTION", Arrays.asList("driver_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVehiclesHealth = new HashSet<TableInfo.Index>(2);
        _indicesVehiclesHealth.add(new TableInfo.Index("index_vehicles_health_id", true, Arrays.asList("id")));
        // Non-unique, matching the create statement, so many vehicle-health rows may share a
        // driver profile.
        _indicesVehiclesHealth.add(new TableInfo.Index("index_vehicles_health_driver_profile_id", false, Arrays.asList("driver_profile_id")));
        final TableInfo _infoVehiclesHealth = new TableInfo("vehicles_health", _columnsVehiclesHealth, _foreignKeysVehiclesHealth, _indicesVehiclesHealth);
        final TableInfo _existingVehiclesHealth = TableInfo.read(_db, "vehicles_health");
        if (!_infoVehiclesHealth.equals(_existingVehiclesHealth)) {
          return new RoomOpenHelper.ValidationResult(false, "vehicles_health(com.norvelin.sdk.client.models.database.VehicleHealth).\n"
                  + " Expected:\n" + _infoVehiclesHealth + "\n"
                  + " Found:\n" + _existingVehiclesHealth);
        }
        // Three entries: id, one distance and the parent key.
        final HashMap<String, TableInfo.Column> _columnsWeatherDistances = new HashMap<String, TableInfo.Column>(3);
        _columnsWeatherDistances.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDistances.put("cloudy_or_fog", new TableInfo.Column("cloudy_or_fog", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherDistances.put("context_profile_id", new TableInfo.Column("context_profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherDistances = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWeatherDistances.add(new TableInfo.ForeignKey("trips_contexts_profiles", "CASCADE", "NO ACTION", Arrays.asList("context_profile_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWeatherDistances = new HashSet<TableInfo.Index>(2);
        _indicesWeatherDistances.add(new TableInfo.Index("index_weather_distances_id", true, Arrays.asList("id")));
        _indicesWeatherDistances.add(new TableInfo.Index("index_weather_distances_context_profile_id", true, Arrays.asList("context_profile_id")));
        final TableInfo _infoWeatherDistances = new TableInfo("weather_distances", _columnsWeatherDistances, _foreignKeysWeatherDistances, _indicesWeatherDistances);
        final TableInfo _existingWeatherDistances = TableInfo.read(_db, "weather_distances");
        if (!_infoWeatherDistances.equals(_existingWeatherDistances)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_distances(com.norvelin.sdk.client.models.database.WeatherDistance).\n"
                  + " Expected:\n" + _infoWeatherDistances + "\n"
                  + " Found:\n" + _existingWeatherDistances);
        }
        // Nine entries. Only motion, metadata and state are required.
        final HashMap<String, TableInfo.Column> _columnsDetectedActivityEvent = new HashMap<String, TableInfo.Column>(9);
        _columnsDetectedActivityEvent.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("motion", new TableInfo.Column("motion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("transition", new TableInfo.Column("transition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("confidence", new TableInfo.Column("confidence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetectedActivityEvent.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected for this table, including no index on id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetectedActivityEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetectedActivityEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDetectedActivityEvent = new TableInfo("detectedActivityEvent", _columnsDetectedActivityEvent, _foreignKeysDetectedActivityEvent, _indicesDetectedActivityEvent);
        final TableInfo _existingDetectedActivityEvent = TableInfo.read(_db, "detectedActivityEvent");
        if (!_infoDetectedActivityEvent.equals(_existingDetectedActivityEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "detectedActivityEvent(com.norvelin.sdk.client.models.database.DetectedActivityEvent).\n"
                  + " Expected:\n" + _infoDetectedActivityEvent + "\n"
                  + " Found:\n" + _existingDetectedActivityEvent);
        }
        // Nine entries for the standalone settings table.
        final HashMap<String, TableInfo.Column> _columnsSync = new HashMap<String, TableInfo.Column>(9);
        _columnsSync.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("activity_url", new TableInfo.Column("activity_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("api_key", new TableInfo.Column("api_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("custom_settings", new TableInfo.Column("custom_settings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSync.put("activity_transition", new TableInfo.Column("activity_transition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices; the sync table links to no other table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSync = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSync = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSync = new TableInfo("sync", _columnsSync, _foreignKeysSync, _indicesSync);
        final TableInfo _existingSync = TableInfo.read(_db, "sync");
        if (!_infoSync.equals(_existingSync)) {
          // The entity class named in the message sits in a different package from the other
          // entities, but validation depends only on the table description.
          return new RoomOpenHelper.ValidationResult(false, "sync(com.norvelin.sdk.client.models.Sync).\n"
                  + " Expected:\n" + _infoSync + "\n"
                  + " Found:\n" + _existingSync);
        }
        // Six entries. type is the only required column besides the autoincrement key.
        final HashMap<String, TableInfo.Column> _columnsAcceleration = new HashMap<String, TableInfo.Column>(6);
        _columnsAcceleration.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Axis values are nullable, so readers must handle missing x, y or z.
        _columnsAcceleration.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcceleration.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcceleration.put("z", new TableInfo.Column("z", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAcceleration.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is TEXT NOT NULL, so every stored reading needs a type value.
        _columnsAcceleration.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAcceleration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAcceleration = new HashSet<TableInfo.Index>(1);
        _indicesAcceleration.add(new TableInfo.Index("index_acceleration_id", true, Arrays.asList("id")));
        final TableInfo _infoAcceleration = new TableInfo("acceleration", _columnsAcceleration, _foreignKeysAcceleration, _indicesAcceleration);
        final TableInfo _existingAcceleration = TableInfo.read(_db, "acceleration");
        if (!_infoAcceleration.equals(_existingAcceleration)) {
          return new RoomOpenHelper.ValidationResult(false, "acceleration(com.norvelin.sdk.client.models.database.SensorData).\n"
                  + " Expected:\n" + _infoAcceleration + "\n"
                  + " Found:\n" + _existingAcceleration);
        }
        // Reached only when every table above matched its expected description.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Left empty: no step runs once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "35b6d5950043d64cb2b556beca22670c", "0267519f87cba738d39898356c2208d9");
    // The helper configuration carries the application context, the file name from the builder and
    // the callback above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory, chosen in the Room builder, turns this configuration into the helper Room uses.
    // Opening the file is deferred until a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table so observers can watch any of them. The shadow-table and view maps are empty
  // because this schema defines neither FTS tables nor views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the create statements exactly. A table missing from this list would never
    // report writes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contributory_factors","contributory_factors_count","elements_counts","locations","profiles","road_quality_distances","roads_surfaces","road_types_dists","road_types_locations","trips_summaries","trips","trips_contexts_profiles","trips_details","trips_eco_profiles","trips_profiles","trips_safety_profiles","trips_wear_profiles","driver_profiles","vehicles_health","weather_distances","detectedActivityEvent","sync","acceleration");
  }

  // Deletes every row from every table in one transaction while keeping the schema and the
  // identity row. It then checkpoints the WAL and, when no outer transaction remains, runs VACUUM
  // to shrink the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // Getting the writable database opens the file if no connection exists yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and later, foreign-key checks can be deferred to commit inside the transaction.
    // Older devices instead switch enforcement off for the whole clear.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // This must come before beginTransaction, because SQLite ignores changes to foreign_keys
        // while a transaction is open.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes run in one transaction, so either every table is emptied or, on failure, none
      // is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // DELETE rather than DROP keeps tables, indices and room_master_table intact. With
      // enforcement on, deleting parents such as profiles or trips cascades immediately to their
      // children, so later deletes on those tables may find no rows left.
      _db.execSQL("DELETE FROM `contributory_factors`");
      _db.execSQL("DELETE FROM `contributory_factors_count`");
      _db.execSQL("DELETE FROM `elements_counts`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `road_quality_distances`");
      _db.execSQL("DELETE FROM `roads_surfaces`");
      _db.execSQL("DELETE FROM `road_types_dists`");
      _db.execSQL("DELETE FROM `road_types_locations`");
      _db.execSQL("DELETE FROM `trips_summaries`");
      // Deleting trips cascades to locations, summaries, details and trip profiles, and through
      // those to deeper children, before those tables' own DELETE statements run.
      _db.execSQL("DELETE FROM `trips`");
      _db.execSQL("DELETE FROM `trips_contexts_profiles`");
      _db.execSQL("DELETE FROM `trips_details`");
      _db.execSQL("DELETE FROM `trips_eco_profiles`");
      _db.execSQL("DELETE FROM `trips_profiles`");
      _db.execSQL("DELETE FROM `trips_safety_profiles`");
      _db.execSQL("DELETE FROM `trips_wear_profiles`");
      _db.execSQL("DELETE FROM `driver_profiles`");
      _db.execSQL("DELETE FROM `vehicles_health`");
      _db.execSQL("DELETE FROM `weather_distances`");
      _db.execSQL("DELETE FROM `detectedActivityEvent`");
      _db.execSQL("DELETE FROM `sync`");
      _db.execSQL("DELETE FROM `acceleration`");
      // Marks success so endTransaction commits. If any delete throws, this line is skipped and
      // endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends, committed or rolled back, even when a
      // delete failed.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Re-enables enforcement only on the older path, after the transaction ends, and does so
        // even when the clear failed.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open, the
      // rows stay deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation requires. Room checks this
  // map during initialization and fails if a listed converter was not supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TripDao.class, TripDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripSummaryDao.class, TripSummaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripContextProfileDao.class, TripContextProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripDetailDao.class, TripDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripProfileDao.class, TripProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripSafetyProfileDao.class, TripSafetyProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DetectedActivityEventDao.class, DetectedActivityEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SyncDao.class, SyncDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SensorDao.class, SensorDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns an existing DAO without contention.
  // The second check inside synchronized(this) stops two threads that both saw null from building
  // two instances. Every getter below follows this pattern on the same lock.
  @Override
  public TripDao tripDao() {
    if (_tripDao != null) {
      return _tripDao;
    } else {
      // Locks on this database object, which all DAO getters share, so first calls to different
      // getters briefly wait for one another.
      synchronized(this) {
        // A thread that waited for the lock while another built the DAO finds the field set here
        // and reuses that instance.
        if(_tripDao == null) {
          // The DAO receives this database, so its queries go through the same open helper,
          // transactions and invalidation tracker.
          _tripDao = new TripDao_Impl(this);
        }
        // Returns inside the lock, so the reference handed out is the one just checked or
        // assigned.
        return _tripDao;
      }
    }
  }

  // Same pattern as tripDao(). After the first call, every call returns the cached
  // LocationDao_Impl without taking the lock.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Once the field is set, the fast path costs a single volatile read, with no locking.
  @Override
  public TripSummaryDao tripSummaryDao() {
    if (_tripSummaryDao != null) {
      return _tripSummaryDao;
    } else {
      synchronized(this) {
        if(_tripSummaryDao == null) {
          _tripSummaryDao = new TripSummaryDao_Impl(this);
        }
        return _tripSummaryDao;
      }
    }
  }

  // A null seen outside the lock only sends the caller into the synchronized block to check again.
  // It never causes a second ProfileDao_Impl to be built.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // If the DAO constructor throws, the field stays null and the exception reaches the caller. The
  // next call attempts construction again.
  @Override
  public TripContextProfileDao tripContextProfileDao() {
    if (_tripContextProfileDao != null) {
      return _tripContextProfileDao;
    } else {
      synchronized(this) {
        if(_tripContextProfileDao == null) {
          _tripContextProfileDao = new TripContextProfileDao_Impl(this);
        }
        return _tripContextProfileDao;
      }
    }
  }

  // The cached DAO survives clearAllTables, which empties rows but does not touch these fields.
  @Override
  public TripDetailDao tripDetailDao() {
    if (_tripDetailDao != null) {
      return _tripDetailDao;
    } else {
      synchronized(this) {
        if(_tripDetailDao == null) {
          _tripDetailDao = new TripDetailDao_Impl(this);
        }
        return _tripDetailDao;
      }
    }
  }

  // The lock is held only on first use or during a race at first use. Afterwards the fast path
  // returns directly.
  @Override
  public TripProfileDao tripProfileDao() {
    if (_tripProfileDao != null) {
      return _tripProfileDao;
    } else {
      synchronized(this) {
        if(_tripProfileDao == null) {
          _tripProfileDao = new TripProfileDao_Impl(this);
        }
        return _tripProfileDao;
      }
    }
  }

  // Written only inside the synchronized block, so racing first callers receive the same
  // TripSafetyProfileDao_Impl.
  @Override
  public TripSafetyProfileDao tripSafetyProfileDao() {
    if (_tripSafetyProfileDao != null) {
      return _tripSafetyProfileDao;
    } else {
      synchronized(this) {
        if(_tripSafetyProfileDao == null) {
          _tripSafetyProfileDao = new TripSafetyProfileDao_Impl(this);
        }
        return _tripSafetyProfileDao;
      }
    }
  }

  // Same lazy cache; _userProfileDao is assigned only here.
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  // Same lazy cache; the DAO it returns is shared by every caller of this database instance.
  @Override
  public DetectedActivityEventDao detectedActivityEventDao() {
    if (_detectedActivityEventDao != null) {
      return _detectedActivityEventDao;
    } else {
      synchronized(this) {
        if(_detectedActivityEventDao == null) {
          _detectedActivityEventDao = new DetectedActivityEventDao_Impl(this);
        }
        return _detectedActivityEventDao;
      }
    }
  }

  // Same lazy cache; _syncDao is assigned only here and is never cleared by this class.
  @Override
  public SyncDao syncDao() {
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new SyncDao_Impl(this);
        }
        return _syncDao;
      }
    }
  }

  // Returns the SensorDao held in _sensorDao. The getter's name and the field's type differ, but
  // both refer to the same single cached instance.
  @Override
  public SensorDao accelerationDao() {
    if (_sensorDao != null) {
      return _sensorDao;
    } else {
      synchronized(this) {
        if(_sensorDao == null) {
          _sensorDao = new SensorDao_Impl(this);
        }
        return _sensorDao;
      }
    }
  }
}
