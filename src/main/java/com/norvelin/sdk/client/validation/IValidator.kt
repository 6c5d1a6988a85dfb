/*
 * Contract for one location check, where true accepts the location.
 */
package com.norvelin.sdk.client.validation

import android.location.Location

interface IValidator {
    fun validate(location: Location) : Boolean
}
