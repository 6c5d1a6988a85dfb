/*
 * Serves trips, trip details, profiles and driver updates as RxJava Singles, drawing on a Room
 * database and a Retrofit API. Local reads load joined relation rows and copy the related fields
 * onto the parent entity before returning it. Remote fetches subscribe on the io scheduler and
 * write each result into the database with blocking DAO calls inside the stream, then return the
 * server objects. Several calls read the driver id or username from AppPreferences and throw a
 * NullPointerException if it is not stored.
 */
package com.norvelin.sdk.client.data

import androidx.room.EmptyResultSetException
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.data.remote.ApiInterface
import com.norvelin.sdk.client.extensions.toDate
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.api_response.Driver
import com.norvelin.sdk.client.models.customs.SummaryDates
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.models.database.TripDetail
import com.norvelin.sdk.client.utils.AppPreferences

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import org.threeten.bp.ZonedDateTime

import retrofit2.HttpException

/**
 * A singleton, so the API and the database instance are obtained once, when the object is first
 * used, and that first use reads MotionSSDK.context.
 */
object MotionSDataManager : IMotionSDataManager {

    private val log = LoggerHelper.getLogger(MotionSDataManager::class.java)

    private val api: ApiInterface = ApiFactory.api

    private val database: SDKDatabase = SDKDatabase.getInstance(MotionSSDK.context)

    override fun fetchTrips(
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        offset: Int,
        limit: Int
    ): Single<List<Trip>> {

        // Offset and limit page the DAO query before the date filter runs, so a page can hold
        // fewer trips than limit. For example, with limit 10 and 3 trips out of range, 7 are
        // returned.
        return database.tripDao().fetchTripOnlyWithSummary(offset, limit)
            .flattenAsObservable { it }
            .filter {
                // Both bounds are inclusive, and a summary whose start or end time is null makes
                // the !! throw, which fails the whole Single.
                it.summary != null &&
                        (it.summary?.startTime?.toDate()!! >= startDate
                                && it.summary?.endTime?.toDate()!! <= endDate)
            }
            .doOnNext { it.trip.summary = it.summary }
            .doOnError { log.severe(it.message) }
            .map { it.trip }
            .toList()
    }

    override fun fetchRemoteTrips(startDate: String?, endDate: String?): Single<List<Trip>> {
        // The driver id is read with !!, so an unset id throws before any request is made. Each
        // returned trip is then matched to local storage by uid, and a missing uid is looked up as
        // an empty string.
        return api.fetchTrips(AppPreferences.driverId!!, startDate, endDate, 25)
            .subscribeOn(Schedulers.io())
            .flattenAsObservable { it }
            .flatMapSingle { trip ->

                database.tripDao().fetchTripByUid(trip.uid?: "")
                    .doOnSuccess { trip_db ->
                        if (trip_db.summary == null && trip.summary != null) {
                            // A stored trip without a summary takes the server's summary. The
                            // summary is linked by uid and saved before the trip row is updated to
                            // PROFILED.
                            trip_db.trip.state = Trip.State.PROFILED
                            trip.summary?.uidTrip = trip.uid ?: ""
                            database.tripSummaryDao().save(trip.summary!!)
                                .blockingGet()
                            database.tripDao().update(trip_db.trip)
                                .blockingGet()
                        }
                        // A profile is written only when none is stored, and it is keyed to the
                        // local row id, which must be non-null.
                        if (trip_db.tripProfile == null)
                            saveProfile(trip, trip_db.trip.id!!)
                    }
                    .map {
                        // The result is the local entity carrying the server's summary and
                        // profile, so callers see server values even when local ones exist.
                        it.trip.summary = trip.summary
                        it.trip.tripProfile = trip.tripProfile
                        it.trip
                    }
                    // Trip not stored locally yet: save it with its summary and profile
                    .onErrorResumeNext { e: Throwable ->
                        // Reached when fetchTripByUid finds no row, that is the uid is not stored
                        // locally; any other error, such as a failed update above, is passed on.
                        // The state follows whether the server already sent a summary.
                        if (e !is EmptyResultSetException) return@onErrorResumeNext Single.error(e)
                        trip.state = if (trip.summary != null) Trip.State.PROFILED else Trip.State.NEW
                        // The new row id returned by save becomes the foreign key for the profile
                        // rows written next.
                        val tripId = database.tripDao().save(trip).blockingGet()
                        trip.summary?.let {
                            it.uidTrip = trip.uid ?: ""
                            database.tripSummaryDao().save(it).blockingGet()
                        }
                        saveProfile(trip, tripId)
                        Single.just(trip)
                    }
            }
            .doOnError {
                // For HTTP failures the server's error body is logged, read once through string();
                // other errors log their message.
                log.severe(
                    (it as? HttpException)?.response()?.errorBody()?.string() ?: it.message
                )
            }
            .toList()
    }

