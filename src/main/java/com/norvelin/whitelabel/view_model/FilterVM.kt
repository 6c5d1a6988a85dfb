/*
 * Loads trip profiles from a local store and from a remote source, and lets the UI pick one by
 * time-range filter. fetchProfile starts both requests together; each writes its list into
 * profiles, so whichever finishes last decides the list. Only the remote request reports progress
 * through profileState. updateFilter turns the chosen option into an index in that list, so
 * profile is null until profiles has been loaded.
 */
package com.norvelin.whitelabel.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.models.database.Profile
import com.norvelin.whitelabel.enums.FilterOption
import com.norvelin.whitelabel.enums.State
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class FilterVM : ViewModel() {

    private val log = LoggerHelper.getLogger(FilterVM::class.java)
    private val subscriptions = CompositeDisposable()

    /**
     * Starts at ALL_TIME, but profile is only set once updateFilter is called.
     */
    val filter = MutableLiveData(FilterOption.ALL_TIME)
    val profiles = MutableLiveData<List<Profile>>()

    val profile = MutableLiveData<Profile>()

    val profileState = MutableLiveData<State>()

    fun updateFilter(option: FilterOption) {
        filter.value = option
        // Any option other than these three leaves profile unchanged, though filter is still
        // updated.
        when (option) {
            FilterOption.LAST_WEEK -> {
                profile.value = getProfile(0)
            }
            FilterOption.LAST_MONTH -> {
                profile.value = getProfile(1)
            }
            FilterOption.ALL_TIME -> {
                profile.value = getProfile(2)
            }
            else -> { }
        }
    }

    fun fetchProfile(timezone: String) {
        subscriptions.addAll(fetchLocalProfile(timezone), fetchRemoteProfile(timezone))
    }

    private fun fetchLocalProfile(timezone: String): Disposable {
        return MotionSDataManager.fetchTripProfile(timezone)
            .subscribeOn(Schedulers.io())
            .subscribe({
                profiles.postValue(it.toList())
            }, {
                // A local failure posts an empty list, while a remote failure leaves profiles as
                // it was.
                profiles.postValue(listOf())
                log.severe(it.message)
            })
    }

    private fun fetchRemoteProfile(timezone: String): Disposable {
        return MotionSDataManager.fetchRemoteTripProfile(timezone)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { profileState.postValue(State.RUNNING) }
            .subscribe({
                // The state is posted before the list, so an observer of profileState may see
                // SUCCESS before profiles changes.
                profileState.postValue(State.SUCCESS)
                profiles.postValue(it.toList())
            }, {
                profileState.postValue(State.ERROR)
                log.severe(it.message)
            })
    }

    /**
     * Index 0 means last week, 1 last month and 2 all time. An empty or unloaded list gives null,
     * and a list shorter than the index throws from get.
     */
    private fun getProfile(i: Int) = when {
        !profiles.value.isNullOrEmpty() -> profiles.value?.get(i)
        else -> null
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }
}
