/*
 * Registers a device with the SDK using a code and publishes the result through LiveData for the
 * UI to observe. The request runs on the RxJava IO scheduler and is kept in a CompositeDisposable
 * that is cleared when the ViewModel is cleared.
 */
package com.norvelin.whitelabel.view_model

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norvelin.sdk.client.MotionSSDK
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ConfigurationVM(private val context: Context) : ViewModel() {

    companion object {
        const val TAG = "ConfigurationViewModel"
    }

    private val subscriptions = CompositeDisposable()
    var configured: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the message of the last failed createDevice call and is not reset when a later call
     * succeeds.
     */
    var errorConfigurationMessage: String? = null

    fun fetchConfiguration(code: String) {
        subscriptions.add(
            MotionSSDK.createDevice(context, code)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // postValue is needed because no observeOn is applied, so this callback
                        // does not run on the main thread.
                        configured.postValue(true)
                    },
                    {
                        Log.i(TAG, it.message.toString())
                        configured.postValue(false)
                        // This is assigned after false is posted, so an observer reacting at once
                        // may still see the older message.
                        errorConfigurationMessage = it.message
                    }
                )
        )
    }

    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }
}