    override fun fetchRemoteTripsMock(startDate: String?, endDate: String?): Single<List<Trip>> {
            // Same store-or-merge flow as fetchRemoteTrips, but calls the mock endpoint, which
            // takes no driver id.
            return api.fetchTripsMock(startDate, endDate, 25)
            .subscribeOn(Schedulers.io())
            .flattenAsObservable { it }
            .flatMapSingle { trip ->

                database.tripDao().fetchTripByUid(trip.uid?: "")
                    .doOnSuccess { trip_db ->
                        if (trip_db.summary == null && trip.summary != null) {
                            trip_db.trip.state = Trip.State.PROFILED
                            trip.summary?.uidTrip = trip.uid ?: ""
                            database.tripSummaryDao().save(trip.summary!!)
                                .blockingGet()
                            database.tripDao().update(trip_db.trip)
                                .blockingGet()
                        }
                        if (trip_db.tripProfile == null)
                            saveProfile(trip, trip_db.trip.id!!)
                    }
                    .map {
                        it.trip.summary = trip.summary
                        it.trip.tripProfile = trip.tripProfile
                        it.trip
                    }
                    // Trip not stored locally yet: save it with its summary and profile
                    .onErrorResumeNext { e: Throwable ->
                        if (e !is EmptyResultSetException) return@onErrorResumeNext Single.error(e)
                        trip.state = if (trip.summary != null) Trip.State.PROFILED else Trip.State.NEW
                        val tripId = database.tripDao().save(trip).blockingGet()
                        trip.summary?.let {
                            it.uidTrip = trip.uid ?: ""
                            database.tripSummaryDao().save(it).blockingGet()
                        }
                        saveProfile(trip, tripId)
                        Single.just(trip)
                    }
            }
            .doOnError {
                log.severe(
                    (it as? HttpException)?.response()?.errorBody()?.string() ?: it.message
                )
            }
            .toList()
    }

    /**
     * The parent profile row is saved first because its generated id is the foreign key for the
     * eco, wear, context and safety sub-profiles. Each sub-profile is read with !!, so a profile
     * that lacks one throws after the parent row has already been saved.
     */
    private fun saveProfile(trip: Trip, tripId: Long) {
        val tripProfile = trip.tripProfile
        if (tripProfile != null) {
            tripProfile.tripId = tripId

            val tripProfileId =
                database.tripProfileDao().save(tripProfile)
                    .blockingGet()

            tripProfile.tripEcoProfile!!.tripProfileId = tripProfileId
            database.tripProfileDao().saveEcoProfile(tripProfile.tripEcoProfile)

            tripProfile.tripWearProfile!!.tripProfileId = tripProfileId
            database.tripProfileDao()
                .saveWearProfile(tripProfile.tripWearProfile)

            tripProfile.tripContextProfile!!.tripProfileId = tripProfileId
            database.tripContextProfileDao().insert(tripProfile.tripContextProfile!!)

            tripProfile.tripSafetyProfile!!.tripProfileId = tripProfileId
            database.tripSafetyProfileDao().insert(tripProfile.tripSafetyProfile!!)
        }
    }

    override fun fetchTripDetail(trip: Trip): Single<TripDetail> {

        // The detail is looked up by trip uid, and road surfaces and locations are copied from the
        // relation onto the detail entity.
        val localData = database.tripDetailDao().fetchTripDetailWithLocations(trip.uid ?: "")
            .doOnError { log.severe(it.message) }
            .map {
                it.tripDetail.roadSurfaces = it.roadSurface
                it.tripDetail.locations = it.locations.toMutableList()
                it.tripDetail
            }

        // This chain only runs when the local Single fails with any error, because
        // onErrorResumeNext subscribes to it at that point. It is not limited to a missing row.
        val remoteData = api
            .fetchTripDetail(AppPreferences.driverId!!, trip.uid ?: "")
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                // The trip must already have a local id here, since trip.id!! throws otherwise.
                // Both id and uid are set so the inserted detail links to that trip.
                it.tripId = trip.id!!
                it.uidTrip = trip.uid

                database.tripDetailDao().insert(it)
                it.locations = it.locations.toMutableList()

            }
            .doOnError {
                if (it is HttpException) {
                    log.severe(it.response()?.errorBody()?.string() ?: it.message())
                } else
                    log.severe(it.message)
            }

