/*
 * Foreground Android service that listens to the device's default accelerometer while it runs.
 * onCreate builds the trip notification from the SDK configuration and promotes the service to the
 * foreground. onStartCommand registers this service as the sensor listener, and onDestroy
 * unregisters it. Each reading becomes a SensorData record, which is stored in the companion's
 * lastValue and saved through the SDK database DAO on the IO scheduler. The companion exposes
 * lastValue through LATEST_VALUE and also offers a callback-based flow of SensorData.
 */
package com.norvelin.sdk.client.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventCallback
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import android.util.Log
import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.models.database.SensorData
import com.norvelin.sdk.client.models.database.SensorData.SensorType.ACCELEROMETER
import com.norvelin.sdk.client.notifications.Notification
import com.norvelin.sdk.client.utils.Constants
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AccelerometerService : Service(), SensorEventListener {
    /**
     * This is null until onStartCommand runs, in which case onDestroy skips unregistering.
     */
    private var sensorManager: SensorManager? = null
    private var mAcc: Sensor? = null
    /**
     * It is looked up by package name and used only to read the notification message.
     */
    private var sdkInstance: MotionSSDK? = null

    companion object {
        const val TAG = "Acc"
        /**
         * This is shared by all instances. It is written by onSensorChanged and read by
         * LATEST_VALUE, and it stays null until the first reading.
         */
        private var lastValue: SensorData? = null
        /**
         * The value is in microseconds: 10 * 1000 = 10,000 µs = 10 ms, which requests about 100
         * samples per second. Android treats the rate as a hint.
         */
        var sampleRateMicroSeconds = 10 * 1000 //10 milliseconds

        /**
         * Flow which emits the accelerometer values
         */
        val LATEST_VALUE: Flow<SensorData?> = flow {
            while (true) {
                emit(lastValue)
            }
        }.flowOn(Dispatchers.Default)

        /**
         * Flow returned by the accelerometer
         */
        fun sensorFlow(): Flow<SensorData> = callbackFlow {
            val callback = object : SensorEventCallback() {
                override fun onSensorChanged(event: SensorEvent?) {
                    if (event != null) {
                        // For an accelerometer, values 0, 1 and 2 are the acceleration along x, y
                        // and z in m/s².
                        val data = SensorData(x = event.values[0],
                                y = event.values[1],
                                z = event.values[2],
                                timestamp = event.timestamp,
                                type = ACCELEROMETER)
                        trySend(data)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        Log.d("SensorData", "OnCreate")
        Notification.initializeNotification(applicationContext)
        sdkInstance = MotionSSDK.getInstance(applicationContext.packageName)

        /* Promote service to foreground */
        val message = sdkInstance?.getConfiguration()?.notificationMessage
        startForeground(Constants.NOTIFICATION_ID,
                Notification.getTripStartedNotification(this,
                        Constants.NOTIFICATION_CHANNEL_ID,
                        message))
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("SensorData", "StartService")

        /* Start accelerometer if sensor manager was initialized successfully */
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            // mAcc is null on devices without an accelerometer.
            mAcc = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            it.registerListener(this, mAcc, sampleRateMicroSeconds)
        }

        // START_STICKY makes the system recreate a killed service and call this again with a null
        // intent, which registers the listener again.
        return START_STICKY
    }

    /**
     * When the sensor changes the input parameters event is associated to the new value of the triaxial acceleration
     * [SensorData] is built from the [SensorEvent] and [ACCELEROMETER] sensor type
     * The event data is stored in the [com.norvelin.sdk.client.data.local.SDKDatabase]
     */
    override fun onSensorChanged(event: SensorEvent?) {
        sensorFlow()
        Log.d("SensorData", "OnSensorChanged")
        if (event != null) {
            Log.d("SensorData", event.values[0].toString())
            val data = SensorData(x = event.values[0],
                    y = event.values[1],
                    z = event.values[2],
                    timestamp = event.timestamp,
                    type = ACCELEROMETER).also { lastValue = it }

            Log.d("SensorData", data.x.toString())
            // The insert runs on the IO scheduler, off the sensor callback thread. Success logs
            // the returned value and failure logs the error message. The subscription is not kept,
            // so it cannot be disposed.
            SDKDatabase.getInstance(applicationContext).accelerationDao().save(data)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { column -> Log.d("SensorData", "$column") },
                            { t -> t.message?.let { Log.d("SensorData", it) } })
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.d("SensorData", "OnAccuracyChanged")
    }

    override fun onDestroy() {
        // This unregisters this listener from every sensor, which stops further onSensorChanged
        // calls.
        sensorManager?.unregisterListener(this)
        stopSelf()
        super.onDestroy()
    }

    /**
     * Returning null means this is a started-only service that clients cannot bind to.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


}
