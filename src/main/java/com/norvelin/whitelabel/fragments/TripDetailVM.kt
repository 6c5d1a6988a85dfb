/*
 * Loads a trip by uid and then its detail on the IO scheduler, and posts the results to LiveData
 * for observers. fetchTrip is the entry point. On success it starts fetchTripDetail before posting
 * the trip, and the detail fetch moves state to SUCCESS or ERROR. Both fetches add to one
 * CompositeDisposable, which onCleared clears.
 */
package com.norvelin.whitelabel.fragments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.models.database.TripDetail
import com.norvelin.whitelabel.enums.State
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class TripDetailVM : ViewModel() {

    private val log = LoggerHelper.getLogger(TripDetailVM::class.java)
    private val subscriptions = CompositeDisposable()

    val tripDetail = MutableLiveData<TripDetail>()
    val trip = MutableLiveData<Trip>()
    /**
     * Starts as RUNNING. Only the detail fetch posts SUCCESS, while either fetch can post ERROR.
     */
    val state = MutableLiveData(State.RUNNING)


    /**
     * Fetch trip detail for a trip
     * @param trip Trip
     */
    private fun fetchTripDetail(trip: Trip) {
        subscriptions.add(
            MotionSDataManager.fetchTripDetail(trip)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        state.postValue(State.SUCCESS)
                        tripDetail.postValue(it)
                    },
                    {
                        log.severe(it.message)
                        state.postValue(State.ERROR)
                        // Posting null tells observers the detail is gone; the pager fragment's
                        // null check then skips rendering.
                        tripDetail.postValue(null)
                    }
                )
        )
    }


    /**
     * Fetch trip for given uid
     * @param tripUid String
     */
    fun fetchTrip(tripUid: String) {
        subscriptions.add(
            MotionSDataManager.fetchTrip(tripUid)
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // Update trip details
                    if (it.uid != "") {
                        // A trip with an empty uid is still posted but never fetches its detail,
                        // so state stays RUNNING for it.
                        fetchTripDetail(it)
                    }
                }
                .subscribe(
                    {
                        trip.postValue(it)
                    },
                    {
                        // A failed trip fetch ends the loading as an error; trip is not updated.
                        log.severe(it.message)
                        state.postValue(State.ERROR)
                    }
                )
        )
    }


    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }
}