        // Falls back to the API when the detail is not stored locally
        return localData.onErrorResumeNext { remoteData }
    }

    override fun fetchTripDetail(id: Long): Single<TripDetail> {
        // Reads by local detail id only, with no remote fallback, and errors are logged and then
        // passed on to the caller.
        return database.tripDetailDao().fetchTripDetailById(id)
            .doOnSuccess { it.tripDetail.locations = it.locations.toMutableList() }
            .doOnError { log.severe(it.message) }
            .map {
                it.tripDetail.roadSurfaces = it.roadSurface
                it.tripDetail.locations = it.locations.toMutableList()
                it.tripDetail
            }
    }

    override fun fetchTripProfile(timezone: String): Single<List<Profile>> {
        // Relation fields of the nested driver profile are copied onto its inner entity, which is
        // then attached to the profile that is returned.
        return database.profileDao().fetchProfiles()
            .flattenAsObservable { it }
            .doOnNext {
                it.driverProfile.driverProfile.contributoryFactors =
                    it.driverProfile.contributoryFactors
                it.driverProfile.driverProfile.roadTypeDist =
                    it.driverProfile.roadTypeDist
                it.driverProfile.driverProfile.vehicleHealth =
                    it.driverProfile.vehicleHealth

                it.profile.driverProfile = it.driverProfile.driverProfile
            }
            .doOnError { log.severe(it.message) }
            .map {
                it.profile
            }
            .toList()
    }

    override fun fetchRemoteTripProfile(timezone: String): Single<List<Profile>> {
        // The stored profiles are deleted as soon as the response arrives and before any save, so
        // the table ends up holding only the server list. It is left empty when that list is
        // empty.
        return api.fetchTripProfile(timezone)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { database.profileDao().deleteAll() }
            .flattenAsObservable { it }
            .doOnNext {
                val profile_id =
                    database.profileDao().save(it).blockingGet()

                // Links the driver profile to the newly saved profile row. The !! on the next line
                // throws if the server sent a profile without a driver profile.
                it.driverProfile?.profileId = profile_id

                database.userProfileDao().insert(it.driverProfile!!)
            }
            .doOnError {
                if (it is HttpException)
                    // Only HTTP errors are logged here, and any other error passes through
                    // silently.
                    log.severe(it.response()?.errorBody()?.string() ?: it.message())
            }
            .toList()
    }

    override fun fetchTrip(tripUid: String): Single<Trip> {
        return database.tripDao().fetchTripByUid(tripUid)
            .map {
                it.trip.summary = it.summary
                it.trip.locations = it.locations.toMutableList()
                it.trip.tripProfile = it.tripProfile?.tripProfile
                it.trip
            }
    }

    override fun fetchLastTrip(): Single<SummaryDates> {
        // Returned straight from the summary DAO without logging or mapping.
        return database.tripSummaryDao().fetchLastTrip()
    }

    override fun fetchFirstTrip(): Single<SummaryDates> {
        return database.tripSummaryDao().fetchFirstTrip()
    }

    override fun updateDriver(
        name: String,
        email: String,
        phone: String
    ): Single<Driver> {
        // The id comes first from the cached driver, then from the stored driver id, then 0. For
        // example, with no cached driver and a stored driverId of 42, 42 is sent both in the path
        // and in the body.
        val driverId = AppPreferences.driver?.id
            ?: AppPreferences.driverId
            ?: 0L
        // Throws before any request if no username is stored.
        val username = AppPreferences.username!!

        val body = HashMap<String, Any>()
        body["name"] = name
        body["email"] = email
        body["phone_number"] = phone
        body["id"] = driverId
        body["username"] = username

        return api.updateDriver(driverId, body)
            .doOnSuccess { AppPreferences.driver = it }
    }
}
