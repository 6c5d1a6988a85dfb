package com.norvelin.sdk.client.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ScreenReceiver : BroadcastReceiver() {

    /**
     * Tracks lock state from screen broadcasts: USER_PRESENT marks unlocked, and SCREEN_OFF marks
     * locked.
     */
    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            screenState = "unlocked"
            previousState = PreviousState.USER_PRESENT
        }
        if (intent.action == Intent.ACTION_SCREEN_ON) {
            previousState = PreviousState.SCREEN_ON
        }
        // Because the branch above has already set previousState to SCREEN_ON, this never holds.
        if (intent.action == Intent.ACTION_SCREEN_ON && previousState == PreviousState.SCREEN_OFF) {
            screenState = "unlocked"
        }
        // SCREEN_OFF locks whether the screen was only on or already unlocked.
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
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
