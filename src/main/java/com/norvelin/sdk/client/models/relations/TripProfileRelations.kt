/*
 * Assembles a trip profile with its context, eco, safety and wear parts, context and safety being
 * nested relation bundles.
 */
package com.norvelin.sdk.client.models.relations

import com.norvelin.sdk.client.models.database.TripEcoProfile
import com.norvelin.sdk.client.models.database.TripProfile
import com.norvelin.sdk.client.models.database.TripWearProfile

data class TripProfileRelations(
  var tripProfile: TripProfile,
  var tripContextProfile: TripContextProfileRelations,
  var tripEcoProfile: TripEcoProfile,
  var tripSafetyProfile: TripSafetyProfileRelations,
  var tripWearProfile: TripWearProfile
)
