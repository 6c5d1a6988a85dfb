package com.norvelin.sdk.client.permissions

/**
 * A host-app action the SDK runs when it needs a permission or finds GPS off; the argument is
 * whatever the SDK has at hand, null where it has nothing.
 */
fun interface PermissionsCallback {
    /**
     * LocationUpdatesService passes null when it asks for location permission.
     */
    fun execute(data: Any?)
}
