/*
 * Accepts a location only if it reports an accuracy below 50 metres; for example, 49.9 passes,
 * while 50 or a missing accuracy fails.
 */
package com.norvelin.sdk.client.validation.impl

import android.location.Location
import com.norvelin.sdk.client.validation.IValidator

class AccuracyValidator: IValidator {
    companion object {
        private const val MIN_LOCATION_ACCURACY = 50
    }
    override fun validate(location: Location): Boolean {
        return (location.hasAccuracy() && location.accuracy < MIN_LOCATION_ACCURACY)
    }
}
