/*
 * Checks the SDK entry point under Robolectric. initializeApp keeps one instance per process,
 * stores its resource configuration in encrypted preferences and, on a fresh start, takes a
 * configuration it is given. start() runs the permission callbacks, registers the Bluetooth
 * receiver and schedules an alarm, and stop() undoes the receiver and the alarm. Every test begins
 * from freshSdk, so no instance, callback or receiver carries over from an earlier test.
 */
package com.norvelin.sdk.client

import android.Manifest
import android.app.AlarmManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.norvelin.sdk.client.configuration.Configuration
import com.norvelin.sdk.client.permissions.PermissionBuilder
import com.norvelin.sdk.client.receiver.BluetoothReceiver
import com.norvelin.sdk.client.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MotionSSDKTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test; without it, initializeApp would return the instance an earlier test
     * built.
     */
    @Before
    fun setUp() = SdkTestSupport.freshSdk()

    @Test
    fun initializeAppKeepsResourceConfigurationEncrypted() {
        val sdk = MotionSSDK.initializeApp(context)!!

        assertEquals("http://127.0.0.1:8089/", sdk.getConfiguration()!!.sync!!.baseUrl)
        // A second call hands back the cached instance rather than building a new one.
        assertSame(sdk, MotionSSDK.initializeApp(context))
        val json = SdkDataManger.getCurrentConfiguration()!!
        // The stored configuration is JSON that keeps the base URL under base_url, and the
        // instance's currentConfiguration is that same string.
        assertEquals(true, json.contains("\"base_url\":\"http://127.0.0.1:8089/\""))
        assertEquals(json, sdk.currentConfiguration)
        // Stored through EncryptedSharedPreferences: the file holds neither the key nor the value.
        val raw = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE).all
        // A non-empty file proves the write happened, so the next check cannot pass on an empty
        // store.
        assertFalse(raw.isEmpty())
        assertFalse(raw.keys.any { it == "CONFIGURATION" } || raw.values.any { "127.0.0.1" in it.toString() })
        // Read through the decrypting preferences, the key yields exactly what
        // AppPreferences.configuration returns.
        assertEquals(AppPreferences.configuration, AppPreferences.sharedPreferences!!.getString("CONFIGURATION", null))

        // A new instance takes the configuration it is given.
        SdkTestSupport.freshSdk()
        val given = Configuration.fromResource(context).apply { notificationMessage = "Recording your drive" }
        // The message set on the given object comes back from the new instance, so the resource is
        // not read in its place.
        assertEquals("Recording your drive", MotionSSDK.initializeApp(context, given)!!.getConfiguration()!!.notificationMessage)
    }

    @Test
    fun startRegistersReceiverAndAlarmAndAsksForPermissionThenStopUndoesIt() {
        val calls = mutableListOf<String>()
        // The callbacks append to calls in the order they fire; no permission is granted here, so
        // start should ask, be denied, then report GPS status.
        PermissionBuilder.onRequestPermission { calls += "request" }.addCallback()
            .onPermissionDenied { calls += "denied" }.addCallback()
            .onGpsStatus { calls += "gps" }.build()
        val sdk = MotionSSDK.initializeApp(context)!!
        val alarmManager = shadowOf(context.getSystemService(AlarmManager::class.java))

        sdk.start()
        // The main looper runs what start posted there before the checks read it.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("request", "denied", "gps"), calls)
        // Without a location permission, the recorder reports its auth as "Not Granted".
        assertEquals("Not Granted", sdk.getRecorder()!!.auth)
        assertTrue(bluetoothReceiverRegistered())
        val alarm = alarmManager.peekNextScheduledAlarm()
        assertNotNull(alarm)
        // The alarm is expected exactly 180000 ms after the current elapsed-realtime clock.
        assertEquals(SystemClock.elapsedRealtime() + 180000L, alarm!!.triggerAtTime)

        sdk.stop()
        assertFalse(bluetoothReceiverRegistered())
        // Stopping again finds nothing left to undo.
        sdk.stop()
        // Firing the alarm after stop must not schedule a new one, as the next check shows.
        alarmManager.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(alarmManager.peekNextScheduledAlarm())
    }

    @Test
    fun startWithLocationPermissionOnlyReportsGpsStatus() {
        // With fine location granted, start skips the request and denial callbacks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val calls = mutableListOf<String>()
        PermissionBuilder.onRequestPermission { calls += "request" }.addCallback()
            .onPermissionDenied { calls += "denied" }.addCallback()
            .onGpsStatus { calls += "gps" }.build()
        val sdk = MotionSSDK.initializeApp(context)!!

        sdk.start()

        assertEquals(listOf("gps"), calls)
        assertEquals("Granted", sdk.getRecorder()!!.auth)
        sdk.stop()
    }

    /**
     * True only while a BluetoothReceiver is registered with a filter for Bluetooth
     * connection-state changes.
     */
    private fun bluetoothReceiverRegistered() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .any { it.broadcastReceiver is BluetoothReceiver && it.intentFilter.hasAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) }
}
