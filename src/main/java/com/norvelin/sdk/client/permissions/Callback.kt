package com.norvelin.sdk.client.permissions

/**
 * The host app's permission callbacks, as given through [PermissionBuilder]; a missing one is
 * skipped.
 */
class Callback(
    var requestPermission: PermissionsCallback? = null,
    var permissionDenied: PermissionsCallback? = null,
    var gpsStatus: PermissionsCallback? = null
)
