/*
 * Runs a configurable list of location checks in order and accepts a location only when every
 * check passes.
 */
package com.norvelin.sdk.client.validation

import android.location.Location
import com.norvelin.sdk.client.logging.LoggerHelper
import com.norvelin.sdk.client.receiver.BootUpReceiver

object Validation {
    private val log = LoggerHelper.getLogger(BootUpReceiver::class.java)

    private var strategies: List<IValidator> = listOf()

    fun initialize(strategies: List<IValidator>) {
        this.strategies = strategies
    }

    /**
     * Stops at the first check that rejects; with no strategies, or before initialize is called,
     * every location is valid.
     */
    fun isValid(location: Location): Boolean {
        for (strategy in strategies) {
            if (!strategy.validate(location)) {
                //If any validation fails - return false
                return false
            }
        }
        return true
    }
}
