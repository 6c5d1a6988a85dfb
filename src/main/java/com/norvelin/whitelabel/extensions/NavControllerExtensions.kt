package com.norvelin.whitelabel.extensions

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

fun NavController.navigateSafe(
    destination: NavDirections,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null
) {
    // Looks the action up on the current destination first, then among the graph's global actions.
    val action = currentDestination?.getAction(destination.actionId) ?: graph.getAction(destination.actionId)
    // Skips navigation when the action is unknown or already points to the current destination,
    // which guards against double taps.
    // The directions carry their own arguments unless a separate bundle is given.
    if (action != null && currentDestination?.id != action.destinationId)
        navigate(destination.actionId, args ?: destination.arguments, navOptions, navExtras)
}

fun NavController.navigateSafe(
    resId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null
) {
    // The id is resolved as an action; a bare destination id finds no action here and nothing
    // happens.
    val action = currentDestination?.getAction(resId) ?: graph.getAction(resId)
    if (action != null && currentDestination?.id != action.destinationId)
        navigate(resId, args, navOptions, navExtras)
}
