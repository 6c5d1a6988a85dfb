package com.norvelin.sdk.client.data

import com.norvelin.sdk.client.models.api_response.Driver
import com.norvelin.sdk.client.models.customs.SummaryDates
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.models.database.TripDetail

import io.reactivex.Single

import org.threeten.bp.ZonedDateTime

/**
 * Data access contract for trips, drivers and profiles; every call is deferred as a Single and
 * runs only when subscribed.
 */
interface IMotionSDataManager {

    /**
     *  Updates/creates a driver with a new payload
     *
     *  @param name name of the driver
     *  @param email email of the driver
     *  @param phone phone of the driver
     */
    fun updateDriver(
        name: String,
        email: String,
        phone: String
    ): Single<Driver>

    /**
     *  Batch retrieve list of [Trip] objects from API within a date range
     */
    fun fetchRemoteTrips(
        startDate: String?,
        endDate: String?
    ): Single<List<Trip>>

    /**
     *  Batch retrieve list of [Trip] objects within a date range. Orders and Limits result
     */
    fun fetchTrips(
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        offset: Int,
        limit: Int
    ): Single<List<Trip>>

    /**
     *  Fetch the [TripDetail] of a trip
     *  @param trip [Trip] whose detail will be retrieved
     */
    fun fetchTripDetail(trip: Trip): Single<TripDetail>

    /**
     *  Retrieve a single trip detail by id
     */
    fun fetchTripDetail(id: Long): Single<TripDetail>

    /**
     *  Fetch single trip UID
     *
     *  @param tripUid String, [Trip] UID
     */
    fun fetchTrip(tripUid: String): Single<Trip>

    /**
     * Fetch the first trip
     */
    fun fetchFirstTrip(): Single<SummaryDates>

    /**
     * Fetch the last trip
     */
    fun fetchLastTrip(): Single<SummaryDates>


    /**
     *  Fetch the trip profile
     */
    fun fetchTripProfile(timezone: String): Single<List<Profile>>

    /**
     *  Fetch the trip profile from the remote source
     */
    fun fetchRemoteTripProfile(timezone: String): Single<List<Profile>>

    /** --------------------------------------FETCH (MOCK DATA) --------------------------------------- */

    /**
     * Fetch/Retrieve the list [Trip]
     */
    fun fetchRemoteTripsMock(startDate: String?, endDate: String?): Single<List<Trip>>
}
