package com.norvelin.sdk.client.permissions

import com.norvelin.sdk.client.MotionSSDK

/**
 * Collects the host app's callbacks in the order request, denied, GPS status; build hands them to
 * the SDK and starts a new set.
 */
object PermissionBuilder {
    /**
     * One shared set for every chain, because this is an object.
     */
    private var callback = Callback()

    fun onRequestPermission(request: PermissionsCallback) = apply { callback.requestPermission = request }

    fun onPermissionDenied(denied: PermissionsCallback) = apply { callback.permissionDenied = denied }

    fun onGpsStatus(status: PermissionsCallback) = apply { callback.gpsStatus = status }

    /** Ends one step of the chain; the callback given before it is kept. */
    fun addCallback() = this

    fun build(): Callback = callback.also {
        // Replaces whatever callbacks an earlier build handed over.
        MotionSSDK.callback = it
        // Starts a fresh set, so the next chain does not inherit these callbacks.
        callback = Callback()
    }
}
