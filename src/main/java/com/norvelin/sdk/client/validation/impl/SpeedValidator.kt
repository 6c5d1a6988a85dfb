package com.norvelin.sdk.client.validation.impl

import android.location.Location
import com.norvelin.sdk.client.validation.IValidator

class SpeedValidator : IValidator {
    override fun validate(location: Location): Boolean {
        //If speed is 1 or less... Don't accept the location
        return (location.speed > 1)
    }
}
