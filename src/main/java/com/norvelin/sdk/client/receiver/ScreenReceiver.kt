package com.norvelin.sdk.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenReceiver : BroadcastReceiver() {

    /**
     * Tracks lock state from screen broadcasts: USER_PRESENT marks unlocked, and SCREEN_OFF after
     * SCREEN_ON marks locked.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            screenState = "unlocked"
            previousState = PreviousState.USER_PRESENT
        }
        if (intent.action == Intent.ACTION_SCREEN_ON) {
            previousState = PreviousState.SCREEN_ON
        }
        // Because line 50 has already set previousState to SCREEN_ON, this condition never holds.
        if (intent.action == Intent.ACTION_SCREEN_ON && previousState == PreviousState.SCREEN_OFF) {
            screenState = "unlocked"
        }
        // SCREEN_OFF only flips to "locked" when the last event seen was SCREEN_ON, so a
        // SCREEN_OFF after USER_PRESENT leaves "unlocked".
        if (intent.action == Intent.ACTION_SCREEN_OFF && previousState == PreviousState.SCREEN_ON) {
            screenState = "locked"
            previousState = PreviousState.SCREEN_OFF
        }
    }

    companion object {
        var screenState = "locked"
            private set
        private var previousState: PreviousState? = null

        enum class PreviousState {
            SCREEN_ON, SCREEN_OFF, USER_PRESENT
        }
    }
}
