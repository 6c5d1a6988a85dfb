package com.norvelin.sdk.client.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norvelin.sdk.client.logging.LoggerHelper

/**
 * Records the phone's Bluetooth connection state (for example a car kit connecting); the trip
 * recorder writes it into each location's metadata. The state lives in the companion, shared by
 * every instance.
 */
class BluetoothReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action != BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) return
        // A broadcast without the state extra counts as disconnected.
        connectionState = when (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
            BluetoothProfile.STATE_CONNECTED -> "connected"
            BluetoothProfile.STATE_CONNECTING -> "connecting"
            BluetoothProfile.STATE_DISCONNECTING -> "disconnecting"
            else -> "disconnected"
        }
        // Used only for the log; a missing device logs an empty address.
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        LoggerHelper.getLogger(BluetoothReceiver::class.java).info("Bluetooth ${device?.address ?: ""} $connectionState")
    }

    companion object {
        /**
         * Reads "disconnected" until the first broadcast arrives; only onReceive writes it.
         */
        var connectionState = "disconnected"
            private set
    }
}
