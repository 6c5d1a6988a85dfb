/*
 * Once onStartCommand registers this service on the default gyroscope, each reading becomes a
 * SensorData row saved on the RxJava io scheduler and also kept in a shared companion field.
 * LATEST_VALUE lets collectors read that field as an endless flow on Dispatchers.Default. The
 * listener is unregistered in onDestroy, so readings stop when the service ends.
 */
package com.norvelin.sdk.client.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import android.util.Log
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.models.database.SensorData
import com.norvelin.sdk.client.notifications.Notification
import com.norvelin.sdk.client.utils.Constants
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Foreground service that samples the gyroscope and stores each reading through accelerationDao.
 * Rows are tagged GYROSCOPE.
 */
class GyroscopeService : Service(), SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var mAcc: Sensor? = null
    private var sdkInstance: MotionSSDK? = null

    companion object {
        const val TAG = "Acc"
        /**
         * Passed as the sampling period in microseconds: 10000 asks for about 100 readings per
         * second. It is read on each onStartCommand, so a change takes effect on the next start.
         */
        var sampleRateMicroSeconds: Int = 10000
        /**
         * Null until the first reading arrives; shared by every instance in the process.
         */
        private var lastValue: SensorData? = null
        val LATEST_VALUE: Flow<SensorData?> = flow {
            // Keeps emitting the current value, so a collector gets null first and then the same
            // reading repeatedly until the next sensor event replaces it.
            while(true) emit(lastValue)
        }.flowOn(Dispatchers.Default)
    }

    override fun onCreate() {
        Log.d("SensorData", "OnCreate")
        Notification.initializeNotification(applicationContext)
        this.sdkInstance = MotionSSDK.getInstance(this.applicationContext.packageName)
        // The notification text comes from the SDK configuration and is null when no instance or
        // configuration is available.
        this.startForeground(
            Constants.NOTIFICATION_ID,
            Notification.getTripStartedNotification(
                this,
                Constants.NOTIFICATION_CHANNEL_ID,
                this.sdkInstance?.getConfiguration()?.notificationMessage
            )
        )

        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("SensorData","StartService")
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            // On a device without a gyroscope this is null, registerListener returns false and no
            // readings arrive.
            mAcc = it.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            it.registerListener(this, mAcc, sampleRateMicroSeconds)
        }
        // A sticky restart runs this method again, which registers the listener again.
        return START_STICKY
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.d("SensorData","OnAccuracyChanged")
    }

    override fun onDestroy() {
        sensorManager?.unregisterListener(this)
        stopSelf()
        super.onDestroy()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        Log.d("SensorData","OnSensorChanged")
        if (event != null) {
            Log.d("SensorData", "${event.values[0]}")
            // For a gyroscope, values 0 to 2 are rotation rates around the x, y and z axes in
            // rad/s, and the timestamp is in nanoseconds.
            val sensorData = SensorData(event.values[0], event.values[1], event.values[2], event.timestamp, SensorData.SensorType.GYROSCOPE)
            lastValue = sensorData
            Log.d("SensorData", "${sensorData.x}")
            // The save result, a Long, and any error are only logged; the subscription is not
            // kept, so saves still pending are not cancelled when the service is destroyed.
            SDKDatabase.getInstance(applicationContext).accelerationDao().save(sensorData).subscribeOn(Schedulers.io()).subscribe( { x: Long? ->
                Log.d("SensorData", "$x")
            }, { error: Throwable ->
                error.message?.let { Log.d("SensorData", it) }
            })
        }
    }
}
