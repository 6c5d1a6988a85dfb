/*
 * Queues background uploads through WorkManager and acts as its own LifecycleOwner. Each upload
 * runs TransferWorker once the network is connected and battery is not low. The lifecycle starts
 * in STARTED at construction, and stopListening and startListening move it between stopped and
 * started for any observers bound to it.
 */
package com.norvelin.sdk.client.upload

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.norvelin.sdk.client.logging.LoggerHelper

import java.util.concurrent.TimeUnit

class Transfer(private val context: Context) : LifecycleOwner {
    private val log = LoggerHelper.getLogger(Transfer::class.java)
    private var lifecycleRegistry: LifecycleRegistry

    init {
        lifecycleRegistry = LifecycleRegistry(this)
        // One ON_START event moves the new registry from INITIALIZED through CREATED to STARTED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    private fun getConstraints(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()
    }

    private fun getRequest(): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(TransferWorker::class.java)
            .setConstraints(getConstraints())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30000, TimeUnit.MILLISECONDS)
            .build()
    }

    fun sendDataToServer() {
        log.info("Initiating file upload")
        LoggerHelper.registerWithAnalytics("transfer", "Initializing file upload")
        val request = getRequest()
        // Each call enqueues a separate unnamed request, so repeated calls can queue several
        // uploads.
        WorkManager.getInstance(context).enqueue(request)
    }

    fun stopListening() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    fun startListening() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

}
