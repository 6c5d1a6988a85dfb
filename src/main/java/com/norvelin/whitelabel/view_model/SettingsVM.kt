/*
 * Sends updated driver details to the SDK and exposes the request's progress as State LiveData:
 * RUNNING when subscribed, then SUCCESS or ERROR.
 */
package com.norvelin.whitelabel.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvelin.sdk.client.data.MotionSDataManager
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.whitelabel.enums.State
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SettingsVM : ViewModel() {

    private val log = LoggerHelper.getLogger(SettingsVM::class.java)
    private val subscriptions = CompositeDisposable()

    val status = MutableLiveData<State>()

    /**
     * Each call adds a new subscription, so overlapping calls each post their own states to
     * status.
     */
    fun updateDriver(name: String, email: String, phone: String) {
        subscriptions.add(
            MotionSDataManager.updateDriver(name, email, phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { status.postValue(State.RUNNING) }
                .subscribe({
                    // postValue is needed because no observeOn is applied, so this callback does
                    // not run on the main thread.
                    status.postValue(State.SUCCESS)
                }, {
                    log.severe(it.message)
                    status.postValue(State.ERROR)
                }))
    }
}
