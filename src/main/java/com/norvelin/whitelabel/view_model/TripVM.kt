package com.norvelin.whitelabel.view_model

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.whitelabel.enums.State
import com.norvelin.whitelabel.extensions.toZonedDateTime
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pages the stored trips of a period into trips; the remote fetches only fill the store, and
 * their state tells the observer when to page again.
 */
class TripVM : ViewModel(), DefaultLifecycleObserver {

    private val log = LoggerHelper.getLogger(TripVM::class.java)
    /**
     * Holds every fetch and page read, so onCleared can dispose them together.
     */
    private val subscriptions = CompositeDisposable()

    val trips = MutableLiveData<List<Trip>>()

    // State of fetchRemoteTrips
    val state = MutableLiveData<State>()

    // State of fetchNewestRemoteTrips (pull to refresh)
    val stateNewTrips = MutableLiveData<State>()

    // The sync at creation; pages are read from the store once it has ended, well or not.
    private var synced = Completable.complete()

    /**
     * Brings the newest trips into the store once the observing fragment is created, before its
     * first page is read, so that no page the driver has reached is thrown away by a late reset.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Errors are swallowed so a failed sync still lets pages be read. cache() runs the sync
        // once for all waiting pages, and a page asked for after it ends starts at once.
        synced = newestRemoteTrips().ignoreElement().onErrorComplete().subscribeOn(Schedulers.io()).cache()
        subscriptions.add(synced.subscribe())
    }

    /**
     * Posts one page of the stored trips between the two ISO dates. A failed read posts an empty
     * list, which the observer takes for the end of the list.
     */
    fun filterData(from: String, to: String, offset: Int, limit: Int) {
        // The page read is subscribed to only after synced completes.
        subscriptions.add(
            synced.andThen(MotionSDataManager.fetchTrips(from.toZonedDateTime(), to.toZonedDateTime(), offset, limit))
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Posted from the IO thread; if two pages are posted before the main thread
                    // runs, only the later one is observed.
                    trips.postValue(it)
                }, {
                    log.severe(it.message)
                    trips.postValue(listOf())
                })
        )
    }

    /**
     * Brings the backend's latest trips, over the whole range, into the store.
     */
    fun fetchRemoteTrips() {
        subscriptions.add(
            MotionSDataManager.fetchRemoteTrips(null, null)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { state.postValue(State.RUNNING) }
                .subscribe({
                    state.postValue(State.SUCCESS)
                }, {
                    log.severe(it.message)
                    state.postValue(State.ERROR)
                })
        )
    }

    /**
     * Brings only the trips from the start of the newest stored trip on; with none stored, the
     * whole range is asked for.
     */
    fun fetchNewestRemoteTrips() {
        subscriptions.add(
            newestRemoteTrips()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { stateNewTrips.postValue(State.RUNNING) }
                .subscribe({
                    stateNewTrips.postValue(State.SUCCESS)
                }, {
                    log.severe(it.message)
                    stateNewTrips.postValue(State.ERROR)
                })
        )
    }

    /**
     * A newest trip whose start time is null also asks for the whole range.
     */
    private fun newestRemoteTrips() = MotionSDataManager.fetchLastTrip()
        .map { it.tripStartDateTime ?: "" }
        // No stored trip makes the Single fail.
        .onErrorReturnItem("")
        .flatMap { from -> MotionSDataManager.fetchRemoteTrips(from.ifEmpty { null }, null) }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending fetches so nothing is posted after the view model is gone.
        subscriptions.clear()
    }
}
