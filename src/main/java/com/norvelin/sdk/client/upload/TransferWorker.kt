/*
 * A WorkManager worker that sends locally stored trips and detected-activity events to a remote
 * API and, on the standard path, fetches trip summaries. doWork reads the stored sync
 * configuration and picks one of two chains: the custom chain posts trips and events to URLs and
 * an API key taken from that configuration, while the standard chain uses the default API and also
 * fetches summaries for uploaded trips. Records move through states: trips go from PENDING to
 * UPLOADED and then to PROFILED, and activity events go from 0 to 1. Trip locations are deleted
 * after an upload is saved, and state-1 events are deleted at the end of each activity pass. The
 * worker thread blocks on a latch until the chain finishes or onStopped disposes it.
 */
package com.norvelin.sdk.client.upload

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.data.remote.ApiFactory
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.Sync
import com.norvelin.sdk.client.models.database.DetectedActivityEvent
import com.norvelin.sdk.client.models.database.Summary
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.utils.ActivityEvent
import com.norvelin.sdk.client.utils.AppPreferences
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TransferWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {

    private val log = LoggerHelper.getLogger(TransferWorker::class.java)
    private val api = ApiFactory.api
    private val apiCustom = ApiFactory.apiCustom

    private val sdkInstance = MotionSSDK.getInstance(applicationContext.packageName)

    private val database = SDKDatabase.getInstance(context)

    private val disposable = CompositeDisposable()
    /**
     * Counted down exactly once, by the chain's doFinally, so doWork can return a result that
     * reflects how the chain ended.
     */
    private val finished = CountDownLatch(1)
    /**
     * Set on an io thread by the outer error callback and read on the worker thread, hence
     * volatile. Per-trip upload and summary errors are swallowed inside their own steps, so they
     * never set this flag.
     */
    @Volatile private var failed = false
    private val deviceId = AppPreferences.sharedPreferences?.getString("DEVICE", "0")
    override fun doWork(): Result {
        // Observable.concat subscribes to each source only after the previous one completes, so
        // trips are uploaded before activity events.
        if (getSyncParams()!!.customSettings) {
            disposable.add(
                Observable.concat(
                    uploadTripsCustom(),
                    uploadActivityEventCustom(),
                ).subscribeOn(Schedulers.io()).doFinally { finished.countDown() }.subscribe(
                    {},
                    { e -> log.severe(e.message); failed = true }
                )
            )
        } else {
            // The order is trips, then summaries, then events. Because fetchSummaries starts with
            // a 300-second timer, the activity upload begins at least five minutes after the trip
            // uploads complete.
            disposable.add(
                Observable.concat(
                    uploadTrips(),
                    fetchSummaries(),
                    uploadActivityEvent()
                ).subscribeOn(Schedulers.io()).doFinally { finished.countDown() }.subscribe(
                    {},
                    { e -> log.severe(e.message); failed = true }
                )
            )
        }
        // The work lasts until the chain on the io scheduler ends or is disposed, so WorkManager
        // keeps it alive meanwhile and retries a run that failed.
        finished.await()
        // Result.retry lets WorkManager schedule the run again; a chain that completed, or was
        // disposed without an error, counts as success.
        return if (failed) Result.retry() else Result.success()
    }

    override fun onStopped() {
        super.onStopped()
        // Disposal also fires doFinally, which releases the latch so a blocked doWork can return.
        if (!disposable.isDisposed) disposable.dispose()
    }

    private fun getSyncParams(): Sync? {
        // Parses the stored configuration JSON with Gson on every call and returns only its sync
        // section, or null when no configuration is stored.
        return AppPreferences.configuration?.let { Gson().fromJson(it, Configuration::class.java).sync }
    }

    /**
     * Collects every event in state 0 into one ActivityEvent and posts it to the configured
     * activity URL. The post is subscribed separately, so the returned Observable completes
     * without waiting for the response.
     */
    private fun uploadActivityEventCustom(): Observable<DetectedActivityEvent> {
        // The device id comes from the SDK instance when customSettings is set, and from
        // preferences otherwise.
        val deviceId =
            if (getSyncParams()!!.customSettings) sdkInstance?.deviceId else AppPreferences.deviceId

        // Requires a stored driverId; its string form identifies the driver in the posted event.
        val event = ActivityEvent(AppPreferences.driverId!!.toString(), deviceId)

        return database.detectedActivityEventDao().fetchEventByState(0)
            .flattenAsObservable { events: List<DetectedActivityEvent> -> events }
            .doOnNext { detectedActivityEvent: DetectedActivityEvent ->
                event.activities!!.add(
                    detectedActivityEvent
                )
            }
            .doOnComplete {
                // When no state-0 events exist, no request is sent.
                if (event.activities!!.isNotEmpty())
                    apiCustom
                        .createActivityEventCustom(event, getSyncParams()?.activityUrl, getSyncParams()?.apiKey)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                if (response.isSuccessful) {
                                    // Each sent event is marked 1 and saved on its own. A failed
                                    // save is only logged, so that event stays at 0 and is sent
                                    // again on a later run.
                                    event.activities?.forEach { activity ->
                                        activity.state = 1
                                        updateActivity(activity)
                                            .subscribeOn(Schedulers.io())
                                            .subscribe({}, { e ->
                                                log.severe(e.message)
                                            })
                                    }
                                }
                            },
                            { error ->
                                Log.d("Upload ActivityEvent", "$error")
                            }
                        )
            }
            .doFinally {
                // Deletes every stored event in state 1, not only the ones gathered in this run.
                database.detectedActivityEventDao().deleteEventByState(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { e ->
                        log.severe(e.message)
                    })
            }
    }

    /**
     * Works the same as uploadActivityEventCustom, but posts through the default API, with no URL
     * or key from the configuration.
     */
    private fun uploadActivityEvent(): Observable<DetectedActivityEvent> {
        val deviceId =
            if (getSyncParams()!!.customSettings) sdkInstance?.deviceId else AppPreferences.deviceId

        val event = ActivityEvent(AppPreferences.driverId!!.toString(), deviceId)

        return database.detectedActivityEventDao().fetchEventByState(0)
            .flattenAsObservable { events: List<DetectedActivityEvent> -> events }
            .doOnNext { detectedActivityEvent: DetectedActivityEvent ->
                event.activities!!.add(
                    detectedActivityEvent
                )
            }
            .doOnComplete {
                if (event.activities!!.isNotEmpty())
                    api
                        .createActivityEvent(event)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                if (response.isSuccessful) {
                                    event.activities?.forEach { activity ->
                                        activity.state = 1
                                        updateActivity(activity)
                                            .subscribeOn(Schedulers.io())
                                            .subscribe({}, { e ->
                                                log.severe(e.message)
                                            })
                                    }
                                }
                            },
                            { error ->
                                Log.d("Upload ActivityEvent", "$error")
                            }
                        )
            }
            .doFinally {
                database.detectedActivityEventDao().deleteEventByState(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { e ->
                        log.severe(e.message)
                    })
            }
    }

    /**
     * Handles each PENDING trip separately: it attaches the trip's stored locations and posts the
     * trip to the configured URL. On success the trip is saved as UPLOADED and its locations are
     * deleted; on failure the error is logged and the stored trip stays PENDING.
     */
    private fun uploadTripsCustom(): Observable<Unit> {
        return database.tripDao().fetchTripsWithLocationsByState(Trip.State.PENDING.ordinal)
            .flattenAsObservable { it }.doOnNext { tl ->
                tl.trip.locations.addAll(tl.locations)
            }.map { tl -> tl.trip }.flatMapMaybe { trip ->
                trip.state = Trip.State.UPLOADED
                // The in-memory state is set before the request, but only updateTrip persists it,
                // and updateTrip runs only on success.
                apiCustom.createTripCustom(trip, getSyncParams()?.url, getSyncParams()?.apiKey)
                    .toMaybe().map {
                        trip.state = Trip.State.UPLOADED
                    }.doOnSuccess {
                        log.info("Trip uploaded successfully")
                        Log.d("Trip", "Uploaded")
                        LoggerHelper.registerWithAnalytics(
                            "upload_trip",
                            "TransferWorker",
                            "Successful"
                        )
                        // Only this trip's locations are removed, and only after updateTrip has
                        // saved the UPLOADED state.
                        val deleteLocations = Single.fromCallable {
                            // Runs on the io thread through fromCallable, so blockingGet there
                            // does not block the caller. The result is the total number of deleted
                            // location rows.
                            trip.locations.sumOf { database.locationDao().delete(it).blockingGet() }
                        }
                        // flatMap makes the deletion wait for a successful update. If the update
                        // fails, the locations are kept.
                        updateTrip(trip).flatMap {
                            deleteLocations
                        }.subscribeOn(Schedulers.io()).subscribe({}, { error ->
                            log.severe(error.message)
                        })
                    }.doOnError {
                        Log.d("Trip", "Trip Upload failed")
                        log.severe("Unable to load the trip for the foreign key: ${trip.organizationTripIdentifier}")
                        LoggerHelper.registerWithAnalytics(
                            "upload_trip_error",
                            "TransferWorker",
                            "Foreign key: ${trip.organizationTripIdentifier}"
                        )
                    }.onErrorResumeNext { throwable: Throwable ->
                        log.severe("Upload Trip Error: ${throwable.message}")
                        // Ending with Maybe.empty means one failed trip neither stops the
                        // remaining uploads nor marks the worker as failed.
                        Maybe.empty()
                    }
            }
    }

    /**
     * Works like uploadTripsCustom against the default API, but also stores the uid returned by
     * the server. fetchSummaries later uses that uid to ask for the trip's summary.
     */
    private fun uploadTrips(): Observable<Unit> {
        return database.tripDao().fetchTripsWithLocationsByState(Trip.State.PENDING.ordinal)
            .flattenAsObservable { it }.doOnNext { tl ->
                tl.trip.locations.addAll(tl.locations)
            }.map { tl -> tl.trip }.flatMapMaybe { trip ->
                api.createTrip(trip)
                    .toMaybe().map { response ->
                        trip.uid = response.uid
                        trip.state = Trip.State.UPLOADED
                    }.doOnSuccess {
                        log.info("Trip uploaded successfuly")
                        Log.d("Trip", "Uploaded")
                        LoggerHelper.registerWithAnalytics(
                            "upload_trip",
                            "TransferWorker",
                            "Successful"
                        )
                        val deleteLocations = Single.fromCallable {
                            trip.locations.sumOf { database.locationDao().delete(it).blockingGet() }
                        }
                        // As on the custom path, locations are deleted only after UPLOADED has
                        // been saved.
                        updateTrip(trip).flatMap {
                            deleteLocations
                        }.subscribeOn(Schedulers.io()).subscribe({}, { error ->
                            log.severe(error.message)
                        })
                    }.doOnError {
                        log.severe("Unable to load the trip for the foreign key: ${trip.organizationTripIdentifier}")
                        LoggerHelper.registerWithAnalytics(
                            "upload_trip_error",
                            "TransferWorker",
                            "Foreign key: ${trip.organizationTripIdentifier}"
                        )
                    }.onErrorResumeNext { throwable: Throwable ->
                        log.severe("Upload Trip Error: ${throwable.message}")
                        // Swallows the error so the other trips continue.
                        Maybe.empty()
                    }
            }
    }

    /**
     * Waits 300 seconds, then loads all UPLOADED trips and requests a summary for each one, using
     * the driver id and trip uid. A received summary is saved and the trip moves to PROFILED; a
     * failed request leaves the trip UPLOADED, so it is tried again on a later run.
     */
    private fun fetchSummaries(): Observable<Summary> {
        Log.d("Summary", "Getting Summary")
        return Single.timer(300, TimeUnit.SECONDS).flatMap {
            database.tripDao()
                .fetchTripsWithLocationsByState(Trip.State.UPLOADED.ordinal)
        }.flattenAsObservable { it }.map { tl -> tl.trip }.flatMapMaybe { trip: Trip ->
            api.fetchTripSummary(
                AppPreferences.driverId!!,
                trip.uid ?: ""
            ).toMaybe().doOnSuccess { summary: Summary ->
                log.info("Summary received successfuly")
                Log.d("Summary", "Summary Received")
                LoggerHelper.registerWithAnalytics(
                    "get_trip_summary",
                    "TransferWorker",
                    "Successful"
                )
                // Links the saved summary to its trip by uid, or by an empty string when the trip
                // has no uid.
                summary.uidTrip = trip.uid ?: ""
                database.tripSummaryDao()
                    .save(summary)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // PROFILED is set only after the summary has been saved, so a failed save
                        // leaves the trip eligible for the next fetch.
                        trip.state = Trip.State.PROFILED
                        updateTrip(trip)
                    }
                    .subscribe({}, { error ->
                        log.severe(error.message)
                    })
            }.doOnError { e ->
                Log.d("Summary", "Could not get summary")
                log.severe("Unable to get a summary of the trip with uid: ${trip.uid}")
                LoggerHelper.registerWithAnalytics(
                    "get_trip_summary_error",
                    "TransferWorker",
                    "Error: trip with uid: ${trip.uid}"
                )
                // A 424 response drops the trip locally so its summary is no longer requested.
                if ((e is HttpException) && (e.code() == 424)) {
                    // Deleting the trip removes it from later UPLOADED queries, so no further
                    // summary requests are made for it.
                    deleteTrip(trip).subscribe()
                }
            }.onErrorResumeNext { throwable: Throwable ->
                log.severe("Trip Summary Error: ${throwable.message}")
                // Turns a failed summary request into an empty result so the remaining trips are
                // still processed.
                Maybe.empty()
            }
        }
    }

    /**
     * Runs the DAO update on the io scheduler and logs the outcome. The Single yields the DAO's
     * result, and nothing runs until a caller subscribes.
     */
    private fun updateTrip(trip: Trip): Single<Int?> {
        return database.tripDao()
            .update(trip)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { log.info("Trip updated successfully") }
            .doOnError { throwable -> log.severe(throwable.message) }

    }

    /**
     * Same pattern as updateTrip, but removes the trip row.
     */
    private fun deleteTrip(trip: Trip): Single<Int?> {
        return database.tripDao()
            .delete(trip)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { log.info("Trip deleted successfully") }
            .doOnError { throwable -> log.severe(throwable.message) }
    }

    /**
     * Saves an event's changed state; used to persist state 1 after a successful post.
     */
    private fun updateActivity(detectedActivityEvent: DetectedActivityEvent): Single<Int?> {
        return database.detectedActivityEventDao()
            .update(detectedActivityEvent)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { log.info("Activity updated successfully") }
            .doOnError { throwable -> log.severe(throwable.message) }

    }

}
