/*
 * Checks the two state receivers that keep a phone-call direction and a screen state in static
 * fields. Phone states go through a real broadcast, and delivery happens only once the main looper
 * is idled. Screen actions are passed straight to ScreenReceiver.onReceive. Each assertion reads
 * the static field right after the sequence of states that set it.
 */
package com.norvelin.sdk.client.receiver

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StateReceiversTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Sends the phone-state broadcast with the given extra, then idles the main looper where
     * Robolectric queues the delivery; without the idle the receiver would not yet have run when
     * the next line asserts.
     */
    private fun phone(state: String) {
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun phoneCallDirectionFollowsTheOrderOfStates() {
        // RINGING then OFFHOOK reads as incoming. After IDLE, OFFHOOK with no RINGING before it
        // reads as outgoing, so the result depends on the state before OFFHOOK as well as on
        // OFFHOOK itself.
        phone(TelephonyManager.EXTRA_STATE_RINGING)
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK)
        assertEquals("incoming", PhoneStateCallReceiver.phoneState)
        phone(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals("idle", PhoneStateCallReceiver.phoneState)
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK)
        assertEquals("outgoing", PhoneStateCallReceiver.phoneState)
    }

    @Test
    fun screenUnlocksWhenTheUserIsPresentAndLocksWhenTurnedOff() {
        val receiver = ScreenReceiver()
        // Calls the receiver synchronously on one instance, while the state it sets is read
        // through the class, not the instance.
        fun screen(action: String) = receiver.onReceive(context, Intent(action))

        screen(Intent.ACTION_SCREEN_ON)
        screen(Intent.ACTION_SCREEN_OFF)
        assertEquals("locked", ScreenReceiver.screenState)
        screen(Intent.ACTION_SCREEN_ON)
        // Unlocked is asserted only after USER_PRESENT, the broadcast Android sends once the
        // keyguard is dismissed.
        screen(Intent.ACTION_USER_PRESENT)
        assertEquals("unlocked", ScreenReceiver.screenState)
        screen(Intent.ACTION_SCREEN_OFF)
        assertEquals("locked", ScreenReceiver.screenState)
    }
}
