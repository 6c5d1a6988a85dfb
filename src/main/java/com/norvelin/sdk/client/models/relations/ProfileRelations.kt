/*
 * Pairs a profile with its nested driver-profile bundle; only profile is marked @Expose.
 */
package com.norvelin.sdk.client.models.relations

import com.google.gson.annotations.Expose
import com.norvelin.sdk.client.models.database.Profile

data class ProfileRelations(
  @Expose var profile: Profile,
  var driverProfile: DriverProfileRelations
)
