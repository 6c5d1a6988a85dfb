package com.norvelin.sdk.client.models

import android.location.Address
import android.location.Location
import com.norvelin.sdk.client.models.database.Trip
import java.util.Date
import java.util.Observable

/**
 * This object holds the general fields related to the motions mobile client.
 * It is used for observing state changes overall.
 */
class Recorder : Observable() {

    /**
     * The current status
     */
    var status: String? = null
        set(value) {
            // Every property setter notifies observers, even when the new value equals the old
            // one, so observers must tolerate repeated identical updates.
            field = value
            notifyChange()
        }
    /**
     * Authorization token
     */
    var auth: String? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * Last available raw location object
     */
    var lastLocation: Location? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * The number of recorded points for the trip currently being recorded
     */
    var recordedPoints: Int? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * The time the current trip recording started
     */
    var startTime: Date? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * The distance recorded for the recording being written
     */
    var distanceInKms: Double? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * The last trip object
     */
    var lastTrip: Trip? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * The device's current region
     */
    var region: Address? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * The device's current movement status
     */
    var motion: Boolean? = null
        set(value) {
            field = value
            notifyChange()
        }
    /**
     * The device's movement confidence
     */
    var confidence: Int? = null
        set(value) {
            field = value
            notifyChange()
        }



    /**
     * The code values mirror declaration order: IDLE is 0 and RECORDING is 1.
     */
    enum class State(val code: Int) {
        IDLE(0),
        RECORDING(1)
    }

    /**
     * Observable ignores notifyObservers unless setChanged was called first, so removing
     * setChanged silently stops all updates. Observers run synchronously on the caller's thread
     * before the setter returns.
     */
    private fun notifyChange() {
        // Set changed to tell data observers that some field has changed
        setChanged()
        // No argument is passed, so observers receive null and must read the current field values
        // from this Recorder themselves.
        notifyObservers()
    }
}
