package com.norvelin.sdk.client.data

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.norvelin.sdk.client.models.database.Trip

/**
 * Synchronous entry points for a Flutter caller; implementations return plain values instead of Rx
 * types.
 */
interface FlutterInterface {

    /**
     * Create a device configuration and return its id.
     */
    fun fetchConfiguration(
        context: Context,
        pinCode: String
    ): String

    /**
     * Return the stored driver id.
     */
    fun getDriverId(): String

    /**
     * Return the current number of trips in the database.
     *
     * @return number of trips
     */
    fun getNumberOfTrips(
        context: Context
    ): Int

    /**
     * Retrieve all trips that have been stored at local database.
     *
     * @return list of Trip objects
     */
    fun getListofTripsDB(
        context: Context
    ): List<Trip>

    /**
     * Retrieve trips from api_response.
     *
     * @return list of Trip objects
     *
     * @see [Trip]
     */
    fun getListofTripsRemote(
        context: Context
    ): List<Trip>

    /**
     * Retrieve mock trips.
     *
     * @return list of Trip objects
     *
     * @see [Trip]
     */
    fun getListofTripsMock(
        context: Context
    ): List<Trip>

    /**
     * Returns the devices bonded to this phone, or an empty set when no Bluetooth adapter exists.
     */
    fun getBondedDevices(
        context: Context
    ): Set<BluetoothDevice>
}
