/*
 * Accepts only locations whose fix is less than 30 seconds old, comparing elapsed-realtime
 * nanosecond timestamps.
 */
package com.norvelin.sdk.client.validation.impl

import android.location.Location
import android.os.SystemClock
import com.norvelin.sdk.client.validation.IValidator

class IntervalLocationValidator : IValidator {
    companion object {
        private const val MAX_LOCATION_AGE_MS = 30000
    }

    override fun validate(location: Location): Boolean {
        // 30000 ms times 1,000,000 gives 3×10^10 ns, and the Long literal keeps this product from
        // overflowing Int; a fix exactly 30 s old fails.
        return location.elapsedRealtimeNanos > SystemClock.elapsedRealtimeNanos() - MAX_LOCATION_AGE_MS * 1000000L
    }
}
