/*
 * Labels the current phone call from phone-state broadcasts, keeping the result in companion state
 * shared by every receiver instance. RINGING only sets a flag, OFFHOOK reads it, and any other
 * state resets to idle.
 */
package com.norvelin.sdk.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

class PhoneStateCallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val bundle = intent.extras
        if (bundle != null) {
            val stateString = bundle.getString(TelephonyManager.EXTRA_STATE)
            if (stateString == TelephonyManager.EXTRA_STATE_RINGING) {
                hasBeenRinging = true
            } else if (stateString == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                // RINGING then OFFHOOK gives "incoming"; OFFHOOK with no ring before it, as when
                // dialling out, gives "outgoing".
                phoneCallState = if (hasBeenRinging) "incoming" else "outgoing"
                hasBeenRinging = false
            } else {
                phoneCallState = "idle"
                hasBeenRinging = false
            }
        }
    }

    companion object {
        private var phoneCallState = "idle"
        private var hasBeenRinging: Boolean = false

        val phoneState: String
            get() = phoneCallState
    }
}
