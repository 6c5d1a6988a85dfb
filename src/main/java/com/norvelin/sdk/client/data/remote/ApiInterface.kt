package com.norvelin.sdk.client.data.remote

import com.norvelin.sdk.client.models.api_response.CustomUploadInfo
import com.norvelin.sdk.client.models.api_response.Device
import com.norvelin.sdk.client.models.api_response.Driver
import com.norvelin.sdk.client.models.api_response.Fleet
import com.norvelin.sdk.client.models.api_response.Login
import com.norvelin.sdk.client.models.api_response.UploadInfo
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.sdk.client.models.database.Summary
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.models.database.TripDetail
import com.norvelin.sdk.client.utils.ActivityEvent
import io.reactivex.Single
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiInterface {

    /**
     * @method POST
     * @desc works for device login and user login, return a [Login] object filled with
     * relevant information: tokens, device, driver, privacy and configuration
     * @param body - a HashMap with keys `device` (unique device identifier, in this case the
     * Android ID), `pin` (fleet pin) and `consents` (list of ids of consents accepted), for a
     * device login, `username` (driver's username) and `password` for a user login
     */
    @POST("/apiv1/whitelabel/app/1.2/public/login")
    fun login(@Body body: HashMap<String, String>): Single<Login>

    /**
     * @method POST
     * @desc works in the same way as `login` method, a [Login] object will be returned filled with
     * relevant information
     */
    @POST("/apiv1/whitelabel/app/1.2/public/refresh_token")
    fun refreshToken(@Body body: HashMap<String, String>): Call<Login>

    /**
     * @method GET
     * @desc returns the [Fleet] object
     */
    @GET("/apiv1/whitelabel/app/1.2/private/fleets/{pin_code}")
    fun fleet(@Path("pin_code") pinCode: String): Single<Fleet>

    /**
     * @method GET
     * @desc returns the [Driver] registered with the given username
     */
    @GET("/apiv1/whitelabel/app/1.2/public/drivers/{username}")
    fun fetchDriver(@Path("username") username: String): Single<Driver>

    /**
     * @method POST
     * @desc registers a new driver and returns the created [Driver]
     */
    @POST("/apiv1/whitelabel/app/1.2/public/drivers")
    fun createDriver(@Body body: HashMap<String, String>): Single<Driver>

    /**
     * @method POST
     * @desc registers a device and returns the created [Device]
     */
    @POST("/apiv1/whitelabel/app/1.2/private/devices")
    fun createDevice(@Body body: HashMap<String, Any>): Single<Device>

    /**
     * @method PUT
     * @desc updates driver information and returns the updated [Driver]
     */
    @PUT("/apiv1/whitelabel/app/1.2/private/drivers/{driver_id}")
    fun updateDriver(@Path("driver_id") driverId: Long, @Body body: HashMap<String, Any>): Single<Driver>

    /**
     * @method POST
     * @desc creates an activity event
     */
    @POST("/apiv1/whitelabel/app/1.2/public/activities")
    fun createActivityEvent(@Body body: ActivityEvent): Single<Response<Unit>>

    /**
     * @method POST
     * @desc uploads a trip and returns the [UploadInfo] of the upload
     */
    @POST("/apiv1/whitelabel/app/1.2/public/trips")
    fun createTrip(@Body trip: Trip): Single<UploadInfo>

    /**
     * Uploads a trip to any available server using its url
     * @param url - Address of the server
     * @param apiKey - Api key sent in the `x-api-key` header
     */
    @POST
    fun createTripCustom(@Body trip: Trip, @Url url: String?, @Header("x-api-key") apiKey: String?): Single<CustomUploadInfo>

    /**
     * Uploads an activity event to any available server using its url
     * @param url - Address of the server
     * @param apiKey - Api key sent in the `x-api-key` header
     */
    @POST
    fun createActivityEventCustom(@Body body: ActivityEvent, @Url url: String?, @Header("x-api-key") apiKey: String?): Single<Response<Unit>>

    /**
     * @method GET
     * @desc returns a list of [Trip] objects created by a driver_id between from_date and
     * to_date, limited by the limit argument
     */
    @GET("/apiv1/whitelabel/app/1.2/private/drivers/{driver_id}/trips")
    fun fetchTrips(
        @Path("driver_id") driverId: Long,
        @Query("from_date") startDate: String?,
        @Query("to_date") endDate: String?,
        @Query("limit") limit: Int
    ): Single<List<Trip>>

    /**
     * Same request as fetchTrips, but the driver id is fixed in the path rather than passed in.
     * Only the date range and the limit vary between calls.
     */
    @GET("/apiv1/whitelabel/app/1.2/private/drivers/209/trips")
    fun fetchTripsMock(
        @Query("from_date") startDate: String?,
        @Query("to_date") endDate: String?,
        @Query("limit") limit: Int
    ): Single<List<Trip>>

    /**
     * Same endpoint and parameters as fetchTrips, declared as a suspending call that returns the
     * plain List instead of a Single.
     */
    @GET("/apiv1/whitelabel/app/1.2/private/drivers/{driver_id}/trips")
    suspend fun fetchTripsD(
        @Path("driver_id") driverId: Long,
        @Query("from_date") startDate: String,
        @Query("to_date") endDate: String,
        @Query("limit") limit: Int
    ): List<Trip>

    /**
     * @method GET
     * @desc returns the summary of a created trip by
     * a driver_id given its unique identifier uid
     */
    @GET("/apiv1/whitelabel/app/1.2/private/drivers/{driver_id}/trips/{uid}/summary")
    fun fetchTripSummary(
        @Path("driver_id") driverId: Long,
        @Path("uid") uid: String
    ): Single<Summary>

    /**
     * Returns the full [TripDetail] of one trip of the given driver, identified by its uid, on the
     * same path that fetchTripSummary extends with /summary.
     */
    @GET("/apiv1/whitelabel/app/1.2/private/drivers/{driver_id}/trips/{uid}")
    fun fetchTripDetail(
        @Path("driver_id") driverId: Long,
        @Path("uid") uid: String
    ): Single<TripDetail>

    /**
     * Uses "me" in place of a driver id, so the driver comes from the request itself rather than
     * from a parameter. The caller's time zone id is sent as tz_timezone, and a list of [Profile]
     * objects comes back.
     */
    @GET("/apiv1/whitelabel/app/1.2/private/drivers/me/aggregated")
    fun fetchTripProfile(@Query("tz_timezone") timeZone: String): Single<List<Profile>>
}
