/*
 * Turns asynchronous SDK, database and remote calls into plain blocking return values for a
 * Flutter-facing interface. Each data method builds an RxJava Single, moves its work to the IO
 * scheduler and blocks the calling thread on the first item. An error from the Single is rethrown
 * to the caller by blockingFirst.
 */
package com.norvelin.sdk.client.data

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.norvelin.sdk.client.MotionSSDK
import com.norvelin.sdk.client.data.local.SDKDatabase
import com.norvelin.sdk.client.models.database.Trip
import com.norvelin.sdk.client.utils.AppPreferences

import io.reactivex.schedulers.Schedulers

object FlutterDataManager : FlutterInterface {

    var configured: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var errorConfigurationMessage: String? = null

    /**
     * Creates the device for the fleet of the given pin code; the call blocks until it returns.
     */
    override fun fetchConfiguration(context: Context, pinCode: String): String {
        // Only the id of the created device is returned, and the rest of the result is dropped.
        return MotionSSDK.createDevice(context, pinCode)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .blockingFirst().id
    }

    override fun getDriverId(): String {
        return AppPreferences.driverId.toString()
    }

    override fun getNumberOfTrips(context: Context): Int {
        return SDKDatabase.getInstance(context).tripDao().countTrips()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .blockingFirst()
    }

    override fun getListofTripsDB(context: Context): List<Trip> {
        // Reads every stored trip from the shared Room instance in one list.
        return SDKDatabase.getInstance(context).tripDao().fetchAll()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .blockingFirst()
    }

    override fun getListofTripsRemote(context: Context): List<Trip> {
        // Both date bounds are passed as null and the context is not used; the list comes from the
        // remote data manager.
        return MotionSDataManager.fetchRemoteTrips(null, null)
                .subscribeOn(Schedulers.io())
            .toObservable()
            .blockingFirst()
    }

    override fun getListofTripsMock(context: Context): List<Trip> {
        // Uses the same null bounds as the remote call, but reads from the mock source.
        return MotionSDataManager.fetchRemoteTripsMock(null, null)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .blockingFirst()
    }

    override fun getBondedDevices(context: Context): Set<BluetoothDevice> {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // getDefaultAdapter returns null on hardware without Bluetooth, which yields an empty set
        // here.
        return BluetoothAdapter.getDefaultAdapter()?.bondedDevices ?: mutableSetOf()
    }
}
